/*
 * Finds the dialog's views by id and hands them to its base class; as the dialog binds no
 * variables, its dirty flag only tracks whether a rebind is pending.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.oblalin.aurora.R;

/** The cancel-download dialog binding (layout download_dialog); its views are looked up by id. */
public final class DownloadDialogBindingImpl extends DownloadDialogBinding {
    public long mDirtyFlags;

    public DownloadDialogBindingImpl(Object bindingComponent, View root) {
        // Each lookup is cast to the view type the base class expects, so a layout whose id names
        // another kind of view fails here with a ClassCastException.
        super(bindingComponent, root,
                (ImageView) root.findViewById(R.id.btnClose),
                (TextView) root.findViewById(R.id.tvTitle),
                (TextView) root.findViewById(R.id.tvMessage),
                (Button) root.findViewById(R.id.btnCancelDownload),
                (Button) root.findViewById(R.id.btnNo));
        // Marks the binding dirty and asks for a rebind at once, so hasPendingBindings is true
        // until the first executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
