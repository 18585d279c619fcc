/*
 * Binds a row whose root layout is handed in by the caller, and adds a lookup for a favourite
 * toggle. It answers the library hooks with the pending flag it inherits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout;

/**
 * Binding of layout/skeleton_content_common: the views that DataBinderMapperImpl hands it, no variables.
 */
public class ListItemBinding extends EmptyStateViewImpl {
    public static final SparseIntArray viewsWithIds = null;
    /**
     * Supplied by the caller instead of found by id, so it holds whatever was passed, null
     * included.
     */
    public final CustomShimmerFrameLayout rootLayout;

    public ListItemBinding(Object bindingComponent, View root, CustomShimmerFrameLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }

    /** The favourite toggle of a people row; its tag is "enabled" while favourited. */
    public View getFavoriteIcon() {
        // Searches the root on each call instead of caching the view, and returns null when the
        // row has no favoriteIcon.
        return getRoot().findViewById(com.oblalin.aurora.R.id.favoriteIcon);
    }

    @Override
    public void setRootTag(View view) {
        // Passes straight through to the superclass.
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
            // dirtyFlags is not declared in this class, so this writes the field inherited from
            // EmptyStateViewImpl.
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
