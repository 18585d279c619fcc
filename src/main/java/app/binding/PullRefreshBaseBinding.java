/*
 * Abstract base for a pull-to-refresh list screen. It keeps the refresh layout, an empty-state
 * view, a CardBinding header and the recycler view as final references. It also has a view model
 * field that is null until assigned.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import base.BaseViewModel;

import com.oblalin.aurora.commons.views.CustomRecyclerView;
import com.oblalin.aurora.commons.views.PullRefreshLayout;

public abstract class PullRefreshBaseBinding extends ViewDataBinding {
    public final EmptyStateView emptyView;
    public final CardBinding header;
    public final PullRefreshLayout refreshLayout;
    public final CustomRecyclerView recyclerView;

    public BaseViewModel mViewModel;

    public PullRefreshBaseBinding(Object bindingComponent, View root, PullRefreshLayout pullrefreshlayout, EmptyStateView emptystateview, CardBinding cardbinding, CustomRecyclerView customrecyclerview) {
        // Passing 4 sets the number of observable fields the base tracks.
        super(bindingComponent, root, 4);
        this.refreshLayout = pullrefreshlayout;
        this.emptyView = emptystateview;
        this.header = cardbinding;
        this.recyclerView = customrecyclerview;
    }
}
