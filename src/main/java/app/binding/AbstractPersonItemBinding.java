/*
 * Abstract row binding for one person: it holds department, name and title text views, a circular
 * avatar and the root layout, plus the PeopleItem and award listener that a subclass reads when
 * binding and on click.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oblalin.aurora.commons.model.people.PeopleItem;
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class AbstractPersonItemBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Both variables start null and are plain fields; PersonItemBinding reads them at click time,
     * and reads peopleItem also when binding.
     */
    public PeopleItem peopleItem;
    public IManageAwardListener listener;
    public final CustomTextView_Regular departmentText;
    public final CircleImageView avatarImage;
    public final CustomTextView_Semibold nameText;
    public final CustomTextView_Regular titleText;
    public final ConstraintLayout rootLayout;

    public AbstractPersonItemBinding(Object dataBindingComponent, View view, CustomTextView_Regular departmentText,
            CircleImageView avatarImage, CustomTextView_Semibold nameText, CustomTextView_Regular titleText,
            ConstraintLayout rootLayout) {
        // No observation slots are reserved.
        super(dataBindingComponent, view, 0);
        this.departmentText = departmentText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }
}
