/*
 * RecyclerListHelper subclass that passes the context and CustomRecyclerView to its parent and
 * keeps the AttachedFiles_Activity it was built for, adding no behaviour of its own.
 */
package attachments;

import android.content.Context;

import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles.AttachedFiles_Activity;
import com.oblalin.aurora.sfcore.utils.RecyclerListHelper;
import com.oblalin.aurora.commons.views.CustomRecyclerView;

public final class AttachmentListHelper extends RecyclerListHelper {
    public final AttachedFiles_Activity activity;

    public AttachmentListHelper(AttachedFiles_Activity activity, Context context, CustomRecyclerView customRecyclerView) {
        super(context, customRecyclerView);
        this.activity = activity;
    }

}
