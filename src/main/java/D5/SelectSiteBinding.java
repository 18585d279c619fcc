/*
 * Holds the views of the site selection screen, each looked up by id once in the constructor, plus
 * the SiteSearchViewModel variable. Nothing is bound here: executeBindings and invalidateAll do
 * nothing and hasPendingBindings reports none, so other code fills the views and reacts to them.
 * setVariable takes any view model of the right type, whatever variable id comes with it.
 */
package D5;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.SiteSearchViewModel;

/** Binding of layout select_site: the site search box, the site list and Next. */
public class SelectSiteBinding extends ViewDataBinding {
    public final EditText searchEditTextSite;
    /** The same search box, under the name the editor-action listener reads. */
    public final EditText searchEditText;
    public final ImageView clearSearch;
    public final TextView cancelAction;
    public final PullRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final Button btnNext;
    public final TextView alertText;
    protected SiteSearchViewModel mViewModel;

    public SelectSiteBinding(Object bindingComponent, View root) {
        // The 0 is the count of observable local fields, which is why onFieldChange never reports
        // a change.
        super(bindingComponent, root, 0);
        searchEditTextSite = root.findViewById(R.id.searchEditTextSite);
        // Both fields refer to one EditText object, so text or a listener set through either name
        // affects the same box.
        searchEditText = searchEditTextSite;
        clearSearch = root.findViewById(R.id.clearSearch);
        cancelAction = root.findViewById(R.id.cancelAction);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        btnNext = root.findViewById(R.id.btnNext);
        alertText = root.findViewById(R.id.alertText);
    }

    public void setViewModel(SiteSearchViewModel viewModel) {
        mViewModel = viewModel;
    }

    public SiteSearchViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable id is not read: any SiteSearchViewModel is stored and true returned, while
        // any other object, null included, gives false.
        if (variable instanceof SiteSearchViewModel) {
            setViewModel((SiteSearchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
