/*
 * Binds layout/adapter_item, whose only bound view is titleText; it declares no variables, so
 * setVariable rejects every one and a rebind only clears the dirty flags.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

/**
 * Binding of layout/adapter_item: its views, found by id in the inflated row, and its variables.
 */
public class AdapterItemBinding extends ViewDataBinding {
    public final CustomTextView_Regular titleText;
    /**
     * Starts at -1, all bits set, so hasPendingBindings reports work until the first
     * executeBindings zeroes it.
     */
    public long dirtyFlags = -1L;

    public AdapterItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.titleText = root.findViewById(R.id.titleText);
        setRootTag(root);
    }

    public static AdapterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates adapter_item through ViewDataBinding with no binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item, root, attachToRoot, null);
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
        // Setting bit 1 marks the binding dirty so the requested rebind runs executeBindings.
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
