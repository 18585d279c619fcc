/*
 * Binds one response row: a title, a percentage text and a progress bar inside a container, each
 * looked up by id from the row's root. inflate builds a row through the data binding library, and
 * setItem stores the ResponseModel and calls invalidateAll, which marks the row dirty and
 * schedules executeBindings. executeBindings only resets the flag, so no view is filled from mItem
 * here.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import app.model.ResponseModel;
import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binding of layout/response_item: its views, found by id in the inflated row, and its variables.
 */
public class ResponseItemBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final CustomTextView_Semibold titleText;
    public final CustomTextView_Regular percentText;
    public final ProgressBar progressBar;
    protected ResponseModel mItem;
    public long dirtyFlags = -1L;

    public ResponseItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.container = root.findViewById(R.id.container);
        this.titleText = root.findViewById(R.id.titleText);
        this.percentText = root.findViewById(R.id.percentText);
        this.progressBar = root.findViewById(R.id.progressBar);
        setRootTag(root);
    }

    public static ResponseItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No binding component is passed; attachToRoot decides whether the new row is added to
        // root at once.
        return ViewDataBinding.inflateInternal(inflater, R.layout.response_item, root, attachToRoot, null);
    }

    public ResponseModel getItem() {
        return mItem;
    }

    public void setItem(ResponseModel item) {
        this.mItem = item;
        // Every call sets the flag and schedules a rebind, even when the same item is passed
        // again.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable, so the item can only be set through setItem.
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
