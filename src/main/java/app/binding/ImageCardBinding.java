package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.u_2;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binds a fixed layout with no variables. Every view comes from the slot array built in the
 * constructor.
 */
public final class ImageCardBinding extends LinearImageBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Values are slot indexes into the bindings array, and the constructor reads slots 1 to 4.
        sparseIntArray.put(2131364374, 1);
        sparseIntArray.put(2131362289, 2);
        sparseIntArray.put(2131362483, 3);
        sparseIntArray.put(2131363361, 4);
    }

    public ImageCardBinding(DataBindingComponent bindingComponent, View root) {
        // The count 5 covers slots 0 to 4, with slot 0 being the root frame.
        this(bindingComponent, root, u_2.l(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Views are mapped once and the resulting array is handed to the real constructor.
    private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (CustomTextView_Regular) bindings[3], (LinearLayout) bindings[4], (CustomTextView_Semibold) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        s(root);
        // Runs last, replacing the initial flags of -1 with 4.
        i();
    }

    /**
     * Clears pending flags without touching any view, since nothing here is bound.
     */
    @Override
    public final void a() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        o();
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
