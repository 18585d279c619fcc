/*
 * Concrete binding that finds all ten option views by id in the root and passes them up in the
 * declared order. Binding state is one dirty flag: invalidateAll sets it to 1 and requests a
 * rebind, executeBindings sets it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package databinding;

import android.view.View;

import com.oblalin.aurora.R;

/**
 * Binding of layout/layout_bottom_sheet_post_options: its views found by id; it binds no variables.
 */
public class LayoutBottomSheetPostOptionsBindingImpl extends LayoutBottomSheetPostOptionsBinding {
    /**
     * Initial -1 means pending. The constructor's invalidateAll replaces it with 1 before any
     * caller can see it.
     */
    public long dirtyFlags = -1L;

    public LayoutBottomSheetPostOptionsBindingImpl(Object bindingComponent, View root) {
        // The ten lookups must match the super constructor's parameter order. Swapping two lookups
        // of the same type, such as favButton and deleteButton (both TextView), would compile and
        // quietly bind the wrong view. A wrong type fails at the cast when the binding is built.
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) root.findViewById(R.id.llMainContentPostOptions),
                (android.widget.ImageView) root.findViewById(R.id.ivClose),
                (android.view.View) root.findViewById(R.id.titleLine),
                (android.widget.TextView) root.findViewById(R.id.textTitle),
                (android.view.View) root.findViewById(R.id.favView),
                (android.widget.TextView) root.findViewById(R.id.favButton),
                (android.view.View) root.findViewById(R.id.deleteLine),
                (android.widget.TextView) root.findViewById(R.id.deleteButton),
                (android.view.View) root.findViewById(R.id.reportView),
                (android.widget.TextView) root.findViewById(R.id.reportButton));
        setRootTag(root);
        // Requests the first rebind only after setRootTag, so the root already carries this
        // binding when the rebind runs.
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
            // Reads under the same lock that invalidateAll and executeBindings write under, so the
            // check sees their latest value.
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
