/*
 * Builds one Picasso request from public fields the caller sets, then starts it with load(). A
 * zero resource id or a null transformation leaves that option off, and a null view makes load()
 * do nothing.
 */
package y8;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import apiclient.ApiClient;

/** One image load into a view: URL, placeholder, error image, transformation and centre crop. */
public final class ImageRequest {
    public int placeholderResId;
    public ImageView imageView;
    public String imageUrl;
    public ApiClient apiClient;
    public Callback listener;
    public int errorResId;
    public Transformation transformation;
    public boolean centerCrop;

    public void load() {
        if (imageView == null) return;
        // Picasso rejects an empty path, so empty text becomes null, which loads nothing and shows
        // only the placeholder.
        RequestCreator request = Picasso.get().load(imageUrl == null || imageUrl.isEmpty() ? null : imageUrl);
        if (placeholderResId != 0) request.placeholder(placeholderResId);
        if (errorResId != 0) request.error(errorResId);
        if (transformation != null) request.transform(transformation);
        // fit() gives centerCrop its target size: the view's own, once the view is measured.
        if (centerCrop) request.fit().centerCrop();
        request.into(imageView, listener);
    }
}
