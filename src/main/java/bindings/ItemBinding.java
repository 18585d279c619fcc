/*
 * Binds a task row to a ContentEntity. Each setter stores its value, ORs a dirty bit into
 * mDirtyFlags under the object's lock and requests a rebind. executeBindings later reads and
 * clears those bits and updates only the views they cover: bit 1 drives the title text, and bit 2
 * drives the root's alpha and selected state. A tap on the root reaches the listener only when
 * both listener and entity are set and the row is not loading.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.database.core.tables.ContentEntity;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;

/**
 * Binding of layout/item_task1: a task item row (title, date or event day and month), bound to a ContentEntity and the listener its tap goes to. Bits: 1 entity, 2 loading/selected.
 */
public class ItemBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final TextView textViewDate;
    public final TextView textViewDay;
    public final TextView textViewMonth;
    public final View dateTagView;

    protected ContentEntity mEntity;
    protected IRecyclerViewClickListener mListener;
    protected boolean mIsLoading;
    protected boolean mIsSelected;
    /**
     * -1 sets every bit, so the first executeBindings after construction refreshes both the title
     * group and the state group.
     */
    public long mDirtyFlags = -1L;

    public ItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.txtTitle = root.findViewById(R.id.txtTitle);
        this.textViewDate = root.findViewById(R.id.textViewDate);
        this.textViewDay = root.findViewById(R.id.textViewDay);
        this.textViewMonth = root.findViewById(R.id.textViewMonth);
        this.dateTagView = root.findViewById(R.id.dateTagView);
        // The lambda reads the fields at tap time, so later setEntity or setListener calls take
        // effect without registering it again.
        root.setOnClickListener(v -> {
            if (mListener != null && mEntity != null && !mIsLoading) {
                mListener.onItemClick(mEntity);
            }
        });
        setRootTag(root);
    }

    public ContentEntity getEntity() {
        return mEntity;
    }

    public void setEntity(ContentEntity entity) {
        this.mEntity = entity;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public IRecyclerViewClickListener getListener() {
        return mListener;
    }

    public void setListener(IRecyclerViewClickListener listener) {
        // No dirty bit is set, because the listener affects taps only and no bound view.
        this.mListener = listener;
    }

    public void setIsLoading(boolean isLoading) {
        this.mIsLoading = isLoading;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    public void setIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
        synchronized (this) {
            // Loading and selected share bit 2 because executeBindings refreshes both from that
            // single bit.
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    /** The entity's title; the row is faded while loading, and marked when selected. */
    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are copied and zeroed inside the lock, so a setter racing with this call
            // sets its bit afterwards and schedules its own rebind, and no change is lost.
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((flags & 1L) != 0L) {
            txtTitle.setText(mEntity != null ? mEntity.title : null);
        }
        if ((flags & 2L) != 0L) {
            // Example: setIsLoading(true) gives alpha 0.5, and false restores 1.0.
            getRoot().setAlpha(mIsLoading ? 0.5f : 1.0f);
            getRoot().setSelected(mIsSelected);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 3 is bits 1 and 2 together, marking every group for the next pass.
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
        return false;
    }
}
