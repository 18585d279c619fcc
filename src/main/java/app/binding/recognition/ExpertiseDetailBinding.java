/*
 * Binds an ExpertiseViewModel to an expertise screen with a pull-to-refresh layout, a title, a
 * selection count, a footer and three included bindings: a search bar, a card that receives the
 * empty title, empty message and empty flag, and a skeleton. Each observed LiveData gets a slot,
 * and onFieldChange turns a change in slot n into dirty bit 1 << n. setVariable sets 0x1000,
 * invalidateAll sets 0x2000, and both request a rebind. executeBindings takes and clears the bits
 * under the lock, re-reads only the inputs whose mask is hit, derives text, alpha and visibility,
 * pushes them to the views and then runs the included bindings. The count text's visibility
 * combines three inputs: a non-empty selection, the loaded flag and the loading flag.
 */
package app.binding.recognition;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.utils.QueuedLiveData;
import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.oblalin.aurora.recognition_hub.expertise.viewModel.ExpertiseViewModel;

import adapters.BindingAdapters;
import app.binding.CardBinding;
import app.binding.SearchBarBinding;
import app.settings2.AppUtils;

import java.util.HashMap;

public final class ExpertiseDetailBinding extends ExpertiseLayoutBinding {
    /**
     * Thirteen view slots, indexes 0 to 12. The static block below puts the three included layouts
     * at 7, 8 and 9 and three id-only views at 10, 11 and 12.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(13);
    public static final SparseIntArray viewIds;
    /**
     * Pending-change bits, always read and written under synchronized(this). Bits 0x1 to 0x800
     * mirror observed slots 0 to 11, 0x1000 marks a new view model and 0x2000 a full invalidation.
     * Every input mask in executeBindings is that input's bit OR 0x3000, so either a new view
     * model or invalidateAll re-reads every input.
     */
    public long dirtyFlags;

    static {
        // Included layouts: search bar, error layout and skeleton
        INCLUDES.setIncludes(0, new String[]{"common_search_bar_layout", "common_error_layout", "skeleton_expertise_company_value_common"}, new int[]{7, 8, 9}, new int[]{2131558519, 2131558518, 2131559387});
        // Views registered by resource id alone, at indexes 10 to 12, after the included layouts.
        viewIds = new SparseIntArray();
        viewIds.put(2131363742, 10);
        viewIds.put(2131363751, 11);
        viewIds.put(2131363394, 12);
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Copy and clear the bits in one locked step, so a change that arrives while this pass
        // runs sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ExpertiseViewModel expertiseViewModel = this.viewModel;
        // The brand color is read only on a full invalidation; a new view model alone does not
        // re-read it.
        int brandColor = (flags & 0x2000L) != 0L ? AppUtils.getBrandColor() : 0;
        // The default of 0 is never applied: setAlpha only runs under the same 0x3002 mask that
        // assigns the real value.
        float titleAlpha = 0.0F;
        Boolean isDataLoadedValue;
        int hasSelection;
        int isFooterTextNull;
        int refreshVisibility;
        String footerText;
        boolean isDataLoaded;
        boolean isEmpty;
        String emptyTitle;
        boolean isRefreshing;
        String titleText;
        int footerVisibility;
        String countString;
        MutableLiveData isDataLoadedData;
        String emptyMessage;
        // 0x3cdf is the union of every LiveData input bit plus 0x3000. If only bits 0x20, 0x100 or
        // 0x200 (slots 5, 8 and 9, the included bindings) are dirty, all reads are skipped.
        if ((0x3cdfL & flags) != 0L) {
            if ((flags & 0x3001L) != 0L) {
                MutableLiveData emptyTitleData;
                if (expertiseViewModel != null) {
                    emptyTitleData = expertiseViewModel.getEmptyTitle();
                } else {
                    emptyTitleData = null;
                }
                // Registering slot 0 ties the current empty-title LiveData to onFieldChange case
                // 0, so a later value sets bit 0x1. Each updateLiveDataRegistration below follows
                // the same pattern with its own slot.
                updateLiveDataRegistration(0, emptyTitleData);
                if (emptyTitleData != null) {
                    emptyTitle = (String) emptyTitleData.getValue();
                } else {
                    emptyTitle = null;
                }
            } else {
                emptyTitle = null;
            }
            long dataLoadedFlags = flags & 0x3002L;
            if (dataLoadedFlags != 0L) {
                if (expertiseViewModel != null) {
                    isDataLoadedData = expertiseViewModel.isDataLoaded();
                } else {
                    isDataLoadedData = null;
                }
                updateLiveDataRegistration(1, isDataLoadedData);
                if (isDataLoadedData != null) {
                    isDataLoadedValue = (Boolean) isDataLoadedData.getValue();
                } else {
                    isDataLoadedValue = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value counts as not loaded.
                isDataLoaded = ViewDataBinding.safeUnbox(isDataLoadedValue);
                if (dataLoadedFlags != 0L) {
                    // The bits OR-ed in here and in the similar steps below only record which
                    // branch was taken. Of these, just 0x80000000 (selection non-empty) and
                    // 0x2000000 (count may show) are tested again further down.
                    flags |= isDataLoaded ? 8552448L : 4276224L;
                }
                // Until data has loaded the title is disabled and dimmed to 0.5 alpha, and the
                // refresh layout is GONE.
                titleAlpha = isDataLoaded ? 1.0F : 0.5F;
                refreshVisibility = isDataLoaded ? View.VISIBLE : View.GONE;
            } else {
                // These placeholders are never applied, because the refresh layout and title
                // updates sit behind the same 0x3002 mask.
                refreshVisibility = View.VISIBLE;
                isDataLoaded = false;
                isDataLoadedData = null;
                isDataLoadedValue = null;
            }
            if ((flags & 0x3004L) != 0L) {
                MutableLiveData isRefreshingData;
                if (expertiseViewModel != null) {
                    isRefreshingData = expertiseViewModel.isRefreshing();
                } else {
                    isRefreshingData = null;
                }
                updateLiveDataRegistration(2, isRefreshingData);
                // A null refreshing value unboxes to false.
                isRefreshing = ViewDataBinding.safeUnbox(isRefreshingData != null ? (Boolean) isRefreshingData.getValue() : null);
            } else {
                isRefreshing = false;
            }
            long footerTextFlags = flags & 0x3008L;
            if (footerTextFlags != 0L) {
                MutableLiveData footerTextData;
                if (expertiseViewModel != null) {
                    footerTextData = expertiseViewModel.getFooterText();
                } else {
                    footerTextData = null;
                }
                updateLiveDataRegistration(3, footerTextData);
                if (footerTextData != null) {
                    footerText = (String) footerTextData.getValue();
                } else {
                    footerText = null;
                }
                if (footerText == null) {
                    isFooterTextNull = 1;
                } else {
                    isFooterTextNull = 0;
                }
                if (footerTextFlags != 0L) {
                    flags |= isFooterTextNull != 0 ? 524288L : 262144L;
                }
            } else {
                footerText = null;
                isFooterTextNull = 0;
            }
            // The mask includes the loaded bit and the loading bit because the count visibility
            // below needs hasSelection whenever any of the three changes. The title and count text
            // are recomputed only under the narrower 0x3040 mask.
            long selectionFlags = flags & 0x3052L;
            if (selectionFlags != 0L) {
                MutableLiveData selectedData;
                if (expertiseViewModel != null) {
                    selectedData = expertiseViewModel.getSelectedExpertise();
                } else {
                    selectedData = null;
                }
                updateLiveDataRegistration(6, selectedData);
                HashMap map;
                if (selectedData != null) {
                    map = (HashMap) selectedData.getValue();
                } else {
                    map = null;
                }
                int size;
                if (map != null) {
                    // A null map counts as zero selected entries.
                    size = map.size();
                } else {
                    size = 0;
                }
                if (size > 0) {
                    hasSelection = 1;
                } else {
                    hasSelection = 0;
                }
                if (selectionFlags != 0L) {
                    if (hasSelection != 0) {
                        // This bit gates the second read of the loaded flag further down.
                        flags |= 0x80000000L;
                    } else {
                        flags |= 0x40000000L;
                    }
                }
                long titleFlags = flags & 0x3040L;
                if (titleFlags != 0L) {
                    if (titleFlags != 0L) {
                        flags |= hasSelection != 0 ? 2097152L : 1048576L;
                    }
                    // A non-empty selection picks one string resource for the title and an empty
                    // one picks another. Both are looked up through the title view's resources.
                    if (hasSelection != 0) {
                        titleText = this.titleView.getResources().getString(2131952003);
                    } else {
                        titleText = this.titleView.getResources().getString(2131952037);
                    }
                } else {
                    titleText = null;
                }
                if ((flags & 0x3040L) != 0L) {
                    // Example: three entries in the selection map format the count string resource
                    // with 3, and an empty or null map formats it with 0.
                    countString = this.countText.getResources().getString(2131953681, Integer.valueOf(size));
                } else {
                    countString = null;
                }
            } else {
                countString = null;
                titleText = null;
                hasSelection = 0;
            }
            long footerVisibleFlags = flags & 0x3080L;
            if (footerVisibleFlags != 0L) {
                MutableLiveData footerVisibleData;
                if (expertiseViewModel != null) {
                    footerVisibleData = expertiseViewModel.isFooterVisible();
                } else {
                    footerVisibleData = null;
                }
                updateLiveDataRegistration(7, footerVisibleData);
                int showFooter;
                // A null footer-visible value unboxes to false, which hides contentView,
                // subtitleView and footerView together.
                if (ViewDataBinding.safeUnbox(footerVisibleData != null ? (Boolean) footerVisibleData.getValue() : null)) {
                    showFooter = 1;
                } else {
                    showFooter = 0;
                }
                if (footerVisibleFlags != 0L) {
                    flags |= showFooter != 0 ? 134217728L : 67108864L;
                }
                if (showFooter == 0) {
                    footerVisibility = View.GONE;
                } else {
                    footerVisibility = View.VISIBLE;
                }
            } else {
                footerVisibility = View.VISIBLE;
            }
            if ((flags & 0x3400L) != 0L) {
                MutableLiveData resultCountData;
                if (expertiseViewModel != null) {
                    resultCountData = expertiseViewModel.getResultCount();
                } else {
                    resultCountData = null;
                }
                updateLiveDataRegistration(10, resultCountData);
                // A null count unboxes to 0, so a missing count also marks the card as empty. Any
                // other value, negative values included, does not.
                if (ViewDataBinding.safeUnbox(resultCountData != null ? (Integer) resultCountData.getValue() : null) == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }
            } else {
                isEmpty = false;
            }
            if ((flags & 0x3800L) != 0L) {
                MutableLiveData emptyMessageData;
                if (expertiseViewModel != null) {
                    emptyMessageData = expertiseViewModel.getEmptyMessage();
                } else {
                    emptyMessageData = null;
                }
                updateLiveDataRegistration(11, emptyMessageData);
                if (emptyMessageData != null) {
                    emptyMessage = (String) emptyMessageData.getValue();
                } else {
                    emptyMessage = null;
                }
            } else {
                emptyMessage = null;
            }
        } else {
            // None of the LiveData inputs or the 0x3000 bits changed, so these defaults go unused:
            // every view update below sits behind a mask that is part of 0x3cdf.
            titleAlpha = 0.0F;
            emptyMessage = null;
            countString = null;
            footerVisibility = View.VISIBLE;
            titleText = null;
            isRefreshing = false;
            emptyTitle = null;
            isDataLoaded = false;
            refreshVisibility = View.VISIBLE;
            isFooterTextNull = 0;
            hasSelection = 0;
            isDataLoadedData = null;
            isDataLoadedValue = null;
            footerText = null;
            isEmpty = false;
        }
        String footerDisplayText;
        if ((flags & 0x3008L) != 0L) {
            // A null footer text is replaced with an empty string before it reaches footerView.
            footerDisplayText = isFooterTextNull != 0 ? "" : footerText;
        } else {
            footerDisplayText = null;
        }
        boolean showCount;
        // The loaded flag is read a second time only when the selection is non-empty. If the
        // LiveData reference is null, the value from the first read is reused.
        if ((flags & 0x80000000L) != 0L) {
            if (expertiseViewModel != null) {
                isDataLoadedData = expertiseViewModel.isDataLoaded();
            }
            updateLiveDataRegistration(1, isDataLoadedData);
            showCount = ViewDataBinding.safeUnbox(isDataLoadedData != null ? (Boolean) isDataLoadedData.getValue() : isDataLoadedValue);
        } else {
            showCount = false;
        }
        long countFlags = flags & 0x3052L;
        // After this step showCount equals non-empty selection AND data loaded, and 0x2000000
        // marks the case where the loading flag must be read.
        if (countFlags != 0L) {
            if (hasSelection == 0) {
                showCount = false;
            }
            if (countFlags != 0L) {
                if (showCount) {
                    flags |= 0x2000000L;
                } else {
                    flags |= 0x1000000L;
                }
            }
        } else {
            showCount = false;
        }
        boolean notLoading;
        if ((flags & 0x2000000L) != 0L) {
            QueuedLiveData loadingData;
            if (expertiseViewModel != null) {
                loadingData = expertiseViewModel.isLoading();
            } else {
                loadingData = null;
            }
            updateLiveDataRegistration(4, loadingData);
            // notLoading is true only when the loading value holds false or null.
            notLoading = !ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
        } else {
            notLoading = false;
        }
        long countVisibilityFlags = flags & 0x3052L;
        int countVisibility;
        if (countVisibilityFlags != 0L) {
            if (!showCount) {
                notLoading = false;
            }
            if (countVisibilityFlags != 0L) {
                flags |= notLoading ? 536870912L : 268435456L;
            }
            // The count is VISIBLE only with a non-empty selection, loaded data and no loading in
            // progress. Example: 2 selected, loaded true and loading false give VISIBLE; the same
            // inputs with loading true give GONE.
            countVisibility = notLoading ? View.VISIBLE : View.GONE;
        } else {
            countVisibility = View.VISIBLE;
        }
        if ((flags & 0x3002L) != 0L) {
            // Each view is set only under the mask of the inputs it depends on, so untouched views
            // keep their state across passes.
            this.refreshLayout.setVisibility(refreshVisibility);
            this.titleView.setEnabled(isDataLoaded);
            // setAlpha exists only from API 11, so older devices get just the enabled state.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                this.titleView.setAlpha(titleAlpha);
            }
        }
        if ((flags & 0x3004L) != 0L) {
            this.refreshLayout.setIsNeedToShow(isRefreshing);
        }
        if ((flags & 0x3080L) != 0L) {
            this.contentView.setVisibility(footerVisibility);
            this.subtitleView.setVisibility(footerVisibility);
            this.footerView.setVisibility(footerVisibility);
        }
        if ((flags & 0x3040L) != 0L) {
            BindingAdapters.setText(this.titleView, titleText);
            BindingAdapters.setText(this.countText, countString);
        }
        // Set only on a full invalidation: the brand text color and a TRUE visibility flag for the
        // skeleton are pushed then, not on each view model change.
        if ((0x2000L & flags) != 0L) {
            this.titleView.setTextColor(brandColor);
            this.skeletonBinding.setIsVisible(Boolean.TRUE);
        }
        if ((flags & 0x3001L) != 0L) {
            this.valueBinding.setTitle(emptyTitle);
        }
        if ((0x3800L & flags) != 0L) {
            this.valueBinding.setMessage(emptyMessage);
        }
        if ((0x3400L & flags) != 0L) {
            this.valueBinding.setIsEmpty(isEmpty);
        }
        if ((flags & 0x3008L) != 0L) {
            BindingAdapters.setText(this.footerView, footerDisplayText);
        }
        if ((0x3000L & flags) != 0L) {
            // The skeleton receives the view model whenever it is replaced and on each full
            // invalidation.
            this.skeletonBinding.setViewModel(expertiseViewModel);
        }
        if ((flags & 0x3052L) != 0L) {
            this.countText.setVisibility(countVisibility);
        }
        // The included bindings run after this binding has pushed its values into them, so they
        // act on this pass's title, message, empty flag and view model.
        executeBindingsOn(this.searchBarBinding);
        executeBindingsOn(this.valueBinding);
        executeBindingsOn(this.skeletonBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first, then each included binding in turn. Pending work in any
            // child makes the whole layout report pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.searchBarBinding.hasPendingBindings()) {
            return true;
        } else if (this.valueBinding.hasPendingBindings()) {
            return true;
        } else {
            if (this.skeletonBinding.hasPendingBindings()) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing: 0x2000 alone hits every input mask, so any earlier bits
            // add nothing.
            this.dirtyFlags = 8192L;
        }
        // Children are invalidated before requestRebind, so the pass that follows finds them dirty
        // and executeBindingsOn runs their work too.
        this.searchBarBinding.invalidateAll();
        this.valueBinding.invalidateAll();
        this.skeletonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A fieldId of 0 means the observed object changed as a whole, and any other id is
        // ignored. Slot n sets bit 1 << n; for example, slot 10, the result count, sets 1024.
        switch (localFieldId) {
            case 0: {
                MutableLiveData emptyTitleData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
            case 1: {
                MutableLiveData isDataLoadedData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            case 2: {
                MutableLiveData isRefreshingData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            case 3: {
                MutableLiveData footerTextData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            }
            case 4: {
                QueuedLiveData queuedLiveData = (QueuedLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            }
            case 5: {
                CardBinding cardBinding = (CardBinding) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            }
            case 6: {
                MutableLiveData selectedData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            }
            case 7: {
                MutableLiveData footerVisibleData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            }
            case 8: {
                SearchBarBinding searchBarBinding = (SearchBarBinding) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
                return true;
            }
            case 9: {
                SkeletonBinding skeletonBinding = (SkeletonBinding) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 512;
                }
                return true;
            }
            case 10: {
                MutableLiveData resultCountData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1024;
                }
                return true;
            }
            case 11: {
                MutableLiveData emptyMessageData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2048;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /** The one variable of the layout is the view model; setting it re-reads every input (0x1000). */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the type of the argument decides the outcome: variableId is not checked, any
        // ExpertiseViewModel is taken and anything else returns false.
        if (!(variable instanceof ExpertiseViewModel)) {
            return false;
        }
        this.viewModel = (ExpertiseViewModel) variable;
        synchronized (this) {
            this.dirtyFlags |= 0x1000L;
        }
        // The rebind is requested after the bit is set, so the scheduled pass sees 0x1000 and
        // re-reads every input from the new view model.
        requestRebind();
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.searchBarBinding.setLifecycleOwner(lifecycleOwner);
        this.valueBinding.setLifecycleOwner(lifecycleOwner);
        this.skeletonBinding.setLifecycleOwner(lifecycleOwner);
    }

    public ExpertiseDetailBinding(Object bindingComponent, View view, PullRefreshLayout pullRefreshLayout, View contentView, CustomTextView_Semibold customTextView_Semibold, CardBinding valueBinding, CustomTextView_Regular customTextView_Regular, RecyclerView rv_expertee, RecyclerView rv_expertee_company, ConstraintLayout constraintLayout, SearchBarBinding commonSearchBarLayout, CustomTextView_Semibold tv_expertee_footer, SkeletonBinding expertiseCompanyValueCommon, CustomTextView_Semibold tv_expertee_count) {
        // All views and included bindings go straight to the base class, which stores them as
        // fields.
        super(bindingComponent, view, pullRefreshLayout, contentView, customTextView_Semibold, valueBinding, customTextView_Regular, rv_expertee, rv_expertee_company, constraintLayout, commonSearchBarLayout, tv_expertee_footer, expertiseCompanyValueCommon, tv_expertee_count);
    }
}
