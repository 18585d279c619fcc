package app.binding;

import android.view.View;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

/**
 * Base holding a single text view, with no variables to bind.
 */
public abstract class AbstractSimpleTextBinding extends androidx.databinding.u_2 {
    public final CustomTextView_Regular textView;

    public AbstractSimpleTextBinding(Object dataBindingComponent, View view, CustomTextView_Regular textView) {
        super(0, view, dataBindingComponent);
        this.textView = textView;
    }
}
