/*
 * Connects one newsletter sort or filter row's views to its data model. The row's label is written
 * directly when the model is set, so there are no pending bindings to run.
 */
package newsletter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.news_letter.archive.NewsLetterSortAndFilterData;

/**
 * Binding of layout/news_letter_item: one newsletter sort or filter option (its label, the radio
 * box and its fill), bound to a NewsLetterSortAndFilterData. No mapper names this layout, so
 * inflate builds the binding itself.
 */
public class NewsLetterItemBinding extends ViewDataBinding {
    public final LinearLayout layItem;
    public final RelativeLayout layCheckbox;
    public final ImageView imgRadioFill;
    public final TextView txtFilterName;
    protected NewsLetterSortAndFilterData mModel;

    protected NewsLetterItemBinding(Object bindingComponent, View root) {
        // The final 0 declares no observed fields, so the binding never listens for model changes
        // and onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // The inflated layout must contain these ids. If txt_filter_name is missing, txtFilterName
        // is null and setModel throws.
        layItem = root.findViewById(R.id.lay_item);
        layCheckbox = root.findViewById(R.id.lay_checkbox);
        imgRadioFill = root.findViewById(R.id.img_radio_fill);
        txtFilterName = root.findViewById(R.id.txt_filter_name);
    }

    public static NewsLetterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No binding component is passed, so the base class receives null.
        return new NewsLetterItemBinding(null, inflater.inflate(R.layout.news_letter_item, root, attachToRoot));
    }

    public NewsLetterSortAndFilterData getModel() {
        return mModel;
    }

    public void setModel(NewsLetterSortAndFilterData model) {
        mModel = model;
        // The label is set right away. A null model clears it, and later changes inside the model
        // do not reach the view.
        txtFilterName.setText(model == null ? null : model.getTitle());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variableId is ignored, so any NewsLetterSortAndFilterData is taken as the model. Other
        // values return false, which tells the caller nothing was set.
        if (variable instanceof NewsLetterSortAndFilterData) {
            setModel((NewsLetterSortAndFilterData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is deferred here. Together with the empty invalidateAll and the false from
     * hasPendingBindings, this means executePendingBindings does no work.
     */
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
}
