/*
 * Collects page and album events for two view models held in one BaseViewModel field, which is
 * cast according to the kind fixed at construction. Kinds 0 to 2 go through handle and need a
 * PageViewModel. Every other kind, negatives included, expects a Resource and a
 * PublicAlbumViewModel and launches the media save. Each launch runs on the main dispatcher in the
 * view model's scope, and the method returns Unit right after launching.
 */
package com.oblalin.aurora.zeus.content_detail.page.viewmodel;

import androidx.lifecycle.ViewModelKt;

import com.oblalin.aurora.commons.model.Resource;

import events.SubmitEvent;
import events.ValueEvent;
import app.settings2.AppUtils;
import base.BaseViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

/* Kinds 0 to 2 handle page sentiment and feedback events, any other kind saves album media. */
public final class PageEventCollector implements FlowCollector {
    public final int kind;
    public final BaseViewModel viewModel;

    public PageEventCollector(BaseViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    /**
     * Only kinds 0 to 2 from emit reach this method. Kinds 0 and 1 launch two different
     * sentiment-check blocks with the raw event, and the default case handles kind 2.
     */
    public final Object handle(Object event, Continuation continuation) {
        int kind = this.kind;
        BaseViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                {
                    PageViewModel pageViewModel = (PageViewModel) viewModel;
                    CoroutineScope scope = ViewModelKt.getViewModelScope(pageViewModel);
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    AppUtils.launchCoroutine(scope, Dispatchers.getMain(), null,
                            new PageViewModel$checkIfSentimentEnabled$1$1$1(event, pageViewModel, null), 2);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    PageViewModel pageViewModel = (PageViewModel) viewModel;
                    CoroutineScope scope = ViewModelKt.getViewModelScope(pageViewModel);
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    AppUtils.launchCoroutine(scope, Dispatchers.getMain(), null,
                            new PageViewModel$checkIfSentimentEnabled$1$2$1(event, pageViewModel, null), 2);
                    return Unit.INSTANCE;
                }
            // For kind 2, a ValueEvent sets feedbackState directly, a SubmitEvent launches the
            // submit block, and any other event is dropped.
            default:
                if (event instanceof ValueEvent) {
                    ((PageViewModel) viewModel).feedbackState.setValue(((ValueEvent) event).value);
                } else if (event instanceof SubmitEvent) {
                    PageViewModel pageViewModel = (PageViewModel) viewModel;
                    CoroutineScope scope = ViewModelKt.getViewModelScope(pageViewModel);
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    // The submit block is built from the view model alone, and the SubmitEvent
                    // itself is not passed to it.
                    AppUtils.launchCoroutine(scope, Dispatchers.getMain(), null, new PageViewModel$feedbackSubmit$1$1$1(pageViewModel, null),
                            2);
                }
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0:
                return handle(value, continuation);
            case 1:
                return handle(value, continuation);
            case 2:
                return handle(value, continuation);
            // Kind 3 or -1, for example, lands here. A value that is not a Resource, or a view
            // model that is not a PublicAlbumViewModel, throws ClassCastException.
            default:
                {
                    Resource resource = (Resource) value;
                    PublicAlbumViewModel albumViewModel = (PublicAlbumViewModel) this.viewModel;
                    CoroutineScope scope = ViewModelKt.getViewModelScope(albumViewModel);
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    AppUtils.launchCoroutine(scope, Dispatchers.getMain(), null,
                            new PublicAlbumViewModel$saveMediaToAlbum$1$1$1(resource, albumViewModel, null), 2);
                    return Unit.INSTANCE;
                }
        }
    }
}
