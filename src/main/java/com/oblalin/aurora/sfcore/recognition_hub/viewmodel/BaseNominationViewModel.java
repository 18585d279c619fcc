/*
 * Abstract error-handling view model base with no members of its own.
 */
package com.oblalin.aurora.sfcore.recognition_hub.viewmodel;

import error.viewmodel.ErrorViewModel;

public abstract class BaseNominationViewModel extends ErrorViewModel {

}
