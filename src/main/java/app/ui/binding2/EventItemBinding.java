/*
 * Exposes the title, date and progress bar of an event row and keeps two untyped variables, item
 * and callback. Each setter stores its value and calls invalidateAll, which sets the dirty bit and
 * schedules a rebind. executeBindings then only clears that bit, so the binding itself never
 * writes a view and the rows are filled through the public fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binding of layout/event_item: its views, found by id in the inflated row, and its variables.
 */
public class EventItemBinding extends ViewDataBinding {
    public final CustomTextView_Semibold titleText;
    public final CustomTextView_Regular dateText;
    /** The progress bar of the loading-row variant of this layout (null in the plain row). */
    public final android.widget.ProgressBar progressBar;
    protected Object mItem;
    protected Object mCallback;
    /**
     * Starts at -1, so hasPendingBindings is true until the first executeBindings pass sets it to
     * 0.
     */
    public long dirtyFlags = -1L;

    public EventItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.titleText = root.findViewById(R.id.titleText);
        this.dateText = root.findViewById(R.id.dateText);
        this.progressBar = root.findViewById(R.id.progressBar);
        setRootTag(root);
    }

    public static EventItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Unlike a direct constructor call, inflateInternal gets the binding through the data
        // binding library's layout lookup. The trailing null passes no binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.event_item, root, attachToRoot, null);
    }

    public Object getItem() {
        return mItem;
    }

    public void setItem(Object item) {
        this.mItem = item;
        // Any variable change marks the whole binding dirty rather than a bit of its own, and
        // setCallback does the same.
        invalidateAll();
    }

    public Object getCallback() {
        return mCallback;
    }

    public void setCallback(Object callback) {
        this.mCallback = callback;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so item and callback can be changed only through setItem and
        // setCallback, not through the generic variable path.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
