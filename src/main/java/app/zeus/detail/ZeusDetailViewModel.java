/*
 * View model that hands its repository to BaseViewModel; its own public fields, including
 * repository, are not set here and stay null until assigned elsewhere.
 */
package app.zeus.detail;

import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.zeus.repository.BaseRepository;
import base.BaseViewModel;

import requests.ApiRequest;

public final class ZeusDetailViewModel extends BaseViewModel {

    public ApiRequest helper;
    public MutableLiveData titleLiveData;
    public MutableLiveData errorLiveData;
    public BaseRepository repository;

    public ZeusDetailViewModel(BaseRepository repository) {
        super(repository);
    }
}
