package com.oblalin.aurora.zeus.content_detail.page.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.commons.model.Resource;

import base.BaseViewModel;

/* A public album page: the result of saving its media. */
public final class PublicAlbumViewModel extends BaseViewModel {
    public final MutableLiveData<Resource> saveMediaResult = new MutableLiveData<>();

    public PublicAlbumViewModel() {
        super(null);
    }
}
