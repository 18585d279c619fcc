/*
 * Concrete binding that finds the four views by id in the given root and tracks a single dirty
 * bit. Setting reportType stores the string and calls invalidateAll, which schedules a rebind.
 * executeBindings only clears the flag, so no view is written from the variable.
 */
package databinding;

import android.view.View;

import com.oblalin.aurora.R;

/**
 * Binding of layout/layout_bottom_sheet_dialog: its views found by id; it binds no variables.
 */
public class LayoutBottomSheetDialogBindingImpl extends LayoutBottomSheetDialogBinding {
    /**
     * Starts at -1, with all bits set. The constructor turns it into 1 through invalidateAll, and
     * executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    public LayoutBottomSheetDialogBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (android.widget.TextView) root.findViewById(R.id.tvReportTitle),
                (android.widget.EditText) root.findViewById(R.id.sendFeedbackEditText),
                (android.widget.TextView) root.findViewById(R.id.sendFeedbackButton),
                (android.widget.LinearLayout) root.findViewById(R.id.layClosePopup));
        setRootTag(root);
        // Runs after the views are stored and the root is tagged, so the first rebind is requested
        // only once the binding is fully built.
        invalidateAll();
    }

    @Override
    public void setReportType(String reportType) {
        this.mReportType = reportType;
        invalidateAll();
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
            // Any nonzero value, such as 1 after a setter, means work is pending. After
            // executeBindings this returns false until the next invalidateAll.
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so a generic setVariable call never reaches setReportType;
        // callers must use the typed setter.
        return false;
    }
}
