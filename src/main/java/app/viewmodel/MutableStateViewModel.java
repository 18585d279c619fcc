package app.viewmodel;

import androidx.lifecycle.K_2;
import androidx.lifecycle.i0_2;

/**
 * Its four live-data fields exist from construction, so observers can attach before any value is
 * posted.
 */
public final class MutableStateViewModel extends i0_2 {
    public final K_2 stateLiveData = new K_2();
    public final K_2 errorLiveData;
    public final K_2 resultLiveData;
    public final K_2 refreshLiveData;

    public MutableStateViewModel() {
        new K_2();
        new K_2();
        errorLiveData = new K_2();
        resultLiveData = new K_2();
        refreshLiveData = new K_2();
        new K_2();
    }
}
