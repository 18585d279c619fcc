/*
 * At construction, finds the list, its swipe-refresh wrapper and the toast views under the
 * inflated root and keeps them as final fields. The brand colour is stored in the binding and
 * pushed to the refresh indicator each time it is set. There are no data-binding variables:
 * setVariable refuses everything and executeBindings only clears the dirty mask.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_manage_award_list_show_all: the views that DataBinderMapperImpl hands it, no variables.
 */
public class FragmentManageAwardListShowAllBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public long dirtyFlags = -1L;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final ToastLayout toastLayout;
    /**
     * Holds 0 until setBrandColor runs. The getter returns this stored value, not one read back
     * from the view.
     */
    private int brandColor;

    /** The screen's toast: its layout, tick and message. */
    public static final class ToastLayout {
        public final androidx.constraintlayout.widget.ConstraintLayout rootView;
        public final android.widget.ImageView tickImage;
        public final android.widget.TextView tvToastMsg;

        ToastLayout(View root) {
            // These lookups search the fragment's whole root, not a toast sub-view. findViewById
            // returns the first view it finds with each id, so the ids must not repeat elsewhere
            // in the tree.
            rootView = root.findViewById(com.oblalin.aurora.R.id.toastLayout);
            tickImage = root.findViewById(com.oblalin.aurora.R.id.tickImage);
            tvToastMsg = root.findViewById(com.oblalin.aurora.R.id.tvToastMsg);
        }
    }

    public FragmentManageAwardListShowAllBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        recyclerView = root.findViewById(com.oblalin.aurora.R.id.recyclerView);
        swipeRefreshLayout = root.findViewById(com.oblalin.aurora.R.id.swipeRefreshLayout);
        toastLayout = new ToastLayout(root);
    }

    /** The refresh indicator takes the brand colour. */
    public int getBrandColor() {
        return brandColor;
    }

    public void setBrandColor(int brandColor) {
        this.brandColor = brandColor;
        // Passing a single colour to setColorSchemeColors makes the spinner use only that colour.
        swipeRefreshLayout.setColorSchemeColors(brandColor);
    }

    public static FragmentManageAwardListShowAllBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to DataBindingUtil with a null binding component. The generic return type is
        // inferred from this method's return type.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.oblalin.aurora.R.layout.fragment_manage_award_list_show_all, root, attachToRoot, null);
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
