/*
 * Finds the photo view, content frame and loader of an album page by id, then registers itself on
 * the root view. inflate is the entry point: it inflates the page layout and wraps it with no
 * binding component. Nothing is bound from data, so setVariable and onFieldChange always return
 * false. Only dirtyFlags changes: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.R;
import com.oblalin.aurora.zeus.views.TouchImageView;

/**
 * Binding of layout/album_item_status: one album page, its zoomable photo, the content frame and
 * the loader shown while the photo loads.
 */
public class StatusBinding extends ViewDataBinding {
    public final TouchImageView imageView;
    public final View contentView;
    public final ProgressBar statusLoader;
    /**
     * Starts at -1, so the binding reports pending work until executeBindings first runs.
     */
    public long dirtyFlags = -1L;

    public StatusBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null when the inflated layout lacks the id, so each of these three
        // fields can be null if the layout changes.
        this.imageView = root.findViewById(R.id.imageView);
        this.contentView = root.findViewById(R.id.contentView);
        this.statusLoader = root.findViewById(R.id.statusLoader);
        // Stores this binding as the root view's tag, so the binding can later be recovered from
        // the view.
        setRootTag(root);
    }

    /** Inflates the page and binds its views directly (the page has no bound variables). */
    public static StatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes a null binding component, so no custom binding adapters component is involved.
        return new StatusBinding(null, inflater.inflate(R.layout.album_item_status, root, attachToRoot));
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
            // Clearing the flag is the whole rebind, because no views take bound values.
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Runs outside the lock, so the scheduled rebind does not wait on this monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
