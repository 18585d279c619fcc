package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of a state layout (empty, loading or error) that list pages include.
 */
public abstract class ErrorLayoutBinding extends ViewDataBinding {
    protected ErrorLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
