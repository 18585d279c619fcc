/*
 * Declares the views of a nomination feed row as public final fields, filled from an array the
 * subclass builds, plus a binding for the nomination card. The hide-nomination setter is left to
 * the subclass, which decides how the flag reaches the views.
 */
package app.feed.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.customtextview.CircleImageView;

/** Binding of layout list_item_nomination_feed: a post with its nomination card, likes and last comment. */
public abstract class FeedItemBinding2 extends ViewDataBinding {
    public final TextView commentTextView;
    public final TextView textViewUserName;
    public final TextView textViewUserDate;
    public final FeedNominationCardBinding nominationLayout;
    public final ImageView ivFeedLike;
    public final TextView likeCount;
    public final View groupLastComment;
    public final CircleImageView lastUserImage;
    public final TextView tvRecentCommentTitle;
    public final TextView tvMentionedName;
    public final TextView lastComment;
    public final View cardComment;
    public final ImageView imageComment;
    public final View containerComment;
    public final View viewGroup2;

    protected FeedItemBinding2(Object bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        // Slots 0 to 13 go to the fields in the order assigned here. The nomination card takes no
        // slot, so views[3] is ivFeedLike. A slot holding the wrong view type throws
        // ClassCastException, while a null slot leaves its field null.
        commentTextView = (TextView) views[0];
        textViewUserName = (TextView) views[1];
        textViewUserDate = (TextView) views[2];
        ivFeedLike = (ImageView) views[3];
        likeCount = (TextView) views[4];
        groupLastComment = (View) views[5];
        lastUserImage = (CircleImageView) views[6];
        tvRecentCommentTitle = (TextView) views[7];
        tvMentionedName = (TextView) views[8];
        lastComment = (TextView) views[9];
        cardComment = (View) views[10];
        imageComment = (ImageView) views[11];
        containerComment = (View) views[12];
        viewGroup2 = (View) views[13];
        // Built from the row root rather than from a slot.
        nominationLayout = new FeedNominationCardBinding(root);
    }

    public abstract void setHideNominationPost(Boolean hideNominationPost);
}
