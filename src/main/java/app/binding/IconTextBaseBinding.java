/*
 * Abstract base keeping an icon, the root ConstraintLayout and a regular title as final view
 * references, each assigned in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

public abstract class IconTextBaseBinding extends ViewDataBinding {
    public static final int defaultValue = 0;

    public final ImageView iconView;
    public final ConstraintLayout rootLayout;
    public final CustomTextView_Regular titleText;

    public IconTextBaseBinding(Object bindingComponent, View root, ImageView imageView, ConstraintLayout constraintLayout, CustomTextView_Regular customTextView_Regular) {
        // Passing 0 means the base tracks no observable fields.
        super(bindingComponent, root, 0);
        this.iconView = imageView;
        this.rootLayout = constraintLayout;
        this.titleText = customTextView_Regular;
    }
}
