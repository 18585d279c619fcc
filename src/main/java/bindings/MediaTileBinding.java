package bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;

import tilemodel.TileItem;

/**
 * Binding of layout/media_tile: a home media tile (the image in its container, the video play button).
 * Variables: mediaData, callback.
 */
public abstract class MediaTileBinding extends ViewDataBinding {
    public final View container;
    public final ImageView image;
    public final View videoPlayButton;

    public TileItem.MediaData mMediaData;
    public IRecyclerViewClickListener mCallback;

    protected MediaTileBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.container = root.findViewById(R.id.container);
        this.image = root.findViewById(R.id.image);
        this.videoPlayButton = root.findViewById(R.id.videoPlayButton);
    }
}
