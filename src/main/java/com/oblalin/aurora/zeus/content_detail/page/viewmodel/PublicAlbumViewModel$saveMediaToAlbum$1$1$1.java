/*
 * Passes one save-to-album Resource to PublicAlbumViewModel. The constructor captures it with the
 * view model, and invoke writes it into saveMediaResult for observers, then returns Unit.
 * LiveData.setValue demands the main thread, so invoke has to be called there.
 */
package com.oblalin.aurora.zeus.content_detail.page.viewmodel;

import com.oblalin.aurora.commons.model.Resource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/* Delivers the result of saving the album media on the main thread. */
public final class PublicAlbumViewModel$saveMediaToAlbum$1$1$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final Resource event;
    private final PublicAlbumViewModel viewModel;

    public PublicAlbumViewModel$saveMediaToAlbum$1$1$1(Resource event, PublicAlbumViewModel viewModel, Continuation<? super Unit> continuation) {
        this.event = event;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.saveMediaResult.setValue(event);
        return Unit.INSTANCE;
    }
}
