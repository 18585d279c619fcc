/*
 * Abstract base for the expertise screen binding. Its constructor stores the refresh layout,
 * title, subtitle, footer and count texts, two lists, a container, a content view and three
 * included bindings as final fields. ExpertiseDetailBinding reads these fields in executeBindings
 * and assigns viewModel from setVariable.
 */
package app.binding.recognition;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.oblalin.aurora.recognition_hub.expertise.viewModel.ExpertiseViewModel;

import app.binding.CardBinding;
import app.binding.SearchBarBinding;

public abstract class ExpertiseLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final CardBinding valueBinding;
    public final RecyclerView recyclerView;
    public final View contentView;
    public final SearchBarBinding searchBarBinding;
    public final PullRefreshLayout refreshLayout;
    public final SkeletonBinding skeletonBinding;
    /**
     * This is the only non-final field. It stays null until setVariable assigns it, and
     * executeBindings handles a null view model by treating every input as null.
     */
    public ExpertiseViewModel viewModel;
    public final CustomTextView_Regular subtitleView;
    public final CustomTextView_Semibold titleView;
    public final CustomTextView_Semibold footerView;
    public final RecyclerView secondaryRecyclerView;
    public final CustomTextView_Semibold countText;

    public ExpertiseLayoutBinding(Object bindingComponent, View view, PullRefreshLayout pullRefreshLayout, View contentView, CustomTextView_Semibold customTextView_Semibold, CardBinding valueBinding, CustomTextView_Regular customTextView_Regular, RecyclerView rv_expertee, RecyclerView rv_expertee_company, ConstraintLayout constraintLayout, SearchBarBinding commonSearchBarLayout, CustomTextView_Semibold tv_expertee_footer, SkeletonBinding expertiseCompanyValueCommon, CustomTextView_Semibold tv_expertee_count) {
        // 12 matches the twelve observed slots, 0 to 11, that ExpertiseDetailBinding.onFieldChange handles.
        super(bindingComponent, view, 12);
        // Constructor parameters map to fields by position, not by name; for example, rv_expertee
        // becomes recyclerView and tv_expertee_count becomes countText. Any change to the argument
        // order must match the subclass call.
        this.refreshLayout = pullRefreshLayout;
        this.contentView = contentView;
        this.titleView = customTextView_Semibold;
        this.valueBinding = valueBinding;
        this.subtitleView = customTextView_Regular;
        this.recyclerView = rv_expertee;
        this.secondaryRecyclerView = rv_expertee_company;
        this.container = constraintLayout;
        this.searchBarBinding = commonSearchBarLayout;
        this.footerView = tv_expertee_footer;
        this.skeletonBinding = expertiseCompanyValueCommon;
        this.countText = tv_expertee_count;
    }
}
