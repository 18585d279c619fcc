package sfbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/recognize_people_item: a person row of the recognize screen (picture, name, designation, location, follow button), its picture loaded by the Picasso given (RecognizePeopleItemBindingImpl).
 */
public abstract class RecognizePeopleItemBinding extends ViewDataBinding {
    public final View layoutPeople;
    public final ImageView imgPeople;
    public final TextView txtPeopleName;
    public final TextView txtPeopleDesignation;
    public final TextView txtPeopleLocation;
    public final TextView btnFollow;

    public RecognizePeopleItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.layoutPeople = root.findViewById(R.id.layoutPeople);
        this.imgPeople = root.findViewById(R.id.imgPeople);
        this.txtPeopleName = root.findViewById(R.id.txtPeopleName);
        this.txtPeopleDesignation = root.findViewById(R.id.txtPeopleDesignation);
        this.txtPeopleLocation = root.findViewById(R.id.txtPeopleLocation);
        this.btnFollow = root.findViewById(R.id.btnFollow);
    }
}
