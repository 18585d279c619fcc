/*
 * View holder for one mode 0 file row. Its constructor looks up the row's views once, registers
 * itself as the click listener for both the whole row and the remove button, and writes the row's
 * context into the adapter. Clicks are routed by view id, and only the removeBtn id is handled.
 */
package attachments;

import com.oblalin.aurora.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.model.common_models.ListOfItem;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles.AttachedFiles_Activity;

public final class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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

    public FileViewHolder(final AttachmentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Whole-row clicks reach onClick as well, and the clicked view's id decides whether
        // anything happens.
        itemView.setOnClickListener(this);
        // Every new holder overwrites adapter.context, which the adapter's tagged thumbnail loads
        // read.
        adapter.context = itemView.getContext();
        titleText = itemView.findViewById(R.id.titleLabel);
        contentLayout = itemView.findViewById(R.id.layoutPS);
        removeLayout = itemView.findViewById(R.id.removeBtn);
        hiddenLabel = itemView.findViewById(R.id.contentLabel);
        sizeText = itemView.findViewById(R.id.sizeLabel);
        typeText = itemView.findViewById(R.id.noImgLbl);
        ImageView downloadIcon = itemView.findViewById(R.id.downloadIcon);
        thumbnailView = itemView.findViewById(R.id.imageImg);
        typeIcon = itemView.findViewById(R.id.placeholderImg);
        selectLayout = itemView.findViewById(R.id.epdLayout);
        // Starts hidden here, and onBindViewHolder hides it again on every bind.
        hiddenLabel.setVisibility(View.GONE);
        removeLayout.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int itemId = view.getId();
        if (itemId == R.id.removeBtn) {
            AttachedFiles_Activity activity = (AttachedFiles_Activity) adapter.activity;
            // getBindingAdapterPosition returns RecyclerView.NO_POSITION, which is -1, while the
            // row has no adapter position, and items.get(-1) throws IndexOutOfBoundsException.
            ListOfItem listOfItem = (ListOfItem) adapter.items.get(getBindingAdapterPosition());
            listOfItem.getUniqueId();
            int position = getBindingAdapterPosition();
            activity.getClass();
        }
    }
}
