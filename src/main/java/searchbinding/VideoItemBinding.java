package searchbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/search_video_item: a video found by the search (thumbnail, title, date), bound by VideoItemBindingImpl.
 */
public abstract class VideoItemBinding extends ViewDataBinding {
    public final ImageView thumbnailImage;
    public final TextView titleText;
    public final TextView dateText;

    protected VideoItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.thumbnailImage = root.findViewById(R.id.thumbnailImage);
        this.titleText = root.findViewById(R.id.titleText);
        this.dateText = root.findViewById(R.id.dateText);
    }
}
