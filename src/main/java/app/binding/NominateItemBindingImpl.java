/*
 * Binds a PeopleItem and a Picasso instance to the row through dirty bits. Each setter stores its
 * value, ORs in its bit and requests a rebind. executeBindings later takes and clears the bits
 * under the lock and updates only the views those bits affect. The name depends only on the item,
 * while the avatar depends on both the item and the loader.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oblalin.aurora.commons.model.people.PeopleItem;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.squareup.picasso.Picasso;

import app.image.ImageLoader;
import ui.DrawableUtils;

/**
 * Binding of layout/recognize_user_single_selection_list_item: shows the person's name and loads
 * the avatar (bit 4: item, bit 2: loader, bit 8: full rebind).
 */
public class NominateItemBindingImpl extends NominateItemBinding {
    public static final SparseIntArray viewsWithIds = null;
    public PeopleItem mItem;
    public Picasso mPicasso;
    /**
     * Starts at -1, with every bit set, so the first executeBindings updates both the name and the
     * avatar.
     */
    public long mDirtyFlags = -1L;

    public NominateItemBindingImpl(Object bindingComponent, View root, ImageView imgRadioFill, LinearLayout layCheckbox,
            ConstraintLayout itemContainer, CircleImageView avatarImage, CustomTextView_Regular departmentText,
            CustomTextView_Regular titleText, CustomTextView_Semibold nameText) {
        super(bindingComponent, root, 0, imgRadioFill, layCheckbox, itemContainer, avatarImage, departmentText,
                titleText, nameText);
    }

    @Override
    public void setItem(PeopleItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(155);
        requestRebind();
    }

    @Override
    public void setPicasso(Picasso picasso) {
        this.mPicasso = picasso;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(190);
        requestRebind();
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Reading and zeroing the flags in one synchronized block means a setter that runs during
        // the update keeps its bit for the next pass instead of losing it.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PeopleItem item = this.mItem;
        // Mask 0xc covers bits 4 and 8. setItem or invalidateAll therefore rewrites the name, but
        // setPicasso alone (bit 2) does not.
        if ((flags & 0xcL) != 0L) {
            this.nameText.setText(item != null ? item.getName() : null);
        }
        // Mask 0xe adds bit 2, so a new loader also reloads the avatar. When the item is null, a
        // null image is passed to the loader.
        if ((flags & 0xeL) != 0L) {
            ImageLoader.loadImage(this.avatarImage, item != null ? item.getImg() : null, this.mPicasso,
                    getColorFromResource(this.avatarImage, 2131100509), DrawableUtils.getDrawable(this.avatarImage.getContext(), 2131231497));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 8 is not any setter's bit but falls inside both masks, so a full rebind
            // refreshes both the name and the avatar.
            mDirtyFlags = 8L;
        }
        requestRebind();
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
