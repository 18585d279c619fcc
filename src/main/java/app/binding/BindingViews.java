package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Opens ViewDataBinding's view collection to the DataBinderMapperImpl classes, which build their
 * bindings from the views that it gathers (index 0 is the root, each bound view at its index).
 */
public abstract class BindingViews extends ViewDataBinding {
    private BindingViews() {
        super((Object) null, null, 0);
    }

    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }
}
