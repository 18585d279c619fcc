/*
 * Keeps the picture in step with mPicasso and mImageUrl through dirty bits: each setter stores its
 * value, sets its bit and asks for a rebind, and executeBindings clears the bits and loads the
 * picture.
 */
package peoplebinding;

import android.view.View;

import com.squareup.picasso.Picasso;

/** Loads the person's picture mImageUrl with mPicasso into imgPeople. Bits: 1 picasso, 2 image url. */
public class PeopleItemBindingImpl extends PeopleItemBinding {
    public Picasso mPicasso;
    public String mImageUrl;
    public long mDirtyFlags = -1L;

    public PeopleItemBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPicasso(Picasso picasso) {
        this.mPicasso = picasso;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(190);
        requestRebind();
    }

    @Override
    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(265);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Flags are read and cleared under the lock, so a setter that runs during this pass marks
        // its bit for the next one.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The picture loads only once a Picasso is set. If the URL "u" is set first, bit 2 is set,
        // mPicasso is found null and nothing loads; a later setPicasso sets bit 1, and that pass
        // loads "u".
        if ((flags & 3L) != 0L && mPicasso != null) {
            if (mImageUrl != null && !mImageUrl.isEmpty()) {
                mPicasso.load(mImageUrl).into(imgPeople);
            } else {
                // A null or empty URL still goes through Picasso, so imgPeople does not keep the
                // previous request of a reused row.
                mPicasso.load((String) null).into(imgPeople);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is set only here, and executeBindings tests only bits 1 and 2.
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
