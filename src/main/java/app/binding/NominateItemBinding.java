/*
 * Abstract base for the single-selection person row. It keeps the seven row views that a subclass
 * passes in and declares setItem and setPicasso. NominateItemBindingImpl implements these by
 * marking dirty bits and then rebinding the name and the avatar.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.people.PeopleItem;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.squareup.picasso.Picasso;

/**
 * Base binding of a person row with a single-selection radio: its container, avatar, name, title
 * and department texts and the radio, bound to a PeopleItem and the loader of its avatar.
 */
public abstract class NominateItemBinding extends ViewDataBinding {
    public final ConstraintLayout itemContainer;
    public final CircleImageView avatarImage;
    public final CustomTextView_Semibold nameText;
    public final CustomTextView_Regular titleText;
    public final CustomTextView_Regular departmentText;
    public final LinearLayout layCheckbox;
    public final ImageView imgRadioFill;

    /**
     * The views arrive in a different order from the field list: the radio fill comes first and
     * the name last. A caller must follow this parameter order, not the field order.
     * localFieldCount goes to the base class unchanged.
     */
    protected NominateItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView imgRadioFill,
            LinearLayout layCheckbox, ConstraintLayout itemContainer, CircleImageView avatarImage,
            CustomTextView_Regular departmentText, CustomTextView_Regular titleText, CustomTextView_Semibold nameText) {
        super(bindingComponent, root, localFieldCount);
        this.imgRadioFill = imgRadioFill;
        this.layCheckbox = layCheckbox;
        this.itemContainer = itemContainer;
        this.avatarImage = avatarImage;
        this.departmentText = departmentText;
        this.titleText = titleText;
        this.nameText = nameText;
    }

    /**
     * Accepts null; the shown implementation then sets a null name.
     */
    public abstract void setItem(PeopleItem item);

    public abstract void setPicasso(Picasso picasso);
}
