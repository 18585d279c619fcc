/*
 * Creates or fetches the NewsletterViewModel scoped to the activity given at construction.
 */
package com.oblalin.aurora.zeus.base;

import androidx.lifecycle.ViewModelProvider;

import com.oblalin.aurora.zeus.newsletter.view_model.NewsletterViewModel;

import kotlin.jvm.functions.Function0;

/**
 * The lazy initializer of BaseNewsletterActivity.mViewModel: the activity's NewsletterViewModel.
 */
public final class BaseNewsletterViewModelInitializer implements Function0<NewsletterViewModel> {
    private final BaseNewsletterActivity activity;

    public BaseNewsletterViewModelInitializer(BaseNewsletterActivity activity) {
        this.activity = activity;
    }

    @Override
    public NewsletterViewModel invoke() {
        // The view model is scoped to the activity's ViewModelStore, so the instance survives a
        // configuration change of that activity.
        return new ViewModelProvider(activity).get(NewsletterViewModel.class);
    }
}
