/*
 * Binds the recognition award screen's title bar and no-internet bar, looked up by id from the
 * root when built. The title's text and background are set directly through setTitle and
 * setBrandColor rather than through binding variables; dirtyFlags only records whether a rebind is
 * pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/activity_give_recognition_award: the views that DataBinderMapperImpl hands it, no variables.
 */
public class ActivityGiveRecognitionAwardBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public long dirtyFlags = -1L;
    public final android.widget.TextView toolbarTitle;
    public final NoInternet noInternetLayout;
    private int brandColor;

    /** The no-internet bar: its refresh button. */
    public static final class NoInternet {
        public final android.view.View ivRefresh;

        NoInternet(View root) {
            // Looked up from the whole root view, not from the bar's own layout, so the first view
            // with this id anywhere in the screen is taken.
            ivRefresh = root.findViewById(com.oblalin.aurora.R.id.ivRefresh);
        }
    }

    public ActivityGiveRecognitionAwardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        toolbarTitle = root.findViewById(com.oblalin.aurora.R.id.toolbarTitle);
        noInternetLayout = new NoInternet(root);
    }

    /** The title bar takes the brand colour. */
    public int getBrandColor() {
        // Returns 0 until setBrandColor has been called.
        return brandColor;
    }

    public void setBrandColor(int brandColor) {
        this.brandColor = brandColor;
        // The colour is applied at once to the title view, so later calls repaint it without any
        // rebind.
        toolbarTitle.setBackgroundColor(brandColor);
    }

    public void setTitle(String title) {
        toolbarTitle.setText(title);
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
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
