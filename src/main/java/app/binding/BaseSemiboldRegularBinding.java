package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.u_2;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class BaseSemiboldRegularBinding extends u_2 {
    public final ConstraintLayout rootLayout;
    public final CustomTextView_Semibold titleText;
    public final CustomTextView_Regular subtitleText;

    /**
     * Parameter order is title, layout, subtitle, not field order. The two text views have
     * different types, so swapping them fails to compile.
     */
    public BaseSemiboldRegularBinding(Object bindingComponent, View root, CustomTextView_Semibold customTextView_Semibold, ConstraintLayout constraintLayout, CustomTextView_Regular customTextView_Regular) {
        super(0, root, bindingComponent);
        this.titleText = customTextView_Semibold;
        this.rootLayout = constraintLayout;
        this.subtitleText = customTextView_Regular;
    }
}
