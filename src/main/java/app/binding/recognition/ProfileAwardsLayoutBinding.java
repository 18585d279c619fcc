/*
 * Abstract base holding the views of a profile awards screen: a refresh layout, an included error
 * layout, a title, an activity list, an empty view and a web view. It also holds three mutable
 * variables: an activity-list callback, a color and a ProfileAwardsViewModel. Subclasses supply
 * the setters and the binding logic.
 */
package app.binding.recognition;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback;
import com.oblalin.aurora.commons.views.ObservableWebView;
import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.oblalin.aurora.recognition_hub.profile_awards.view_model.ProfileAwardsViewModel;

import app.binding.ErrorLayoutBinding;

public abstract class ProfileAwardsLayoutBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final RecyclerView list;
    public final View emptyView;
    public final ErrorLayoutBinding errorBinding;
    public final PullRefreshLayout refreshLayout;
    public IActivityListCallback activityListCallback;
    public Integer color;
    public ProfileAwardsViewModel profileViewModel;
    public final CustomTextView_Semibold titleView;
    public final ObservableWebView webView;

    public ProfileAwardsLayoutBinding(Object bindingComponent, View view, PullRefreshLayout profileAwardsRefreshLayout, ErrorLayoutBinding profileAwardsErrorLayout, CustomTextView_Semibold titleView, RecyclerView recActivity, View emptyView, ObservableWebView webView) {
        // Reserves three observed slots, which subclass onFieldChange handlers refer to by index 0
        // to 2.
        super(bindingComponent, view, 3);
        this.refreshLayout = profileAwardsRefreshLayout;
        this.errorBinding = profileAwardsErrorLayout;
        this.titleView = titleView;
        this.list = recActivity;
        this.emptyView = emptyView;
        this.webView = webView;
    }

    /**
     * Implementations store the view model in profileViewModel and are expected to request a
     * rebind.
     */
    public abstract void setProfileViewModel(ProfileAwardsViewModel profileAwardsViewModel);
}
