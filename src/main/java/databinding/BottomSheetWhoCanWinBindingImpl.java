/*
 * Finds the who-can-win sheet's views by id and passes them to the abstract binding, then keeps
 * one dirty flag to report pending work. Since there are no variables, executeBindings only clears
 * the flag.
 */
package databinding;

import android.view.View;

import com.oblalin.aurora.R;

/**
 * Binding of layout/bottom_sheet_who_can_win: its views found by id; it binds no variables.
 */
public class BottomSheetWhoCanWinBindingImpl extends BottomSheetWhoCanWinBinding {
    /**
     * -1 marks the binding dirty before the constructor runs. invalidateAll sets it to 1 and
     * executeBindings resets it to 0, after which hasPendingBindings returns false until the next
     * invalidateAll.
     */
    public long dirtyFlags = -1L;

    public BottomSheetWhoCanWinBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) root.findViewById(R.id.lytContent),
                (android.widget.ImageView) root.findViewById(R.id.ivClose),
                (android.widget.TextView) root.findViewById(R.id.tvTitle),
                (android.widget.TextView) root.findViewById(R.id.tvDetail),
                (android.widget.LinearLayout) root.findViewById(R.id.mainContent));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Locking on this stops the flag's read in hasPendingBindings and its writes here and in
        // invalidateAll from interleaving across threads.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
