package sfbinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/search_title_item: a section title of the search screen, bound to a SearchResultItem (SearchTitleItemBindingImpl).
 */
public abstract class SearchTitleItemBinding extends ViewDataBinding {
    public final TextView txtTitle;

    public SearchTitleItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.txtTitle = root.findViewById(R.id.txtTitle);
    }
}
