/*
 * Abstract binding base that exposes one final text view and reserves no observable-field slots in
 * the data-binding superclass.
 */
package app.binding;

import android.view.View;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

public abstract class AbstractSimpleTextBinding extends androidx.databinding.ViewDataBinding {
    public final CustomTextView_Regular textView;

    public AbstractSimpleTextBinding(Object dataBindingComponent, View view, CustomTextView_Regular textView) {
        super(dataBindingComponent, view, 0);
        this.textView = textView;
    }
}
