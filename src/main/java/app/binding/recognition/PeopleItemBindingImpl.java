/*
 * Binds a nominee card from public fields that are assigned directly, since setVariable accepts
 * nothing. executeBindings copies and clears the flags under the lock and updates only the parts
 * whose bits are set, so a change to these fields shows only after its bit is set and a rebind
 * runs.
 */
package app.binding.recognition;

import android.view.View;

import com.oblalin.aurora.commons.model.people.PeopleItem;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;
import com.squareup.picasso.Picasso;

/**
 * Shows a nominee: name, title and picture (loaded by mPicasso); a tap on the card hands the
 * person to mCallback. Bits: 1 item, 2 callback, 4 picasso.
 */
public class PeopleItemBindingImpl extends PeopleItemBinding {
    public PeopleItem mItem;
    public IRecyclerViewClickListener mCallback;
    public Picasso mPicasso;
    public long mDirtyFlags = -1L;

    public PeopleItemBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // The listener reads mItem at tap time, so it reports the nominee bound then; with no
        // callback the tap is ignored.
        cardContainer.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onItemClick(mItem);
            }
        });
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
        if ((flags & 1L) != 0L) {
            txtName.setText(mItem != null ? mItem.getName() : null);
            txtTitle.setText(mItem != null ? mItem.getTitle() : null);
        }
        // Mask 5 means the item or picasso bit. For example, flags 4 with a non-empty image path
        // loads that path, while flags 2 alone reloads nothing.
        if ((flags & 5L) != 0L && mPicasso != null && mItem != null && mItem.getImg() != null
                && !mItem.getImg().isEmpty()) {
            mPicasso.load(mItem.getImg()).into(imgPeople);
        } else if ((flags & 5L) != 0L && mPicasso != null) {
            mPicasso.load((String) null).into(imgPeople);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 7L;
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
