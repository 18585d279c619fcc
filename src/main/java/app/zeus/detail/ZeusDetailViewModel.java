package app.zeus.detail;

import androidx.lifecycle.K_2;

import com.oblalin.aurora.zeus.repository.BaseRepository;
import com.oblalin.aurora.zeus.viewmodels.BaseViewModel;

import api.ApiRequest;

public final class ZeusDetailViewModel extends BaseViewModel {

    public ApiRequest helper;
    public K_2 titleLiveData;
    public K_2 errorLiveData;
    public BaseRepository repository;

    /**
     * The constructor only hands the repository to the superclass and assigns none of these
     * fields.
     */
    public ZeusDetailViewModel(BaseRepository repository) {
        super(repository);
    }
}
