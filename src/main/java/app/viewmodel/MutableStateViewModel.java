/*
 * ViewModel that exposes four final MutableLiveData holders, for state, error, result and refresh,
 * which the UI observes and other code writes to.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class MutableStateViewModel extends ViewModel {
    public final MutableLiveData stateLiveData = new MutableLiveData();
    public final MutableLiveData errorLiveData;
    public final MutableLiveData resultLiveData;
    public final MutableLiveData refreshLiveData;

    public MutableStateViewModel() {
        new MutableLiveData();
        new MutableLiveData();
        errorLiveData = new MutableLiveData();
        resultLiveData = new MutableLiveData();
        refreshLiveData = new MutableLiveData();
        new MutableLiveData();
    }
}
