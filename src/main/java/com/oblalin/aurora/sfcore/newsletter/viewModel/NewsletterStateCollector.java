/*
 * Provides three shared flow collectors, chosen by kind, that accept newsletter values and discard
 * them after a cast.
 */
package com.oblalin.aurora.sfcore.newsletter.viewModel;

import com.oblalin.aurora.commons.model.Resource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import uistate.UiState;

public final class NewsletterStateCollector implements FlowCollector {

    public final int kind;
    public NewsletterStateCollector(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 0 and 2 expect a UiState, while kind 1 expects a Resource.
     */
    public static final NewsletterStateCollector UI_STATE_SINK = new NewsletterStateCollector(0);
    public static final NewsletterStateCollector RESOURCE_SINK = new NewsletterStateCollector(1);
    public static final NewsletterStateCollector OTHER_UI_STATE_SINK = new NewsletterStateCollector(2);

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Each branch only casts the value, so a value of another type throws ClassCastException;
        // otherwise emit returns Unit without suspending.
        switch (kind) {
            case 0: {
                UiState state = (UiState) value;
                return Unit.INSTANCE;
            }
            case 1: {
                Resource resource = (Resource) value;
                if (resource instanceof Resource.Success) {
                } else if (resource instanceof Resource.Error) {

                }
                return Unit.INSTANCE;
            }
            default: {
                UiState state = (UiState) value;
                return Unit.INSTANCE;
            }
        }
    }
}
