/*
 * Abstract binding of a filter value row: it finds the check mark, name and count views by id
 * once, and a subclass fills them.
 */
package enterprise.search.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/enterprise_filter_item: a filter value row (check mark, label, count), bound by
 * SubFilterBinding.
 */
public abstract class FilterBinding extends ViewDataBinding {
    public final ImageView imgCheck;
    public final TextView txtFilterName;
    public final TextView txtFilterCount;

    protected FilterBinding(Object bindingComponent, View root) {
        // Zero local fields: no observable field is tracked, so only explicit rebinds update these
        // views.
        super(bindingComponent, root, 0);
        this.imgCheck = root.findViewById(R.id.imgCheck);
        this.txtFilterName = root.findViewById(R.id.txtFilterName);
        this.txtFilterCount = root.findViewById(R.id.txtFilterCount);
    }
}
