/*
 * Abstract data-binding base that holds an image view, a constraint layout and a text view handed
 * in by a subclass, and exposes them as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

public abstract class AbstractImageTextBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView imageView;
    public final ConstraintLayout layout;
    public final CustomTextView_Regular textView;

    public AbstractImageTextBinding(Object dataBindingComponent, View view, ImageView imageView, ConstraintLayout layout,
            CustomTextView_Regular textView) {
        // Zero observable-field slots are reserved, since this base declares no observed data.
        super(dataBindingComponent, view, 0);
        this.imageView = imageView;
        this.layout = layout;
        this.textView = textView;
    }
}
