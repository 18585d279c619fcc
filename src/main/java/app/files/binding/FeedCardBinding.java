package app.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a file row (layout feed_card): the preview images, the extension badge, the
 * provider tag, title, size and favourite views. It declares no data variables.
 */
public abstract class FeedCardBinding extends ViewDataBinding {
    public final TextView fileExtension;

    public final ImageView imageFilePreview;

    public final ImageView imageFilePreviewFile;

    public final TextView textvIewFileTag;

    public final TextView textViewTitlText;

    public final TextView textViewFileSize;

    public final RelativeLayout rLayoutFavorite;

    public final LinearLayout contentLayout;

    /** The file card's whole view. */
    public View getFileView() {
        return getRoot();
    }

    public FeedCardBinding(Object obj, View view, TextView fileExtension, ImageView imageFilePreview,
            ImageView imageFilePreviewFile, TextView textvIewFileTag, TextView textViewTitlText,
            TextView textViewFileSize, RelativeLayout rLayoutFavorite, LinearLayout contentLayout) {
        super(obj, view, 0);
        this.fileExtension = fileExtension;
        this.imageFilePreview = imageFilePreview;
        this.imageFilePreviewFile = imageFilePreviewFile;
        this.textvIewFileTag = textvIewFileTag;
        this.textViewTitlText = textViewTitlText;
        this.textViewFileSize = textViewFileSize;
        this.rLayoutFavorite = rLayoutFavorite;
        this.contentLayout = contentLayout;
    }
}
