/*
 * Binds the feed_card row, which has no variables or expressions. The views are found once in the
 * constructor, and the dirty flag only tracks whether a rebind was requested.
 */
package app.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.oblalin.aurora.R;

/** The file row binding (layout feed_card); its views are looked up in the row by id. */
public final class FeedCardBindingImpl extends FeedCardBinding {
    public long mDirtyFlags;

    public FeedCardBindingImpl(Object bindingComponent, View root) {
        // If an id is missing from the row, that field is left null instead of failing here.
        super(bindingComponent, root,
                (TextView) root.findViewById(R.id.fileExtension),
                (ImageView) root.findViewById(R.id.imageFilePreview),
                (ImageView) root.findViewById(R.id.imageFilePreviewFile),
                (TextView) root.findViewById(R.id.textvIewFileTag),
                (TextView) root.findViewById(R.id.textViewTitlText),
                (TextView) root.findViewById(R.id.textViewFileSize),
                (RelativeLayout) root.findViewById(R.id.rLayoutFavorite),
                (LinearLayout) root.findViewById(R.id.contentLayout));
        // Marks the binding dirty at once, so hasPendingBindings stays true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only clears the flag.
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
