/*
 * Binds a pull-to-refresh list layout: a RecyclerView, a SwipeRefreshLayout and a no-data header,
 * plus one variable of type EventsViewModel. The constructor finds every view by id in the root
 * and tags it. setViewModel, called directly or through setVariable, stores the model and marks
 * the binding dirty. executeBindings only clears that flag.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.oblalin.aurora.R;
import com.oblalin.aurora.sfcore.navigation_drawer.events.viewmodel.EventsViewModel;

/**
 * Binding of layout/fragment_events: a pull-to-refresh list with its no-data header, and the
 * listing's view model as variable.
 */
public class PullRefreshBinding extends ViewDataBinding {
    /** The included no-data header. */
    public static final class Header {
        /**
         * Header looks its views up in the same root as the outer binding, not in a separate
         * included root, so the ids must be unique within the whole layout.
         */
        public final View rLayoutNodataAvailable;
        public final TextView noresultstextview;

        /**
         * Package-private, so only code in this package can build a Header.
         */
        Header(View root) {
            this.rLayoutNodataAvailable = root.findViewById(R.id.rLayoutNodataAvailable);
            this.noresultstextview = root.findViewById(R.id.noresultstextview);
        }
    }

    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final Header header;
    protected EventsViewModel mViewModel;
    /**
     * Starts at -1 and is not reset by the constructor, so the binding reports pending work until
     * either setViewModel (1) or executeBindings (0) changes it.
     */
    public long dirtyFlags = -1L;

    public PullRefreshBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.refreshLayout = root.findViewById(R.id.refreshLayout);
        // Built after the outer views so that all lookups run against the same root before it is
        // tagged.
        this.header = new Header(root);
        setRootTag(root);
    }

    public EventsViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(EventsViewModel viewModel) {
        this.mViewModel = viewModel;
        // Any new model, null included, marks the binding dirty and requests a rebind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatch depends on the value's type, not on variableId: any EventsViewModel is
        // accepted, whatever id comes with it. A null value fails instanceof and returns false, so
        // clearing the model must go through setViewModel.
        if (variable instanceof EventsViewModel) {
            setViewModel((EventsViewModel) variable);
            return true;
        }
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
