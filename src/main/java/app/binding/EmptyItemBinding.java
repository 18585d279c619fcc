/*
 * Holds the five views of an award card in final fields that a subclass supplies through the
 * constructor. It adds no variables or binding logic, so setVariable, executeBindings and
 * dirty-flag handling are left to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Base binding of an award card: its card, tinted background and recognition images, award name
 * and award period.
 */
public abstract class EmptyItemBinding extends ViewDataBinding {
    public final ConstraintLayout cardAward;
    public final ImageView backgroundImage;
    public final ImageView imgRecognition;
    public final CustomTextView_Semibold txtAwardName;
    public final CustomTextView_Regular txtAwardDate;

    protected EmptyItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout cardAward,
            ImageView backgroundImage, ImageView imgRecognition, CustomTextView_Semibold txtAwardName,
            CustomTextView_Regular txtAwardDate) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its table of observed
        // fields from it.
        super(bindingComponent, root, localFieldCount);
        this.cardAward = cardAward;
        this.backgroundImage = backgroundImage;
        this.imgRecognition = imgRecognition;
        this.txtAwardName = txtAwardName;
        this.txtAwardDate = txtAwardDate;
    }
}
