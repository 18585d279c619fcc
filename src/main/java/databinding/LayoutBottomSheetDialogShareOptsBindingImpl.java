/*
 * Concrete binding that finds the close image and the two share layouts by id in the root. A
 * single dirty flag is set by invalidateAll and cleared by executeBindings, and no view is changed
 * during binding.
 */
package databinding;

import android.view.View;

import com.oblalin.aurora.R;

/**
 * Binding of layout/layout_bottom_sheet_dialog_share_opts: its views found by id; it binds no variables.
 */
public class LayoutBottomSheetDialogShareOptsBindingImpl extends LayoutBottomSheetDialogShareOptsBinding {
    /**
     * Starts at -1, which hasPendingBindings reads as pending. The constructor sets it to 1
     * through invalidateAll.
     */
    public long dirtyFlags = -1L;

    public LayoutBottomSheetDialogShareOptsBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (android.widget.ImageView) root.findViewById(R.id.ivClose),
                (android.widget.LinearLayout) root.findViewById(R.id.llShareInternally),
                (android.widget.LinearLayout) root.findViewById(R.id.llShareExternally));
        setRootTag(root);
        // Tags the root first, then requests the first rebind.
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
        // The flag is written under the lock, but requestRebind runs outside it, so the scheduling
        // call does not hold this binding's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is refused with false.
        return false;
    }
}
