/*
 * Binds the write-a-post row: three views found by id in the constructor and one listener
 * variable. setListener only stores the listener. It does not mark the binding dirty, trigger a
 * rebind or attach clicks, and setVariable rejects every id, so any wiring of the listener to the
 * row must come from whoever holds this binding. Bind bookkeeping is the usual dirty mask: -1
 * initially, 1 after invalidateAll, 0 after executeBindings.
 */
package app.feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/list_item_feed_write_post: the views that DataBinderMapperImpl hands it, no variables.
 */
public class ListItemFeedWritePostBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    /**
     * Starts at -1 so that a pending bind is reported until executeBindings first runs.
     */
    public long dirtyFlags = -1L;

    /** The prompt, the separator lines and the user's avatar of the "write a post" row. */
    public final android.widget.TextView headlineText;
    public final View bottomlines;
    public final com.oblalin.aurora.commons.views.customtextview.CircleImageView ivUserImage;
    /** The variable: the listener a tap on the row goes to. */
    protected com.oblalin.aurora.feed.utils.IFeedListener mListener;

    public ListItemFeedWritePostBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null for an id missing from root, so any of these fields can be
        // null.
        headlineText = root.findViewById(com.oblalin.aurora.R.id.headlineText);
        bottomlines = root.findViewById(com.oblalin.aurora.R.id.bottomlines);
        ivUserImage = root.findViewById(com.oblalin.aurora.R.id.ivUserImage);
    }

    public com.oblalin.aurora.feed.utils.IFeedListener getListener() {
        return mListener;
    }

    public void setListener(com.oblalin.aurora.feed.utils.IFeedListener listener) {
        // Only the field changes. The dirty mask is left alone, and hasPendingBindings does not
        // reflect a new listener.
        mListener = listener;
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The listener cannot be set through a variable id. Only setListener stores it.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
