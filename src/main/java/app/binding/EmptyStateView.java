package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the loading skeleton that lists include while their view model loads.
 */
public abstract class EmptyStateView extends ViewDataBinding {
    protected EmptyStateView(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
