package app.binding.recognition;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.oblalin.aurora.R;

/**
 * Binding of layout/nominee_people_item: a nominee card of a nomination (picture, name, title, the
 * share of votes as text and bar, the select tick and the vote checkbox), bound by
 * PeopleItemBindingImpl.
 */
public abstract class PeopleItemBinding extends ViewDataBinding {
    public final View cardContainer;
    public final ImageView imgPeople;
    public final TextView txtName;
    public final TextView txtTitle;
    public final TextView votePercentageText;
    public final LinearProgressIndicator voteProgress;
    public final ImageView imgTickSelect;
    public final LinearLayout layCheckbox;

    protected PeopleItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.cardContainer = root.findViewById(R.id.cardContainer);
        this.imgPeople = root.findViewById(R.id.imgPeople);
        this.txtName = root.findViewById(R.id.txtName);
        this.txtTitle = root.findViewById(R.id.txtTitle);
        this.votePercentageText = root.findViewById(R.id.votePercentageText);
        this.voteProgress = root.findViewById(R.id.voteProgress);
        this.imgTickSelect = root.findViewById(R.id.imgTickSelect);
        this.layCheckbox = root.findViewById(R.id.layCheckbox);
    }
}
