package com.oblalin.aurora.zeus.content_detail.awareness;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.oblalin.aurora.commons.model.Resource;

import kotlin.Pair;

/* The awareness (read acknowledgement) check of a content page: its configuration, participation data and the user's response. */
public final class AwarenessCheckViewModel extends ViewModel {
    /* The loaded awareness check configuration, with whether the check is to be shown. */
    public final MutableLiveData<Pair<Resource, Boolean>> awarenessCheckConfig = new MutableLiveData<>();

    /* The loaded participation check data, with whether the check is to be shown. */
    public final MutableLiveData<Pair<Resource, Boolean>> participationCheckData = new MutableLiveData<>();

    /* The result of sending the user's response to the server. */
    public final MutableLiveData<Resource> awarenessResponse = new MutableLiveData<>();
}
