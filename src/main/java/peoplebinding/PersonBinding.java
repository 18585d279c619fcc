/*
 * Looks up the card's views once, in the constructor, for subclasses such as PersonItemBinding to
 * fill.
 */
package peoplebinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/item_person_contentcard: a person card of a zeus people tile (container,
 * photo, name, title, demo badge).
 */
public abstract class PersonBinding extends ViewDataBinding {
    public final View container;
    public final ImageView imgPerson;
    public final TextView txtName;
    public final TextView txtTitle;
    public final View demo;

    protected PersonBinding(Object bindingComponent, View root) {
        // The 0 tells ViewDataBinding that no observable fields are tracked; each findViewById
        // result is null if the layout lacks that id.
        super(bindingComponent, root, 0);
        this.container = root.findViewById(R.id.container);
        this.imgPerson = root.findViewById(R.id.imgPerson);
        this.txtName = root.findViewById(R.id.txtName);
        this.txtTitle = root.findViewById(R.id.txtTitle);
        this.demo = root.findViewById(R.id.demo);
    }
}
