/*
 * Holds the picture, name and designation views of a person row. The adapter sets them itself,
 * including loading the picture, because no variables are bound: executeBindings and invalidateAll
 * do nothing and hasPendingBindings is always false.
 */
package sfbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/search_people_item: a recent person of the search screen (picture, name, designation).
 */
public class SearchPeopleItemBinding extends ViewDataBinding {
    public final ImageView imgPeople;
    public final TextView txtName;
    public final TextView txtDesignation;

    public SearchPeopleItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.imgPeople = root.findViewById(R.id.imgPeople);
        this.txtName = root.findViewById(R.id.txtName);
        this.txtDesignation = root.findViewById(R.id.txtDesignation);
        // Stores this binding as the root view's tag, so the binding can be found from the row's
        // view.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, so nothing here can be set through data binding.
        return false;
    }
}
