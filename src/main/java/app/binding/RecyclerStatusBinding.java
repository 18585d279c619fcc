/*
 * Shows or hides a status row based on the integer in mTintColor and colours its two texts.
 * executeBindings() snapshots and clears mDirtyFlags under lock. Bit 4 (set by invalidateAll())
 * fetches the brand anchor colour and paints both texts. Mask 6 (bits 2 and 4) unboxes the number,
 * hides the root at 0 or below, and shows the texts only above 3. The private constructor passes
 * slots 5, 0, 1 and 2 to the base, clears their tags and invalidates, so the first pass covers
 * both colour and visibility.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.utils.AuroraCommonUtils;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

public final class RecyclerStatusBinding extends RecyclerTextBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * The -1 start value is replaced by 4 when the constructor calls invalidateAll().
     */
    public long mDirtyFlags = -1L;

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once and used below as a number compared with 0 and 3. A null value unboxes to 0.
        Integer tintColor = this.mTintColor;
        // VISIBLE is the default and remains when the number is positive. The root is only updated
        // while mask 6 is set.
        int rootVisibility = View.VISIBLE;
        int anchorColor;
        // Bit 4 is set only by invalidateAll(), so the anchor colour is fetched once per full rebind, not on
        // tint changes.
        if ((dirtyFlags & 4L) != 0) {
            anchorColor = AuroraCommonUtils.getBrandAnchorColor();
        } else {
            anchorColor = 0;
        }
        long dirtyFlagsRead = 6 & dirtyFlags;
        int textVisibility;
        if (dirtyFlagsRead != 0) {
            // safeUnbox gives 0 for null, which hides the root.
            int count = ViewDataBinding.safeUnbox(tintColor);
            boolean countGtThree = count > 3;
            boolean countGtZero = count > 0;
            if (dirtyFlagsRead != 0) {
                dirtyFlags |= countGtThree ? 64L : 32L;
            }
            if ((dirtyFlags & 6) != 0) {
                dirtyFlags |= countGtZero ? 16L : 8L;
            }
            // A count of 2 shows the root but hides both
            // texts, 4 shows everything, and 0 hides the root.
            textVisibility = countGtThree ? View.VISIBLE : View.GONE;
            if (!countGtZero) {
                rootVisibility = View.GONE;
            }
        } else {
            textVisibility = View.VISIBLE;
        }
        // Both texts always get the same visibility. Example: -1 is not above 0, so the root is
        // GONE, and being 3 or less it also hides the texts.
        if ((6 & dirtyFlags) != 0) {
            this.rootLayout.setVisibility(rootVisibility);
            this.firstText.setVisibility(textVisibility);
            this.secondText.setVisibility(textVisibility);
        }
        // Colour is set only on full rebinds, so later number changes keep the colour fetched at
        // that time.
        if ((dirtyFlags & 4L) != 0) {
            this.firstText.setTextColor(anchorColor);
            this.secondText.setTextColor(anchorColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any leftover bit counts as pending, and the -1 start value also reads as pending.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 satisfies both the colour check and mask 6, so one full pass sets colour and
            // visibility.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps four ids to slots 3 to 6. Slots 0 to 2, which are cast to the root and texts below,
        // are not listed here.
        sparseIntArray.put(2131364702, 3);
        sViewsWithIds.put(2131363965, 4);
        sViewsWithIds.put(2131363257, 5);
        sViewsWithIds.put(2131362079, 6);
    }

    public RecyclerStatusBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the slot count, covering indexes 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // Views are mapped once and the resulting array is handed to the real constructor.
    private RecyclerStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slots 5, 0, 1 and 2 reach the base class. A view of the wrong type in any of them
        // makes its cast throw.
        super(bindingComponent, root, (RecyclerView) bindings[5], (ConstraintLayout) bindings[0], (CustomTextView_Regular) bindings[1], (CustomTextView_Regular) bindings[2]);
        // Tags are cleared after super() has stored the views, and only on the three views whose
        // visibility or colour this class sets.
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // Called last, so the first pass sees fully built fields along with bit 4.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, so mTintColor is not set through this method.
        return false;
    }
}
