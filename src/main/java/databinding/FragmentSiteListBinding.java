/*
 * Binding for fragment_site_list that looks up the search field, the refresh layout, its recycler,
 * the progress bar and the empty-state text by id in the inflated root. Nothing is bound through
 * data binding: setVariable accepts nothing and executeBindings only clears dirtyFlags. The caller
 * drives these views through the fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.oblalin.aurora.R;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;

/** Binding of layout/fragment_site_list: the search box, the pull-to-refresh list, its spinner and empty text. */
public class FragmentSiteListBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final EditText siteSearch;
    public final PullRefreshLayout pullRefresh;
    public final RecyclerView siteRecycler;
    public final ProgressBar siteProgress;
    public final TextView siteEmpty;
    /**
     * Starts at -1 and the constructor never calls invalidateAll, so hasPendingBindings reports
     * true until executeBindings first runs.
     */
    public long dirtyFlags = -1L;

    public FragmentSiteListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.siteSearch = root.findViewById(R.id.siteSearch);
        this.pullRefresh = root.findViewById(R.id.pullRefresh);
        this.siteRecycler = root.findViewById(R.id.siteRecycler);
        this.siteProgress = root.findViewById(R.id.siteProgress);
        this.siteEmpty = root.findViewById(R.id.siteEmpty);
        setRootTag(root);
    }

    public static FragmentSiteListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the inflater returns parent itself, so the lookups search
        // all of parent and the tag lands on parent. With false, the returned view is the layout's
        // own root.
        return new FragmentSiteListBinding(null, inflater.inflate(R.layout.fragment_site_list, parent, attachToParent));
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
        // Only the flag is zeroed, under the lock; no view changes.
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
