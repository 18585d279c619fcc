/*
 * Looks up the views of one attachment row once, so binding code reads them from fields. Creating
 * a holder also writes its row's context into the adapter.
 */
package zeusattachments;

import com.oblalin.aurora.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import attachments.AttachmentAdapter;

/** Row holder for the zeus attachment list (mode 1, view type 0); it sets the adapter's context. */
public final class AttachedFileViewHolder extends RecyclerView.ViewHolder {
    public final AttachmentAdapter adapter;
    public final RelativeLayout contentLayout;
    public final TextView hiddenLabel;
    public final ImageView thumbnailView;
    public final RelativeLayout removeLayout;
    public final TextView sizeText;
    public final TextView titleText;
    public final ImageView typeIcon;
    public final TextView typeText;
    public final LinearLayout selectLayout;

    public AttachedFileViewHolder(AttachmentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Runs for every new holder and replaces the adapter-wide context with this row's.
        adapter.context = itemView.getContext();
        // Field names don't follow the layout ids: hiddenLabel is contentLabel, typeIcon is
        // placeholderImg, typeText is noImgLbl and selectLayout is epdLayout. Match fields by id
        // when changing the layout.
        titleText = itemView.findViewById(R.id.titleLabel);
        contentLayout = itemView.findViewById(R.id.layoutPS);
        removeLayout = itemView.findViewById(R.id.removeBtn);
        hiddenLabel = itemView.findViewById(R.id.contentLabel);
        sizeText = itemView.findViewById(R.id.sizeLabel);
        typeText = itemView.findViewById(R.id.noImgLbl);
        thumbnailView = itemView.findViewById(R.id.imageImg);
        typeIcon = itemView.findViewById(R.id.placeholderImg);
        selectLayout = itemView.findViewById(R.id.epdLayout);
        // The row's layout must contain contentLabel, or findViewById returns null and this call
        // throws; the label starts hidden.
        hiddenLabel.setVisibility(View.GONE);
    }
}
