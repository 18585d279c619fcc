/*
 * Holds four views handed in by the caller and keeps the usual pending-rebind flag. It also offers
 * getters that return three of those views and two setters that change the text view directly.
 * Those setter changes show at once instead of waiting for an executeBindings pass, which here
 * only resets the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binding of layout/recognition_hub_dashboard_peer: the views that DataBinderMapperImpl hands it, no variables.
 */
public class RecognitionHubDashboardPeerBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final Group groupAt2;
    public final CustomTextView_Semibold textAt1;
    public final ImageView imageAt7;
    public final ConstraintLayout rootLayout;
    /**
     * -1 makes hasPendingBindings true until the first executeBindings pass.
     */
    public long dirtyFlags = -1L;

    public RecognitionHubDashboardPeerBinding(Object bindingComponent, View root, Group groupAt2, CustomTextView_Semibold textAt1, ImageView imageAt7, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.groupAt2 = groupAt2;
        this.textAt1 = textAt1;
        this.imageAt7 = imageAt7;
        this.rootLayout = rootLayout;
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /** The section's illustration, its give-award button and the border around it. */
    public ImageView getIllustrationOverlay() {
        return imageAt7;
    }

    /**
     * Returns the same view that setCanNominate and setBrandColor change.
     */
    public CustomTextView_Semibold getBtnNominate() {
        return textAt1;
    }

    /**
     * A Group: its visibility applies to every view it references.
     */
    public Group getBorderGroup() {
        return groupAt2;
    }

    /** The button shows only to a user who may give the award; it takes the brand colour. */
    public void setCanNominate(boolean canNominate) {
        // GONE rather than INVISIBLE, so the hidden button takes no space. For example, passing
        // false hides it and lets views constrained to it move into the freed space.
        textAt1.setVisibility(canNominate ? View.VISIBLE : View.GONE);
    }

    public void setBrandColor(int brandColor) {
        // Expects a resolved ARGB colour int, not a resource id; a resource id passed here would
        // be read as an unrelated colour.
        textAt1.setTextColor(brandColor);
    }
}
