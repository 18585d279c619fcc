package app.feed.binding;

import android.view.View;

import androidx.databinding.u_2;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

public abstract class FeedListBinding extends u_2 {
    public final RecyclerView recyclerView;

    public final CustomTextView_Regular emptyText;

    /**
     * recyclerView and emptyText come from slots 5 and 3 of the implementation's view array.
     */
    public FeedListBinding(
            Object obj, View view, RecyclerView recyclerView2, CustomTextView_Regular customTextView_Regular) {
        super(0, view, obj);
        this.recyclerView = recyclerView2;
        this.emptyText = customTextView_Regular;
    }
}
