/*
 * Finds a company value row's views by id in the inflated root and tags the root; the binding's
 * one variable is a callback. Setting the callback marks the binding dirty and requests a rebind,
 * but executeBindings only resets the flag and writes no view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

/**
 * Binding of layout/company_value_item: its views, found by id in the inflated row, and its variables.
 */
public class CompanyValueItemBinding extends ViewDataBinding {
    public final LinearLayout row;
    public final CustomTextView_Regular nameText;
    public final CustomTextView_Regular companyValueCount;
    protected IRecyclerViewClickListener mCallback;
    public long dirtyFlags = -1L;

    public CompanyValueItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.row = root.findViewById(R.id.row);
        this.nameText = root.findViewById(R.id.nameText);
        this.companyValueCount = root.findViewById(R.id.companyValueCount);
        // There is no invalidateAll here, because the starting value of -1 already makes the new
        // binding report pending work.
        setRootTag(root);
    }

    public static CompanyValueItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates through the data binding mapper with no binding component. The generic result
        // is cast to this class on return, so the mapper must build a CompanyValueItemBinding for
        // this layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.company_value_item, root, attachToRoot, null);
    }

    public IRecyclerViewClickListener getCallback() {
        return mCallback;
    }

    public void setCallback(IRecyclerViewClickListener callback) {
        this.mCallback = callback;
        // invalidateAll replaces the flag with 1 rather than OR-ing in a bit, then requests the
        // rebind.
        invalidateAll();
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
