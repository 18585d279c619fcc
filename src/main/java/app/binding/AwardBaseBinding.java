/*
 * Abstract binding for an award row. It keeps references to five views and two variables: an award
 * and a tint colour that may be null. Each setter stores its value and then calls invalidateAll,
 * so any change marks the whole binding dirty and leaves the subclass to rebind everything.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.oblalin.aurora.commons.model.recognition.AwardDetail;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Base binding of an award row: its badge, name and date texts, icon and root layout, bound to an
 * AwardDetail tinted with a colour.
 */
public abstract class AwardBaseBinding extends ViewDataBinding {
    public final CustomTextView_Regular dateView;
    public final CustomTextView_Semibold badgeView;
    public final CustomTextView_Semibold nameView;
    public final ShapeableImageView iconView;
    public final ConstraintLayout rootLayout;
    protected AwardDetail mAwardDetail;
    /**
     * Boxed Integer, so null is a possible value distinct from any colour.
     */
    protected Integer mTintColor;

    protected AwardBaseBinding(Object component, View root, CustomTextView_Regular dateView,
            CustomTextView_Semibold badgeView, CustomTextView_Semibold nameView, ShapeableImageView iconView,
            ConstraintLayout rootLayout) {
        // Zero local fields are passed, so the binding observes no observable fields of its own.
        super(component, root, 0);
        this.dateView = dateView;
        this.badgeView = badgeView;
        this.nameView = nameView;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
    }

    public AwardDetail getAwardDetail() {
        return mAwardDetail;
    }

    public void setAwardDetail(AwardDetail awardDetail) {
        this.mAwardDetail = awardDetail;
        // Calls invalidateAll rather than setting a single dirty bit, so every view is rebound,
        // not just those that show the award.
        invalidateAll();
    }

    public Integer getTintColor() {
        return mTintColor;
    }

    public void setTintColor(Integer tintColor) {
        this.mTintColor = tintColor;
        // Same full invalidation as setAwardDetail, even though only the colour changed.
        invalidateAll();
    }
}
