package app.binding;

import android.view.View;

import base.BaseViewModel;

/**
 * The loading skeleton bound to the list's view model (bit 2), which its including binding sets.
 */
public abstract class EmptyStateViewImpl extends EmptyStateView {
    public BaseViewModel viewModel;
    public long dirtyFlags = -1L;

    protected EmptyStateViewImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
