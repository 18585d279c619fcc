/*
 * Binds one filter row to an EnterpriseSearchFixFilterModel without deferred bindings. setModel
 * writes the name straight into its view, so there are never pending bindings and executeBindings
 * has nothing to do. inflate builds the binding directly from the inflated layout. Of the four
 * views found here, this class itself writes only the name label.
 */
package enterprise.search.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.enterprise_search.filter.EnterpriseSearchFixFilterModel;

/**
 * Binding of layout/filter_item: one enterprise-search filter row (its label, the radio box and
 * its fill), bound to an EnterpriseSearchFixFilterModel. No mapper names this layout, so inflate
 * builds the binding itself.
 */
public class FilterItemBinding extends ViewDataBinding {
    public final LinearLayout layItem;
    public final RelativeLayout layCheckbox;
    public final ImageView imgRadioFill;
    public final TextView txtFilterName;
    protected EnterpriseSearchFixFilterModel mModel;

    protected FilterItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        layItem = root.findViewById(R.id.lay_item);
        layCheckbox = root.findViewById(R.id.lay_checkbox);
        imgRadioFill = root.findViewById(R.id.img_radio_fill);
        txtFilterName = root.findViewById(R.id.txt_filter_name);
    }

    public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The binding component is null, and attachToRoot is passed through to the inflater
        // unchanged.
        return new FilterItemBinding(null, inflater.inflate(R.layout.filter_item, root, attachToRoot));
    }

    public EnterpriseSearchFixFilterModel getModel() {
        return mModel;
    }

    public void setModel(EnterpriseSearchFixFilterModel model) {
        mModel = model;
        // Binds immediately rather than through executeBindings. A null model clears the label,
        // and the checkbox views stay as they are.
        txtFilterName.setText(model == null ? null : model.getName());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any EnterpriseSearchFixFilterModel is accepted whatever variableId says. Every other
        // type is refused.
        if (variable instanceof EnterpriseSearchFixFilterModel) {
            setModel((EnterpriseSearchFixFilterModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports false because setModel has already applied its change, so a pending-bindings
        // check finds nothing left to run.
        return false;
    }
}
