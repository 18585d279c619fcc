/*
 * Connects the site dashboard content screen to its view model and two adapters. The view model is
 * not applied in executeBindings. Instead, setSiteContentViewModel subscribes to its content list
 * and its no-data title and subtitle LiveData, pushing list updates into the content adapter and
 * the texts into the no-data views. The adapters are attached to their RecyclerViews in
 * executeBindings, after each setter sets its bit and schedules a rebind. The lifecycle owner must
 * be set before the view model, or nothing is observed. Setting the content adapter after the view
 * model seeds it with the current list.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblalin.aurora.R;
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.SiteDashboardContentViewModel;

import contentlist.ContentSectionAdapter;
import filtertabs.FilterTabAdapter;

/**
 * Binding of layout/fragment_site_dashboard_content: the tab strip (siteContentFilterAdapter), the
 * content list (siteContentAdapter, fed from siteContentViewModel's contentList) and the no-data
 * texts. Bits: 1 siteContentViewModel, 2 siteContentFilterAdapter, 4 siteContentAdapter.
 */
public class FragmentSiteDashboardContentBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final RecyclerView recyclerViewFilters;
    public final TextView clearButton;
    public final SwipeRefreshLayout swipeLayout;
    public final RelativeLayout rLayoutNodataAvailable;
    public final TextView noresultstextview;
    public final TextView noresultstextviewText;

    protected SiteDashboardContentViewModel mSiteContentViewModel;
    protected FilterTabAdapter mSiteContentFilterAdapter;
    protected ContentSectionAdapter mSiteContentAdapter;
    public long mDirtyFlags = -1L;

    public FragmentSiteDashboardContentBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerViewFilters = root.findViewById(R.id.recyclerViewFilters);
        clearButton = root.findViewById(R.id.clearButton);
        swipeLayout = root.findViewById(R.id.swipeLayout);
        rLayoutNodataAvailable = root.findViewById(R.id.rLayoutNodataAvailable);
        noresultstextview = root.findViewById(R.id.noresultstextview);
        noresultstextviewText = root.findViewById(R.id.noresultstextviewText);
        // The content list gets its vertical LinearLayoutManager here, once; this class gives the
        // filter RecyclerView none.
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        setRootTag(root);
        // Sets all three bits (7), so the first pass assigns both adapters, which are still null
        // unless already set.
        invalidateAll();
    }

    public SiteDashboardContentViewModel getSiteContentViewModel() {
        return mSiteContentViewModel;
    }

    public void setSiteContentViewModel(SiteDashboardContentViewModel viewModel) {
        mSiteContentViewModel = viewModel;
        LifecycleOwner owner = getLifecycleOwner();
        // When the owner is null, the view model is stored but nothing is observed, and no later
        // call in this class subscribes it. setLifecycleOwner therefore has to come first.
        if (viewModel != null && owner != null) {
            // Observers are added on every call and none are removed here; each stays tied to the
            // owner's lifecycle.
            viewModel.getContentList().observe(owner, list -> {
                // mSiteContentAdapter is read when the update arrives, so a list delivered before
                // any adapter is set goes nowhere. setSiteContentAdapter picks it up later through
                // getValue.
                if (mSiteContentAdapter != null) mSiteContentAdapter.submitList(list);
            });
            // Bound to the text views when subscribed. The no-data texts are filled only from
            // LiveData and never in executeBindings.
            viewModel.getNoDataTitle().observe(owner, noresultstextview::setText);
            viewModel.getNoDataSubtitle().observe(owner, noresultstextviewText::setText);
        }
        synchronized (this) {
            // Bit 1 has no branch in executeBindings; it only keeps hasPendingBindings true until
            // the next pass.
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public FilterTabAdapter getSiteContentFilterAdapter() {
        return mSiteContentFilterAdapter;
    }

    public void setSiteContentFilterAdapter(FilterTabAdapter adapter) {
        mSiteContentFilterAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    public ContentSectionAdapter getSiteContentAdapter() {
        return mSiteContentAdapter;
    }

    public void setSiteContentAdapter(ContentSectionAdapter adapter) {
        mSiteContentAdapter = adapter;
        if (adapter != null && mSiteContentViewModel != null) {
            // Seeds a new adapter with the current list so it does not wait for the next LiveData
            // change. getValue is null when nothing has been posted yet, and that null is handed
            // to submitList.
            adapter.submitList(mSiteContentViewModel.getContentList().getValue());
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Only bits 2 and 4 touch views. For example, flags 5 (view model and content adapter)
        // reset the content RecyclerView's adapter and leave the filters alone.
        if ((flags & 2L) != 0L) {
            recyclerViewFilters.setAdapter(mSiteContentFilterAdapter);
        }
        if ((flags & 4L) != 0L) {
            recyclerView.setAdapter(mSiteContentAdapter);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches on the variable's runtime type and ignores variableId, so any id paired with
        // one of these three types is accepted. Any other object returns false.
        if (variable instanceof SiteDashboardContentViewModel) {
            setSiteContentViewModel((SiteDashboardContentViewModel) variable);
            return true;
        }
        if (variable instanceof FilterTabAdapter) {
            setSiteContentFilterAdapter((FilterTabAdapter) variable);
            return true;
        }
        if (variable instanceof ContentSectionAdapter) {
            setSiteContentAdapter((ContentSectionAdapter) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
