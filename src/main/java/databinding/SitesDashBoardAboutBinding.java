/*
 * Binds a site about page: member and follower frame layouts, their header texts, a
 * membership-requested text, a follow text and two plain action views, plus one variable, a
 * SiteFollowMemberViewModel. The constructor looks up all eight views and tags the root. Setting
 * the view model wires its counts and titles to the two headers through observers tied to the
 * binding's lifecycle owner, then marks the binding dirty. executeBindings only clears the dirty
 * flag, so header text changes come only from those observers.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.oblalin.aurora.R;
import com.oblalin.aurora.zeus.viewmodels.siteRequestViewModel.SiteFollowMemberViewModel;

/**
 * Binding of layout/site_about_zeus (the zeus site about page): the member and follower rows and
 * their headers; the variable siteFollowMemberViewModel gives the headers' titles.
 */
public class SitesDashBoardAboutBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final FrameLayout listMemberFrameLayout;
    public final FrameLayout listFollowerFrameLayout;
    public final TextView tvMembersHeader;
    public final TextView tvFollowersHeader;
    public final TextView membershipRequested;
    public final TextView btnFollow;
    public final View btnMore;
    public final View btnInfo;
    protected SiteFollowMemberViewModel mSiteFollowMemberViewModel;
    /**
     * Left at -1 by the constructor. setSiteFollowMemberViewModel sets it to 1, and
     * executeBindings sets it to 0.
     */
    public long dirtyFlags = -1L;

    public SitesDashBoardAboutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.listMemberFrameLayout = root.findViewById(R.id.listMemberFrameLayout);
        this.listFollowerFrameLayout = root.findViewById(R.id.listFollowerFrameLayout);
        this.tvMembersHeader = root.findViewById(R.id.tvMembersHeader);
        this.tvFollowersHeader = root.findViewById(R.id.tvFollowersHeader);
        this.membershipRequested = root.findViewById(R.id.membershipRequested);
        this.btnFollow = root.findViewById(R.id.btnFollow);
        this.btnMore = root.findViewById(R.id.btnMore);
        this.btnInfo = root.findViewById(R.id.btnInfo);
        // Tags the root after all eight lookups, so the views are stored before the binding is
        // attached to its root.
        setRootTag(root);
    }

    public SiteFollowMemberViewModel getSiteFollowMemberViewModel() {
        return mSiteFollowMemberViewModel;
    }

    /**
     * The headers follow the view model's titles while the binding's lifecycle owner is active; a
     * count of none shows the plain header.
     */
    public void setSiteFollowMemberViewModel(SiteFollowMemberViewModel viewModel) {
        this.mSiteFollowMemberViewModel = viewModel;
        // Read at call time, so setLifecycleOwner must be called before the view model is set;
        // otherwise no observer is registered for this model.
        LifecycleOwner owner = getLifecycleOwner();
        // A null model, or a missing owner, skips all four observers; the model is still stored
        // and the binding still marked dirty.
        if (viewModel != null && owner != null) {
            // Count observers are registered before title observers. For a count of 3 the count
            // observer does nothing and the header shows whatever title arrives. For a null or 0
            // count it writes the plain string resource, and a later title update can overwrite
            // that.
            viewModel.getMembersCount().observe(owner, count -> { if (count == null || count == 0) tvMembersHeader.setText(R.string.site_about_members); });
            viewModel.getFollowersCount().observe(owner, count -> { if (count == null || count == 0) tvFollowersHeader.setText(R.string.site_about_followers); });
            // Sets the header to each title emitted while the owner is active, including over the
            // plain text written for a count of 0.
            viewModel.getMembersTitle().observe(owner, title -> tvMembersHeader.setText(title));
            viewModel.getFollowersTitle().observe(owner, title -> tvFollowersHeader.setText(title));
        }
        // Runs whether or not observers were added, so the binding becomes dirty and a rebind is
        // requested on every set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Matches on the value's type rather than on variableId, so any SiteFollowMemberViewModel
        // is accepted for any id. null fails instanceof and is refused with false.
        if (variable instanceof SiteFollowMemberViewModel) {
            setSiteFollowMemberViewModel((SiteFollowMemberViewModel) variable);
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
