/*
 * Binds layout/list_item_album_content: the constructor finds every view by id and installs one
 * click listener, each setter stores its value, sets its dirty bit and asks for a rebind, and
 * executeBindings consumes the bits. Only the entity bit changes a view, by setting the title; the
 * listener reads the callback and empty state at tap time, so they take effect without a rebind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.database.core.tables.ContentEntity;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;

/**
 * Binding of layout/list_item_album_content: a content row of a core content list (title, detail,
 * date block of an event, image of an album, page or blog post); a tap hands the content to the
 * callback. Bits: 1 entity, 2 callback, 4 empty state.
 */
public class AlbumItemBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final TextView txtDetail;
    public final TextView textViewDate;
    public final View dateLayout;
    public final TextView startTimeView;
    public final TextView startDateView;
    public final TextView endDateView;
    public final ImageView imageTitleMain;
    public final View frameimagePlaceHolder;
    public final ImageView imageviewPlaceHolder;
    public final View bottomBorder;

    protected ContentEntity mEntity;
    protected IRecyclerViewClickListener mCallback;
    protected boolean mEmptyState;
    /**
     * Starts at -1 and is replaced by 7 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public AlbumItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtTitle = root.findViewById(R.id.txtTitle);
        txtDetail = root.findViewById(R.id.txtDetail);
        textViewDate = root.findViewById(R.id.textViewDate);
        dateLayout = root.findViewById(R.id.dateLayout);
        startTimeView = root.findViewById(R.id.startTimeView);
        startDateView = root.findViewById(R.id.startDateView);
        endDateView = root.findViewById(R.id.endDateView);
        imageTitleMain = root.findViewById(R.id.imageTitleMain);
        frameimagePlaceHolder = root.findViewById(R.id.frameimagePlaceHolder);
        imageviewPlaceHolder = root.findViewById(R.id.imageviewPlaceHolder);
        bottomBorder = root.findViewById(R.id.bottomBorder);
        // The listener reads the fields when tapped, so it always uses the latest entity and
        // callback; an empty row, or one with no callback, ignores taps.
        root.setOnClickListener(v -> {
            if (mCallback != null && !mEmptyState) {
                mCallback.onItemClick(mEntity);
            }
        });
        setRootTag(root);
        // Marks all three bits so the first pass sets the title from whatever entity is set by
        // then.
        invalidateAll();
    }

    public void setEntity(ContentEntity entity) {
        mEntity = entity;
        // The flags change under the binding's lock because executeBindings reads and zeroes them
        // under the same lock.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setCallback(IRecyclerViewClickListener callback) {
        mCallback = callback;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    public void setEmptyState(boolean emptyState) {
        mEmptyState = emptyState;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are copied and zeroed in one locked step, so a setter that runs during the
            // pass sets a bit for the next pass instead of being lost.
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((flags & 1L) != 0L) {
            // A null entity clears the title.
            txtTitle.setText(mEntity != null ? mEntity.title : null);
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
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable id is ignored and the value's type picks the setter; the empty state cannot
        // be set this way because a boolean matches neither type.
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
