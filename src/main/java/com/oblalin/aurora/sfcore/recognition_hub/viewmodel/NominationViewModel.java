/*
 * Abstract error-handling view model base that adds no members.
 */
package com.oblalin.aurora.sfcore.recognition_hub.viewmodel;

import error.viewmodel.ErrorViewModel;

public abstract class NominationViewModel extends ErrorViewModel {

}
