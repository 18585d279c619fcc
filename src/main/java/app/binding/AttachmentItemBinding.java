/*
 * Abstract binding for one attachment row. It holds ten view references for the row, all supplied
 * by a subclass constructor. No variables are declared and no binding pass is defined here, so the
 * views are set directly by whoever holds the public fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/** An attachment row of a post being written (attachment_item): preview, upload progress, remove and retry. */
public abstract class AttachmentItemBinding extends ViewDataBinding {
    public final RelativeLayout parentLayout;
    public final ImageView itemUrl;
    public final LinearLayout audioLayout;
    public final ImageView imgAudio;
    public final ImageView imageVideo;
    public final FrameLayout progressLayout;
    /**
     * progress and progressBar are two separate ProgressBar references that come from separate
     * constructor arguments.
     */
    public final ProgressBar progress;
    public final ProgressBar progressBar;
    public final ImageView imageViewRetry;
    public final ImageView imageViewRemove;

    /**
     * Each argument is assigned to the field of the same position; localFieldCount goes to
     * ViewDataBinding, which sizes its observed-field slots from it.
     */
    protected AttachmentItemBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout parentLayout,
            ImageView itemUrl, LinearLayout audioLayout, ImageView imgAudio, ImageView imageVideo,
            FrameLayout progressLayout, ProgressBar progress, ProgressBar progressBar, ImageView imageViewRetry,
            ImageView imageViewRemove) {
        super(bindingComponent, root, localFieldCount);
        this.parentLayout = parentLayout;
        this.itemUrl = itemUrl;
        this.audioLayout = audioLayout;
        this.imgAudio = imgAudio;
        this.imageVideo = imageVideo;
        this.progressLayout = progressLayout;
        this.progress = progress;
        this.progressBar = progressBar;
        this.imageViewRetry = imageViewRetry;
        this.imageViewRemove = imageViewRemove;
    }
}
