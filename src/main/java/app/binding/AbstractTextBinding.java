/*
 * Abstract single-text-view binding whose constructor takes the view first and the binding
 * component last, then forwards them with no observation slots.
 */
package app.binding;

import android.view.View;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

public abstract class AbstractTextBinding extends androidx.databinding.ViewDataBinding {
    public final CustomTextView_Regular textView;

    public AbstractTextBinding(View view, CustomTextView_Regular textView, Object dataBindingComponent) {
        super(dataBindingComponent, view, 0);
        this.textView = textView;
    }
}
