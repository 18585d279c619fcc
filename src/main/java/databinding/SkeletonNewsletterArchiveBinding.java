/*
 * Holds the shimmer placeholder of the newsletter-archive skeleton and the dirty flag that data
 * binding checks before rebinding. There are no variables or observed fields to track, so
 * setVariable and onFieldChange always refuse. invalidateAll marks the binding dirty and asks for
 * a rebind, executeBindings only clears the mark, and hasPendingBindings is true while the mark is
 * non-zero.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout;

/**
 * Binding of layout/skeleton_newsletter_archive: the views that DataBinderMapperImpl hands it, no variables.
 */
public class SkeletonNewsletterArchiveBinding extends ViewDataBinding {
    /**
     * Kept null; nothing in this class reads it.
     */
    public static final SparseIntArray viewsWithIds = null;
    public final CustomShimmerFrameLayout shimmerLayout;
    /**
     * A value of -1 means pending from construction until the first executeBindings runs.
     */
    public long dirtyFlags = -1L;

    public SkeletonNewsletterArchiveBinding(Object bindingComponent, View root, CustomShimmerFrameLayout shimmerLayout) {
        // Passes 0 local observable fields, because the layout observes nothing.
        super(bindingComponent, root, 0);
        this.shimmerLayout = shimmerLayout;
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
        // Uses the same instance lock as invalidateAll and hasPendingBindings, so the flag's reads
        // and writes stay consistent across threads.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called outside the synchronized block, so scheduling does not hold the binding's lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
