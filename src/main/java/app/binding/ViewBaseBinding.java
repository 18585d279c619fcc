package app.binding;

import android.view.View;

import androidx.databinding.u_2;

/**
 * Holds one content view, typed only as View.
 */
public abstract class ViewBaseBinding extends u_2 {
    public final View contentView;

    public ViewBaseBinding(Object bindingComponent, View root, View view) {
        super(0, root, bindingComponent);
        this.contentView = view;
    }
}
