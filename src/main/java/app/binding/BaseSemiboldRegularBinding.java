/*
 * Abstract base holding a semibold title, a regular subtitle and the root ConstraintLayout as
 * final view references, each assigned once in the constructor.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class BaseSemiboldRegularBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final CustomTextView_Semibold titleText;
    public final CustomTextView_Regular subtitleText;

    /**
     * The arguments arrive as title, root layout, subtitle, which differs from the field order.
     * Callers must pass the views in this order.
     */
    public BaseSemiboldRegularBinding(Object bindingComponent, View root, CustomTextView_Semibold customTextView_Semibold, ConstraintLayout constraintLayout, CustomTextView_Regular customTextView_Regular) {
        // Passing 0 means the base tracks no observable fields.
        super(bindingComponent, root, 0);
        this.titleText = customTextView_Semibold;
        this.rootLayout = constraintLayout;
        this.subtitleText = customTextView_Regular;
    }
}
