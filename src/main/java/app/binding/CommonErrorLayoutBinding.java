package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the toolbar layout that pages include: its title and its icon resource.
 */
public abstract class CommonErrorLayoutBinding extends ViewDataBinding {
    protected String mTitle;
    protected Integer mIconResId;

    protected CommonErrorLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTitle(String title);

    public abstract void setIconResId(Integer iconResId);
}
