/*
 * Marks the picked upload as failed when run as a coroutine block. It sets uploading to false and
 * pushes the captured item to uploadFailed.
 */
package com.oblalin.aurora.utility.attachment;

import com.oblalin.aurora.commons.model.common_models.MediaFileItems;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/* Reports a failed upload of the picked item on the main thread. */
public final class AttachmentViewModel$uploadFileData$1$1$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    private final AttachmentViewModel viewModel;
    private final MediaFileItems mediaFileItems;

    public AttachmentViewModel$uploadFileData$1$1$1(AttachmentViewModel viewModel, MediaFileItems mediaFileItems, Continuation<? super Unit> continuation) {
        this.viewModel = viewModel;
        this.mediaFileItems = mediaFileItems;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The order matters: observers run inside setValue and should find uploading already
        // false.
        viewModel.uploading = false;
        // setValue requires the main thread and notifies active observers immediately with this
        // item.
        viewModel.uploadFailed.setValue(mediaFileItems);
        return Unit.INSTANCE;
    }
}
