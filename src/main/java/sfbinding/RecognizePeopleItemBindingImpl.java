/*
 * Loads a person's picture into imgPeople. invalidateAll sets both bits and asks for a rebind, and
 * executeBindings clears them under the lock and loads mImg. The public fields have no setters, so
 * assigning them marks nothing until the next invalidateAll.
 */
package sfbinding;

import android.view.View;

import com.squareup.picasso.Picasso;

/** Loads the person's picture mImg with mPicasso into imgPeople. Bits: 1 picasso, 2 img. */
public class RecognizePeopleItemBindingImpl extends RecognizePeopleItemBinding {
    public Picasso mPicasso;
    public String mImg;
    public long mDirtyFlags = -1L;

    public RecognizePeopleItemBindingImpl(Object bindingComponent, View root) {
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
        // A missing Picasso or a null or empty url skips the load, and the picture already in
        // imgPeople stays.
        if ((flags & 3L) != 0L && mPicasso != null && mImg != null && !mImg.isEmpty()) {
            mPicasso.load(mImg).into(imgPeople);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 | 3 = 7: both variable bits plus bit 4, which is never checked.
            mDirtyFlags = 4L | 3L;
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
