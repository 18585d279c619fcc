package cc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A file row of the site files list; the adapter fills the views and sets the row's click listener. */
public class SiteFileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView fileName, typeTextBig, fileSize, fileTypeText;
    public RelativeLayout thumbnailPlaceholder;
    public ImageView typeIcon, thumbnail, forwardArrow, fileImage;
    public LinearLayout fileItemLayout;

    public SiteFileViewHolder(View itemView) {
        super(itemView);
    }

    /** The row body does nothing; the file item layout carries the open action. */
    @Override
    public void onClick(View view) {
    }
}
