/*
 * Abstract base for a mention list item. It holds the avatar, two icons and a semibold title as
 * final views. It also holds an image loader, a click listener and an item model as mutable
 * fields, which stay null until assigned.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.squareup.picasso.Picasso;
import com.oblalin.aurora.commons.model.common_models.ListOfItem;
import com.oblalin.aurora.commons.mention.util.MentionClickListener;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class MentionItemBaseBinding extends ViewDataBinding {

    public final CircleImageView avatar;
    public final ImageView secondaryIcon;
    public final ImageView icon;
    public final CustomTextView_Semibold title;

    public Picasso mImageLoader;

    public MentionClickListener mListener;

    public ListOfItem mModel;

    /**
     * The parameters arrive as icon, avatar, second icon, title, which differs from the field
     * order. Callers must pass the views in this order.
     */
    public MentionItemBaseBinding(Object bindingComponent, View root, ImageView imageView, CircleImageView circleImageView, ImageView imageView2, CustomTextView_Semibold customTextView_Semibold) {
        // Passing 0 means the base tracks no observable fields.
        super(bindingComponent, root, 0);
        this.icon = imageView;
        this.avatar = circleImageView;
        this.secondaryIcon = imageView2;
        this.title = customTextView_Semibold;
    }
}
