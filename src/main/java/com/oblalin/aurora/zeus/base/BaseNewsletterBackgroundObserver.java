package com.oblalin.aurora.zeus.base;

import com.oblalin.aurora.zeus.newsletter.view_model.NewsletterViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Tells the newsletter view model of the newsletter screen that registered it (until that screen
 * is destroyed) when the app goes to the background (true) or returns (false).
 */
public final class BaseNewsletterBackgroundObserver implements Function1<Object, Unit> {
    private final BaseNewsletterActivity activity;

    public BaseNewsletterBackgroundObserver(BaseNewsletterActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object isBackground) {
        ((NewsletterViewModel) activity.mViewModel.getValue()).onBackgroundChanged(Boolean.TRUE.equals(isBackground));
        return Unit.INSTANCE;
    }
}
