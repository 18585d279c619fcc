/*
 * View model with one static, publicly writable instance reference.
 */
package com.oblalin.aurora.sfcore.sitelisting.viewmodel;

import base.BaseViewModel;

public final class SiteListingViewModel extends BaseViewModel {
    public static SiteListingViewModel instance;
}
