/*
 * Loads imageUrl into targetView through the request that imageLoader builds, using the public
 * fields as options. load reads the fields once, when it is called, so they must be set before
 * then; a later change affects only the next load.
 */
package thumbnails;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.oblalin.aurora.zeus.network.PicassoUtility;
import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

import imageloading.ImageLoader;

/** Loads one thumbnail URL into a view and reports the result to the callback. */
public final class ThumbnailLoader {
    /** 0: load into targetView. */
    public int loadMode;
    public ImageView targetView;
    public String imageUrl;
    public ImageLoader imageLoader;
    public Drawable placeholder;
    public int placeholderResId;
    public PicassoUtility.PicassoLoadingCallBacks callback;
    public boolean fitToView;

    public void load() {
        RequestCreator request = imageLoader.load(imageUrl);
        // A placeholder drawable wins over a resource id; with neither (id 0) no placeholder is
        // shown.
        if (placeholder != null) request = request.placeholder(placeholder);
        else if (placeholderResId != 0) request = request.placeholder(placeholderResId);
        else request = request.noPlaceholder();
        // fit() sizes the image to the view's measured size, and centerCrop fills that size,
        // cutting off the overflow.
        if (fitToView) request = request.fit().centerCrop();
        request.into(targetView, new Callback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.success();
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) callback.error(e);
            }
        });
    }
}
