/*
 * Finds the about page's member and follower lists, the follow button, the membership label and
 * the two headers, and connects the headers to the view model's LiveData. setViewModel registers
 * its observers with the binding's lifecycle owner, so updates stop once that owner is destroyed.
 * executeBindings itself writes nothing and only clears the dirty flag. setVariable routes any
 * SiteAboutViewModel to setViewModel.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.oblalin.aurora.R;
import com.oblalin.aurora.sfcore.home.viewmodel.SiteAboutViewModel;

/**
 * Binding of layout/sites_dash_board_about (the core site about page): the member and follower
 * rows, the follow button and the membership-requested label; the variable viewModel gives the
 * headers' titles.
 */
public class SitesDashBoardAboutBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final FrameLayout listMemberFrameLayout;
    public final FrameLayout listFollowerFrameLayout;
    public final TextView btnFollow;
    public final TextView membershipRequested;
    public final TextView membersHeader;
    public final TextView followersHeader;
    protected SiteAboutViewModel mViewModel;
    public long dirtyFlags = -1L;

    public SitesDashBoardAboutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.listMemberFrameLayout = root.findViewById(R.id.listMemberFrameLayout);
        this.listFollowerFrameLayout = root.findViewById(R.id.listFollowerFrameLayout);
        this.btnFollow = root.findViewById(R.id.btnFollow);
        this.membershipRequested = root.findViewById(R.id.membershipRequested);
        this.membersHeader = root.findViewById(R.id.members_header);
        this.followersHeader = root.findViewById(R.id.followers_header);
        setRootTag(root);
    }

    public SiteAboutViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The headers follow the view model's titles while the binding's lifecycle owner is active; a
     * count of none shows the plain header.
     */
    public void setViewModel(SiteAboutViewModel viewModel) {
        this.mViewModel = viewModel;
        // The lifecycle owner has to be set before setViewModel is called; otherwise no observer
        // is registered and the headers never follow the model, though invalidateAll still runs.
        LifecycleOwner owner = getLifecycleOwner();
        if (viewModel != null && owner != null) {
            // The count observer and the title observer both write the same header, so whichever
            // delivers last wins. A null or 0 count shows the plain string, and any other count
            // leaves the header as it is. For example, a count of 0 shows the plain members string
            // until a later title replaces it.
            viewModel.getMemberCount().observe(owner, count -> { if (count == null || count == 0) membersHeader.setText(R.string.site_about_members); });
            viewModel.getFollowerCount().observe(owner, count -> { if (count == null || count == 0) followersHeader.setText(R.string.site_about_followers); });
            // A null title leaves the header with empty text.
            viewModel.getMembersTitle().observe(owner, title -> membersHeader.setText(title));
            viewModel.getFollowersTitle().observe(owner, title -> followersHeader.setText(title));
        }
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variableId is accepted for a SiteAboutViewModel; null is refused with false, so the
        // model cannot be cleared this way.
        if (variable instanceof SiteAboutViewModel) {
            setViewModel((SiteAboutViewModel) variable);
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
