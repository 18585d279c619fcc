/*
 * Holds the splash screen's five views, which the caller finds and passes to the constructor, and
 * binds no data. executeBindings only clears dirtyFlags, invalidateAll sets it to 1 and requests a
 * rebind, and setVariable and onFieldChange return false.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/activity_splash_new: the views that DataBinderMapperImpl hands it, no variables.
 */
public class SplashNewActivityBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final ImageView view3;
    public final ImageView view2;
    public final RelativeLayout view1;
    public final ProgressBar view4;
    public final ConstraintLayout view0;
    /**
     * -1 keeps hasPendingBindings true from construction until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    /**
     * No view is looked up from root here. Each reference is stored as given, so a null argument
     * stays null in its field.
     */
    public SplashNewActivityBinding(Object bindingComponent, View root, ImageView view3, ImageView view2, RelativeLayout view1, ProgressBar view4, ConstraintLayout view0) {
        super(bindingComponent, root, 0);
        this.view3 = view3;
        this.view2 = view2;
        this.view1 = view1;
        this.view4 = view4;
        this.view0 = view0;
    }

    @Override
    public void setRootTag(View view) {
        // Forwards to ViewDataBinding's tagging of the root.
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
