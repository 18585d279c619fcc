/*
 * Concrete award-card binding driven by a dirty-bit mask. setItem marks the award bit, fires a
 * property change and schedules a rebind, while setCallback only marks its bit. executeBindings
 * takes a snapshot of the flags and clears them, rewrites the name only when the award bit was
 * set, and reattaches the click handler on every pass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.recognition.AwardItem;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binds an AwardItem's name to the award card (bit 1: item, bit 2: listener); a tap tells the listener.
 */
public class AwardItemBindingImpl extends AwardItemBinding {
    public AwardItem mItem;
    public IRecyclerViewClickListener mListener;
    /**
     * -1 until the constructor's invalidateAll sets it to 3, covering both bits, so the first pass
     * writes the name and the click handler.
     */
    public long mDirtyFlags = -1L;

    public AwardItemBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, (ConstraintLayout) root.findViewById(R.id.cardAward),
                (ImageView) root.findViewById(R.id.backgroundImage), (ImageView) root.findViewById(R.id.imgRecognition),
                (CustomTextView_Semibold) root.findViewById(R.id.txtAwardName),
                (CustomTextView_Regular) root.findViewById(R.id.txtAwardDate),
                (CustomTextView_Regular) root.findViewById(R.id.countText));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(AwardItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(155);
        requestRebind();
    }

    @Override
    public void setCallback(IRecyclerViewClickListener callback) {
        // Marks bit 2 without calling requestRebind, so the new callback is wired only when a pass
        // is triggered by some other change or an explicit executePendingBindings.
        this.mListener = callback;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and then clearing under the lock means bits added by setters after the
            // snapshot are not wiped out.
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Example: after setCallback alone the flags are 2, so 2 & 1 is 0; the name text keeps its
        // old value while the click handler is still rebuilt.
        if ((flags & 1L) != 0L) {
            AwardItem item = this.mItem;
            this.txtAwardName.setText(item != null ? item.getAwardName() : null);
        }
        // A tap on the card hands its award to the listener.
        final AwardItem item = this.mItem;
        final IRecyclerViewClickListener listener = this.mListener;
        // Only the listener decides whether a handler is set; a null item is still passed to
        // onItemClick.
        getRoot().setOnClickListener(listener == null ? null : v -> listener.onItemClick(item));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 3L;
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
        // Returns false for any variable, so values set through setVariable never reach setItem or
        // setCallback.
        return false;
    }
}
