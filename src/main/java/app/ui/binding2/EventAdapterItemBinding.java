/*
 * Holds the three text views of an event row, found by id once in the constructor so they can be
 * filled through the public fields. The row has no bound variables, so the binding cycle keeps
 * only a single dirty bit. invalidateAll sets it and schedules a rebind, executeBindings clears it
 * without writing any view, and hasPendingBindings reports whether it is still set.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.R;

/**
 * Binding of layout/event_adapter_item: one event row of the events listing (title, date, place).
 */
public class EventAdapterItemBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView dateText;
    public final TextView locationText;
    /**
     * Starts at -1, with every bit set, so a new binding reports pending bindings until the first
     * executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public EventAdapterItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.titleText = root.findViewById(R.id.titleText);
        this.dateText = root.findViewById(R.id.dateText);
        this.locationText = root.findViewById(R.id.locationText);
        setRootTag(root);
    }

    /** Inflates the row and binds its views directly (the row has no bound variables). */
    public static EventAdapterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The binding is built directly with no binding component. The inflated view is attached
        // to root only when attachToRoot is true.
        return new EventAdapterItemBinding(null, inflater.inflate(R.layout.event_adapter_item, root, attachToRoot));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
