package com.oblalin.aurora.zeus.content_detail.page.viewmodel;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

/* A content page's sentiment checks and feedback. */
public final class PageViewModel extends BaseViewModel {
    /* The feedback value the user picked. */
    public final MutableLiveData<Object> feedbackState = new MutableLiveData<>();

    /* The latest event of the first and of the second sentiment check. */
    public final MutableLiveData<Object> sentimentCheck = new MutableLiveData<>();
    public final MutableLiveData<Object> secondSentimentCheck = new MutableLiveData<>();

    /* The feedback submitted, as picked at submit time. */
    public final MutableLiveData<Object> submittedFeedback = new MutableLiveData<>();

    public PageViewModel() {
        super(null);
    }
}
