/*
 * Colours the provider name with mLinkBGColor through dirty bits: invalidateAll sets bits 1 and 2,
 * and executeBindings clears them under a lock and applies the colour when bit 1 is set.
 */
package enterprisebinding;

import android.view.View;

/** Colours the provider name with mLinkBGColor (bit 1). */
public class EnterpriseSearchItemBindingImpl extends EnterpriseSearchItemBinding {
    public int mLinkBGColor;
    public long mDirtyFlags = -1L;

    public EnterpriseSearchItemBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // A colour of 0 is skipped, which leaves the layout's own text colour; fully transparent
        // black therefore cannot be applied.
        if ((flags & 1L) != 0L && mLinkBGColor != 0) {
            txtProviderName.setTextColor(mLinkBGColor);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 | 1 = 3, so the next pass applies the colour.
            mDirtyFlags = 2L | 1L;
        }
        requestRebind();
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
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
