/*
 * Looks up a comment row's eight views by id, tags the root and marks the binding dirty. setItem
 * and setPicasso raise the same bit and request a rebind, so either change redraws the whole row.
 * executeBindings then fills in the author name, message and like count, and loads or clears the
 * avatar through the Picasso instance. setCallback only stores the callback.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem;
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.squareup.picasso.Picasso;

/**
 * Binding of layout/comment_item: shows the comment's author, message and like count, and loads
 * the author's picture with the given loader.
 */
public class CommentItemBindingImpl extends CommentItemBinding {
    public long mDirtyFlags = -1L;

    public CommentItemBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, (ConstraintLayout) root.findViewById(R.id.rootLayout),
                (CustomTextView_Regular) root.findViewById(R.id.authorName),
                (CustomTextView_Semibold) root.findViewById(R.id.dateText),
                (ImageView) root.findViewById(R.id.badgeImage),
                (CircleImageView) root.findViewById(R.id.avatarImage),
                (CustomTextView_Regular) root.findViewById(R.id.bodyText),
                (CustomTextView_Regular) root.findViewById(R.id.likeCount),
                (CustomTextView_Semibold) root.findViewById(R.id.actionText));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(CommentItem item) {
        this.mCommentItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setCallback(IActivityListCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void setPicasso(Picasso picasso) {
        this.mImageLoader = picasso;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CommentItem item = this.mCommentItem;
        // A null item skips every write, so the views keep whatever an earlier item put in them.
        if ((flags & 1L) != 0L && item != null) {
            this.authorName.setText(item.getAuthorName());
            this.bodyText.setText(item.getMessage());
            // The count is turned into text, so 12 becomes "12"; an int passed straight to setText
            // would be read as a string resource id.
            this.likeCount.setText(String.valueOf(item.getLikeCount()));
            String img = item.getAuthorImg();
            // For example, with a loader set and img "", control goes to the else branch, which
            // cancels any pending request for this ImageView and clears it. With no loader, the
            // image is cleared without a cancel.
            if (this.mImageLoader != null && img != null && !img.isEmpty()) {
                this.mImageLoader.load(img).into(this.avatarImage);
            } else {
                if (this.mImageLoader != null) {
                    // Cancelling stops an earlier load for this ImageView, such as one for the
                    // row's previous item, from arriving after the image is cleared.
                    this.mImageLoader.cancelRequest(this.avatarImage);
                }
                this.avatarImage.setImageDrawable(null);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
