/*
 * Pushes an award detail and a tint colour onto an award row. executeBindings() copies and clears
 * mDirtyFlags under the object's lock, then works through two masks. Mask 18 (award or full) sets
 * the description on rootLayout and loads the icon into iconView. Mask 24 (tint or full) gives
 * badgeView a new rounded background and, on SDK 21 or later, a tint list. The masks are
 * independent, so a tint-only change leaves the text and icon untouched. hasPendingBindings()
 * reads the same field under the same lock.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import imageloader.ImageLoaderProvider;
import app.prefs.DrawableFactory;

import com.google.android.material.imageview.ShapeableImageView;
import com.oblalin.aurora.commons.model.recognition.AwardDetail;
import com.oblalin.aurora.commons.utils.AppUtils;
import com.oblalin.aurora.commons.utils.TimeUtils;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binds an award detail and a tint colour. Bit 2 marks the award as changed, bit 8 the tint, and
 * bit 16, set by invalidateAll(), forces everything.
 */
public final class AwardDetailBinding extends AwardBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0 because the constructor does not call invalidateAll(), so nothing is pending
     * until a bit is set. Every read and write happens inside synchronized (this).
     */
    public long mDirtyFlags;

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        String xawardDetailAwardIconJavaLangString;
        GradientDrawable xshapeColorMTintColorJavaLangIntegerLint;
        String xawardDetailAwardNameJavaLangString;
        Boolean xawardDetailIsDefaultIcon;
        boolean xawardDetailAwardNameJavaLangStringNull;
        boolean xawardDetailAwardIconJavaLangStringNotNull;
        // Copy and zero happen in one locked step, so a bit set by another thread after this point
        // survives for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Each field is read once into a local, so one pass works from a single value of each.
        AwardDetail awardDetail = this.mAwardDetail;
        Integer tintColor = this.mTintColor;
        // 18 is 2 | 16, meaning award changed or full rebind. Example: flags 8 give 0 here and
        // skip the award views, while flags 16 give 16 and bind them.
        long dirtyFlagsRead = 18 & dirtyFlags;
        if (dirtyFlagsRead != 0) {
            if (awardDetail != null) {
                xawardDetailIsDefaultIcon = awardDetail.isDefaultIcon();
                xawardDetailAwardIconJavaLangString = awardDetail.getAwardIcon();
                xawardDetailAwardNameJavaLangString = awardDetail.getAwardName();
            } else {
                xawardDetailIsDefaultIcon = null;
                xawardDetailAwardIconJavaLangString = null;
                xawardDetailAwardNameJavaLangString = null;
            }
            // These two booleans are taken before the empty-string substitution below and decide
            // whether it happens.
            xawardDetailAwardIconJavaLangStringNotNull = xawardDetailAwardIconJavaLangString != null;
            xawardDetailAwardNameJavaLangStringNull = xawardDetailAwardNameJavaLangString == null;
            if (dirtyFlagsRead != 0) {
                dirtyFlags |= xawardDetailAwardIconJavaLangStringNotNull ? 64L : 32L;
            }
            if ((dirtyFlags & 18) != 0) {
                dirtyFlags |= xawardDetailAwardNameJavaLangStringNull ? 256L : 128L;
            }
        } else {
            xawardDetailAwardNameJavaLangString = null;
            xawardDetailIsDefaultIcon = null;
            xawardDetailAwardIconJavaLangString = null;
            xawardDetailAwardIconJavaLangStringNotNull = false;
            xawardDetailAwardNameJavaLangStringNull = false;
        }
        long dirtyFlagsRead2 = 24 & dirtyFlags;
        if (dirtyFlagsRead2 != 0) {
            // safeUnbox turns a null tint into 0, so a missing colour gives a stroke and fill of
            // colour value 0.
            int shapeColorMTintColorJavaLangIntegerLint = ViewDataBinding.safeUnbox(tintColor);
            // A new drawable every pass: 1 dp stroke and fill both in the tint colour, 4 dp
            // corners, a rectangle.
            GradientDrawable xshapeColorMTintColorJavaLangIntegerLintDrawable = DrawableFactory.createDrawable(0);
            boolean isDebug = TimeUtils.isDebug;
            xshapeColorMTintColorJavaLangIntegerLintDrawable.setStroke(AppUtils.INSTANCE.dpToPixels(1), shapeColorMTintColorJavaLangIntegerLint);
            xshapeColorMTintColorJavaLangIntegerLintDrawable.setColor(shapeColorMTintColorJavaLangIntegerLint);
            xshapeColorMTintColorJavaLangIntegerLintDrawable.setCornerRadius(AppUtils.INSTANCE.dpToPixels(4));
            xshapeColorMTintColorJavaLangIntegerLintDrawable.setShape(GradientDrawable.RECTANGLE);
            xshapeColorMTintColorJavaLangIntegerLint = xshapeColorMTintColorJavaLangIntegerLintDrawable;
        } else {
            xshapeColorMTintColorJavaLangIntegerLint = null;
        }
        if ((dirtyFlags & 18) != 0) {
            // A null name or icon is replaced by "", so neither adapter call below receives null
            // for them. With a null award, both become "".
            if (xawardDetailAwardNameJavaLangStringNull) {
                xawardDetailAwardNameJavaLangString = "";
            }
            if (!xawardDetailAwardIconJavaLangStringNotNull) {
                xawardDetailAwardIconJavaLangString = "";
            }
        } else {
            xawardDetailAwardIconJavaLangString = null;
            xawardDetailAwardNameJavaLangString = null;
        }
        if ((dirtyFlags & 18) != 0) {
            // Runs only for the award or full bit, so a tint-only pass leaves the description and
            // icon as they were.
            BindingAdapters.setAwardDescription(this.rootLayout, xawardDetailAwardNameJavaLangString);
            ImageLoaderProvider.loadImage(this.iconView, xawardDetailAwardIconJavaLangString, xawardDetailIsDefaultIcon);
        }
        if ((dirtyFlags & 24) != 0) {
            // Each tint or full pass installs the drawable built above in place of the previous
            // background.
            this.badgeView.setBackground(xshapeColorMTintColorJavaLangIntegerLint);
            // The tint list is applied only when ViewDataBinding.getBuildSdkInt() is at least 21; the background drawable
            // above is set regardless.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.badgeView.setBackgroundTintList(ColorStateList.valueOf(ViewDataBinding.safeUnbox(tintColor)));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any leftover bit counts as pending, including the full-rebind bit 16.
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Sets bit 16 alone, which satisfies both the 18 and 24 masks, so the next executeBindings() rebinds every
     * view.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, so a field change never adds a dirty bit or triggers a
        // rebind here.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps three ids to slots 4, 5 and 6. The table is filled once, when the class is
        // initialised.
        sparseIntArray.put(2131363477, 4);
        sViewsWithIds.put(2131362021, 5);
        sViewsWithIds.put(2131362095, 6);
    }

    /**
     * Only hands the views to the superclass. It maps nothing and does not invalidate, so
     * mDirtyFlags stays 0 until a bit is set.
     */
    public AwardDetailBinding(Object component, View root, CustomTextView_Regular customTextView_Regular, CustomTextView_Semibold customTextView_Semibold, CustomTextView_Semibold customTextView_Semibold2, ShapeableImageView shapeableImageView, ConstraintLayout constraintLayout) {
        super(component, root, customTextView_Regular, customTextView_Semibold, customTextView_Semibold2, shapeableImageView, constraintLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so mAwardDetail and mTintColor get no value through this
        // method.
        return false;
    }
}
