/*
 * Abstract base keeping a single content view as a final field and tracking no observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBaseBinding extends ViewDataBinding {
    public final View contentView;

    public ViewBaseBinding(Object bindingComponent, View root, View view) {
        super(bindingComponent, root, 0);
        this.contentView = view;
    }
}
