/*
 * Holds the RecyclerView and root layout of a feed files block. Any list setup is done on
 * recyclerView directly, because this binding has no variables to bind. State is one dirtyFlags
 * value, which executeBindings resets to 0 and invalidateAll sets to 1.
 */
package app.feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout/feed_files_layout: the views that DataBinderMapperImpl hands it, no variables.
 */
public class FeedFilesLayoutBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final RecyclerView recyclerView;
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    /**
     * Views are stored as passed, without null checks, so a null argument leaves that field null.
     */
    public FeedFilesLayoutBinding(Object bindingComponent, View root, RecyclerView recyclerView, LinearLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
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
        // Locks on this, like the writers do, so a value set on another thread is seen here.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
