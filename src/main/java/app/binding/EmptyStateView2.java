package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of a state layout (empty, loading or error) that list pages include.
 */
public abstract class EmptyStateView2 extends ViewDataBinding {
    protected EmptyStateView2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
