/*
 * Binds a toolbar layout with a root ConstraintLayout and two images, one at the end and one in
 * the centre. It has no variables, so callers change the icons through the exposed fields. One
 * dirty flag tracks pending rebinds and is cleared by executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/newsletter_toolbar_items: the views that DataBinderMapperImpl hands it, no variables.
 */
public class NewsletterToolbarItemsBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    /**
     * The three view fields are final and come only from constructor arguments; this class looks
     * nothing up.
     */
    public final ConstraintLayout rootLayout;
    public final ImageView endIcon;
    public final ImageView centerIcon;
    /**
     * Stays -1 after construction because invalidateAll is not called there, so hasPendingBindings
     * is true until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    /**
     * The order is root layout, end icon, centre icon. endIcon and centerIcon are both ImageView,
     * so passing them swapped would compile without error.
     */
    public NewsletterToolbarItemsBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, ImageView endIcon, ImageView centerIcon) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.endIcon = endIcon;
        this.centerIcon = centerIcon;
    }

    @Override
    public void setRootTag(View view) {
        // Public pass-through so the creator can tag the root, which the constructor does not do.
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
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
