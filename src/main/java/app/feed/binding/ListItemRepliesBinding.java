/*
 * Binds one reply row: thirteen views found by id and three variables, namely the reply, its
 * position and a listener. Clicks are wired by bindClicks, which runs from both setFeed and
 * setListener and does nothing until both are non-null, so the two setters may be called in either
 * order. Position is read only when the more button is tapped, so setPosition needs no rebind.
 * None of the setters touches the dirty mask, and setVariable rejects every id, so callers must
 * use the typed setters. The mask follows the usual cycle of -1, then 1 after invalidateAll, then
 * 0 after executeBindings.
 */
package app.feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/list_item_replies: the views that DataBinderMapperImpl hands it, no variables.
 */
public class ListItemRepliesBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    /**
     * The setters never change this mask, so hasPendingBindings says nothing about whether the
     * feed, position or listener were set.
     */
    public long dirtyFlags = -1L;

    /** The reply row's views (author, date, text, link preview, media, like and reply bar, options). */
    public final android.widget.LinearLayout commentContainer;
    public final com.oblalin.aurora.commons.views.customtextview.CircleImageView imageUserProfile;
    public final android.widget.TextView textViewUserName;
    public final android.widget.TextView textViewUserDate;
    public final android.widget.ImageView morebutton;
    public final android.widget.TextView commentTextView;
    public final W4.EventFeedBinding.LinkPreview linkPreview;
    public final android.widget.LinearLayout imagesParentLayout;
    public final android.widget.LinearLayout fileParentLayout;
    public final android.widget.TextView likeTextView;
    public final android.widget.TextView likeCount;
    public final android.widget.TextView replyButton;
    public final View postingComment;

    /** The variables: the reply, its position and the listener its clicks go to. */
    protected com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed mFeed;
    protected Integer mPosition;
    protected com.oblalin.aurora.feed.utils.IFeedListener mListener;

    public ListItemRepliesBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        commentContainer = root.findViewById(com.oblalin.aurora.R.id.commentContainer);
        imageUserProfile = root.findViewById(com.oblalin.aurora.R.id.imageUserProfile);
        textViewUserName = root.findViewById(com.oblalin.aurora.R.id.textViewUserName);
        textViewUserDate = root.findViewById(com.oblalin.aurora.R.id.textViewUserDate);
        morebutton = root.findViewById(com.oblalin.aurora.R.id.morebutton);
        commentTextView = root.findViewById(com.oblalin.aurora.R.id.commentTextView);
        // The linkPreview view is wrapped in a W4.EventFeedBinding.LinkPreview. If the id is
        // absent, the wrapper receives null.
        linkPreview = new W4.EventFeedBinding.LinkPreview(root.findViewById(com.oblalin.aurora.R.id.linkPreview));
        imagesParentLayout = root.findViewById(com.oblalin.aurora.R.id.imagesParentLayout);
        fileParentLayout = root.findViewById(com.oblalin.aurora.R.id.fileParentLayout);
        likeTextView = root.findViewById(com.oblalin.aurora.R.id.likeTextView);
        likeCount = root.findViewById(com.oblalin.aurora.R.id.likeCount);
        replyButton = root.findViewById(com.oblalin.aurora.R.id.replyButton);
        postingComment = root.findViewById(com.oblalin.aurora.R.id.postingComment);
    }

    public com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed getFeed() {
        return mFeed;
    }

    /** The like text toggles the reply's like through the listener; the reply button opens the reply. */
    public void setFeed(com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed feed) {
        mFeed = feed;
        // The click handlers are rebuilt with the new reply, so a recycled row stops acting on its
        // previous reply once both variables are set.
        bindClicks();
    }

    public Integer getPosition() {
        return mPosition;
    }

    public void setPosition(Integer position) {
        // This only stores the position. The more button's handler reads mPosition at tap time, so
        // a later change here takes effect without rebinding.
        mPosition = position;
    }

    public com.oblalin.aurora.feed.utils.IFeedListener getListener() {
        return mListener;
    }

    public void setListener(com.oblalin.aurora.feed.utils.IFeedListener listener) {
        mListener = listener;
        // Wiring is redone so that the handlers act on the new listener, provided a reply has
        // already been set.
        bindClicks();
    }

    private void bindClicks() {
        // Until both a reply and a listener are present, the views keep whatever handlers they
        // already had, or none on a fresh row.
        if (mFeed == null || mListener == null) {
            return;
        }
        // The two FeedActionClickListener constructors take the same values in opposite orders.
        // The (feed, listener) order serves the like text and the (listener, feed) order serves
        // the reply button.
        likeTextView.setOnClickListener(new com.oblalin.aurora.feed.ui.feed_list.view_holders.FeedActionClickListener(mFeed, mListener));
        replyButton.setOnClickListener(new com.oblalin.aurora.feed.ui.feed_list.view_holders.FeedActionClickListener(mListener, mFeed));
        // The more button opens the reply options sheet of a reply screen.
        if (mListener instanceof com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ZeusReplyFragment) {
            // For any other listener the more button's existing handler is left as it is. A null
            // position is passed on as 0, for example showReplyOptions(0) on a row whose position
            // was never set.
            morebutton.setOnClickListener(v -> ((com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ZeusReplyFragment) mListener)
                    .showReplyOptions(mPosition == null ? 0 : mPosition));
        }
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views are written in this pass. Handlers are attached eagerly by the setters
            // instead.
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
