package enterprisebinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/external_search_item: an external search provider row of the search screen
 * (provider name, external-search icon), its link colour bound by EnterpriseSearchItemBindingImpl.
 */
public abstract class EnterpriseSearchItemBinding extends ViewDataBinding {
    public final TextView txtProviderName;
    public final ImageView iconExternalSearch;

    protected EnterpriseSearchItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.txtProviderName = root.findViewById(R.id.txtProviderName);
        this.iconExternalSearch = root.findViewById(R.id.iconExternalSearch);
    }
}
