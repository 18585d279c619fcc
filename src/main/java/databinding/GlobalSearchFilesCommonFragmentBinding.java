/*
 * Binding for global_search_files_common_fragment whose seven view fields, one of them the binding
 * of an included layout, are all supplied to the constructor rather than looked up here. It binds
 * no variables. Its only state is dirtyFlags, which invalidateAll sets to 1, executeBindings
 * clears to 0 and hasPendingBindings reads, all under the instance lock. setRootTag and
 * setContainedBinding are widened to public and only delegate, so the code that constructs this
 * binding must do the tagging itself.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.commons.views.CustomRecyclerView;
import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binding of layout/global_search_files_common_fragment: the views that DataBinderMapperImpl hands it, no variables.
 */
public class GlobalSearchFilesCommonFragmentBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    /** The layout binds no include through data binding, so the included binding stays null. */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public final PullRefreshLayout refreshLayout;
    public final CustomTextView_Semibold titleText;
    public final CustomTextView_Regular messageText;
    public final GlobalSearchFilesIncludeBinding includedLayout;
    public final RelativeLayout contentLayout;
    public final CustomRecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public GlobalSearchFilesCommonFragmentBinding(Object bindingComponent, View root, PullRefreshLayout refreshLayout, CustomTextView_Semibold titleText, CustomTextView_Regular messageText, GlobalSearchFilesIncludeBinding includedLayout, RelativeLayout contentLayout, CustomRecyclerView recyclerView, ConstraintLayout rootLayout) {
        // No lookups or tagging happen here; the arguments are stored as given, so a null passed
        // in stays null in its field.
        super(bindingComponent, root, 0);
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.includedLayout = includedLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

    /**
     * Delegates unchanged; being public, it can be called by code outside the subclass chain.
     */
    @Override
    public void setContainedBinding(ViewDataBinding included) {
        super.setContainedBinding(included);
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * executeBindings does not rebind includedLayout; it only clears this binding's own flag.
     */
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
