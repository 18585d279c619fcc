/*
 * Declares the abstract data binding for a comment row. It keeps eight view references from the
 * inflated layout and three bindable variables: a CommentItem, an IActivityListCallback and a
 * Picasso loader. Nothing shown here writes to a view. How the variables reach the views is left
 * to the subclass that implements the three abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.recognition_hub.CommentItem;
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class CommentItemBinding extends ViewDataBinding {

    /**
     * These variable fields are not final and start out null. The abstract setters are the only
     * shown way in, and whether they store into these fields is up to the subclass.
     */
    public CommentItem mCommentItem;

    public IActivityListCallback mCallback;

    public com.squareup.picasso.Picasso mImageLoader;

    /**
     * Each view field is final and assigned once in the constructor, so a binding keeps the same
     * views for its whole life. A null argument stays null.
     */
    public final ConstraintLayout rootLayout;

    public final CustomTextView_Regular authorName;

    public final CustomTextView_Semibold dateText;

    public final ImageView badgeImage;

    public final CircleImageView avatarImage;

    public final CustomTextView_Regular bodyText;

    public final CustomTextView_Regular likeCount;

    public final CustomTextView_Semibold actionText;

    /**
     * All eight views are stored as given. The ViewDataBinding superclass receives bindingComponent, view and 0 in that
     * order.
     */
    public CommentItemBinding(Object bindingComponent, View view, ConstraintLayout rootLayout, CustomTextView_Regular authorName, CustomTextView_Semibold dateText, ImageView badgeImage, CircleImageView avatarImage, CustomTextView_Regular bodyText, CustomTextView_Regular likeCount, CustomTextView_Semibold actionText) {
        super(bindingComponent, view, 0);
        this.rootLayout = rootLayout;
        this.authorName = authorName;
        this.dateText = dateText;
        this.badgeImage = badgeImage;
        this.avatarImage = avatarImage;
        this.bodyText = bodyText;
        this.likeCount = likeCount;
        this.actionText = actionText;
    }

    public abstract void setItem(CommentItem item);

    public abstract void setCallback(IActivityListCallback callback);

    public abstract void setPicasso(com.squareup.picasso.Picasso picasso);
}
