/*
 * Binds layout/list_item_content_grid: the constructor finds the views and installs one click
 * listener, the setters store a value, set its bit and request a rebind, and executeBindings turns
 * bits 1 and 8 into the title text and its line limit. The listener reads the callback and empty
 * state at tap time, and executeBindings does not use them.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.database.core.tables.ContentEntity;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;

/**
 * Binding of layout/list_item_content_grid: a content card of a core content grid (title, date
 * block of an event); a tap hands the content to the callback. Bits: 1 entity, 2 callback, 4 empty
 * state, 8 expanded.
 */
public class ContentGridBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final TextView textViewDate;
    public final TextView startTime;
    public final TextView startDate;
    public final TextView endDate;

    protected ContentEntity mEntity;
    protected IRecyclerViewClickListener mCallback;
    protected boolean mIsEmptyState;
    protected boolean mExpanded;
    /**
     * Starts at -1; the constructor's invalidateAll replaces it with 15, every bit.
     */
    public long mDirtyFlags = -1L;

    public ContentGridBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtTitle = root.findViewById(R.id.txtTitle);
        textViewDate = root.findViewById(R.id.textViewDate);
        startTime = root.findViewById(R.id.startTime);
        startDate = root.findViewById(R.id.startDate);
        endDate = root.findViewById(R.id.endDate);
        // A tap does nothing while the card is in its empty state or has no callback; otherwise it
        // passes the entity current at tap time.
        root.setOnClickListener(v -> {
            if (mCallback != null && !mIsEmptyState) {
                mCallback.onItemClick(mEntity);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public ContentEntity getEntity() {
        return mEntity;
    }

    public void setEntity(ContentEntity entity) {
        mEntity = entity;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public IRecyclerViewClickListener getCallback() {
        return mCallback;
    }

    public void setCallback(IRecyclerViewClickListener callback) {
        mCallback = callback;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    public void setIsEmptyState(boolean isEmptyState) {
        mIsEmptyState = isEmptyState;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        requestRebind();
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            // Flags are taken and zeroed under the lock that setters use, so bits set during the
            // pass wait for the next one.
            mDirtyFlags = 0L;
        }
        if ((flags & 1L) != 0L) {
            txtTitle.setText(mEntity != null ? mEntity.title : null);
        }
        if ((flags & 8L) != 0L) {
            // Collapsed cards show at most two title lines; expanded ones have no limit.
            txtTitle.setMaxLines(mExpanded ? Integer.MAX_VALUE : 2);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 15 sets bits 1, 2, 4 and 8, so the next pass sets both the title and its line limit.
            mDirtyFlags = 15L;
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
    public boolean setVariable(int variableId, Object variable) {
        // The value's type picks the setter and the id is ignored; empty state and expanded have
        // no route here, so they need their own setters.
        if (variable instanceof ContentEntity) {
            setEntity((ContentEntity) variable);
            return true;
        }
        if (variable instanceof IRecyclerViewClickListener) {
            setCallback((IRecyclerViewClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
