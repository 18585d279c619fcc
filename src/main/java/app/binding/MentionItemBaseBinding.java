package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.u_2;

import com.squareup.picasso.v_2;
import com.oblalin.aurora.commons.mention.models.peopleMention.ListOfItem;
import com.oblalin.aurora.commons.mention.util.MentionClickListener;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class MentionItemBaseBinding extends u_2 {

    public final CircleImageView avatar;
    public final ImageView secondaryIcon;
    public final ImageView icon;
    public final CustomTextView_Semibold title;

    public v_2 mImageLoader;

    public MentionClickListener mListener;

    public ListOfItem mModel;

    /**
     * The two ImageView parameters come first and third; swapping them compiles but mixes up icon
     * and secondary icon. Loader, listener and model stay null until assigned.
     */
    public MentionItemBaseBinding(Object bindingComponent, View root, ImageView imageView, CircleImageView circleImageView, ImageView imageView2, CustomTextView_Semibold customTextView_Semibold) {
        super(0, root, bindingComponent);
        this.icon = imageView;
        this.avatar = circleImageView;
        this.secondaryIcon = imageView2;
        this.title = customTextView_Semibold;
    }
}
