/*
 * Abstract binding for a list screen that holds a RecyclerView and one text view, with getters
 * that return those same fields.
 */
package app.feed.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

public abstract class FeedListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final CustomTextView_Regular emptyText;

    public FeedListBinding(
            Object obj, View view, RecyclerView recyclerView2, CustomTextView_Regular customTextView_Regular) {
        // Zero local fields, so nothing observable is tracked.
        super(obj, view, 0);
        this.recyclerView = recyclerView2;
        this.emptyText = customTextView_Regular;
    }

    /** The horizontal list of recently published content (the recyclerView). */
    public RecyclerView getRecentPublishedRecyclerview() {
        // Returns the same instance as the public field, so either access path works.
        return recyclerView;
    }

    /** The label above the list (the emptyText view). */
    public CustomTextView_Regular getCountText() {
        return emptyText;
    }
}
