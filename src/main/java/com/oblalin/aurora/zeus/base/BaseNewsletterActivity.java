/*
 * Base for newsletter screens that lazily creates a NewsletterViewModel and forwards deeplink
 * bundles to it. It also registers at most one app background observer across instances, guarded
 * by the static Logger.observerAdded flag. onCreate sets the flag and subscribes, and onDestroy
 * disposes the subscription and clears the flag only in the instance that holds it.
 */
package com.oblalin.aurora.zeus.base;

import core.AppBackgroundEvents;

import android.os.Bundle;

import com.oblalin.aurora.sfcore.uploadvideo.viewmodel.FunctionConsumer;
import com.oblalin.aurora.sfcore.NetworkActivity;
import com.oblalin.aurora.zeus.newsletter.view_model.NewsletterViewModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;

import logging.Logger;

public abstract class BaseNewsletterActivity extends NetworkActivity {
    public static final int COMPANION;
    /**
     * The view model is built on the first getValue call, so construction waits until a deeplink
     * or a subclass asks for it.
     */
    public final Lazy mViewModel = LazyKt.lazy(new BaseNewsletterViewModelInitializer(this));
    private Disposable mBackgroundDisposable;

    static {
        COMPANION = 0;
    }

    public final void newDeeplinkFlowRecieved(Bundle bundle, boolean flag) {
        ((NewsletterViewModel) mViewModel.getValue()).handleDeeplink(bundle, flag);
        // Logging happens only when the bundle holds a non-null newsletterId string, and only
        // after the view model has handled the bundle.
        if (bundle != null && bundle.getString("newsletterId") != null) {
            Logger.onNewsletterDeeplink();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only one background observer is registered at a time.
        if (!Logger.observerAdded) {
            Logger.observerAdded = true;
            // Double-checked creation of the shared instance: the second null check inside the
            // lock stops two threads that both saw null from each building one.
            if (AppBackgroundEvents.instance == null) {
                synchronized (AppBackgroundEvents.class) {
                    if (AppBackgroundEvents.instance == null) {
                        AppBackgroundEvents.instance = new AppBackgroundEvents();
                    }
                }
            }
            AppBackgroundEvents events = AppBackgroundEvents.instance;
            if (events != null) {
                Observable observable = events.observable;
                if (observable != null) {
                    // The observer holds this activity, so the subscription is disposed when
                    // this activity is destroyed.
                    BaseNewsletterBackgroundObserver observer = new BaseNewsletterBackgroundObserver(this);
                    mBackgroundDisposable = observable.subscribe(new FunctionConsumer(observer, 24));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Only the instance that got a disposable clears the flag, so destroying another screen
        // cannot re-enable registration while this subscription lives.
        if (mBackgroundDisposable != null) {
            mBackgroundDisposable.dispose();
            mBackgroundDisposable = null;
            Logger.observerAdded = false;
        }
        super.onDestroy();
    }
}
