package androidx.appcompat.widget;

import android.view.View;

/**
 * The app's click listeners built as (target, kind) (outlined under this name).
 * 6 and 10: the select area of an attachment row (sfcore and zeus lists; target: the adapter)
 * opens the row's file in the file detail screen of the list's app type; removal goes through the
 * row's remove button.
 */
public final class d1_2 implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public d1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        attachments.AttachmentAdapter adapter = (attachments.AttachmentAdapter) target;
        View row = view;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        Object item = adapter.items.get(((androidx.recyclerview.widget.RecyclerView) row.getParent()).getChildAdapterPosition(row));
        String fileId = kind == 6 ? ((com.oblalin.aurora.commons.model.common_models.ListOfItem) item).getId() : ((db.SitePostItem) item).getId();
        android.content.Intent intent = new android.content.Intent(view.getContext(), kind == 6
                ? com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All.class
                : com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All.class);
        view.getContext().startActivity(intent.putExtra("contentType", "FileDetail").putExtra("fileid", fileId));
    }
}
