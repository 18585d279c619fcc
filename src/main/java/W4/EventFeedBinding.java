/*
 * Holds the views of one feed post row, each looked up by id once in the constructor, and groups
 * each included block in a small nested holder. The feed, listener and position variables are
 * stored by plain setters. Setting the feed or the listener rewires the row's clicks once both are
 * present, so either order works. Nothing is bound automatically: executeBindings, invalidateAll
 * and hasPendingBindings do nothing, and setVariable chooses the variable by the type of the
 * value, not its id.
 */
package W4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.feed.ui.feed_list.view_holders.FeedActionClickListener;
import com.oblalin.aurora.feed.utils.IFeedListener;

/**
 * Binding of a feed post row (layout/list_item_feed_post, bound as ListItemFeedPostBinding): one feed post (author row, text, link preview, shared
 * content, media, like/comment bar, latest reply, social campaign block, removed notices), with
 * the variables feed, feedListener and position. The included blocks are held as small view
 * groups below; FeedItemViewHolder and feed.render.FeedItemViews fill the views.
 */
public class EventFeedBinding extends ViewDataBinding {
    public final LinearLayout userLayout;
    public final CircleImageView imageUserProfile;
    public final TextView textViewUserName;
    public final TextView textViewUserDate;
    /**
     * morebutton gets a click only when the listener is a zeus FeedPostOptionAction; otherwise it
     * keeps whatever click it already had.
     */
    public final ImageView morebutton;
    public final TextView commentTextView;
    public final View bottomlines;
    public final View contentGroupSeperator;
    public final LinearLayout likeParentLayout;
    public final ImageView likeIcon;
    public final TextView likeCount;
    public final LinearLayout commentButton;
    public final View postingComment;
    public final LinearLayout imagesParentLayout;
    public final LinearLayout fileParentLayout;
    public final LinearLayout linkPreviewCampaign;
    public final LinearLayout removePostLayout;
    public final LinearLayout removePostLayout3;
    public final TextView removedText;
    public final TextView removedGroupText;
    public final LinkPreview linkPreview;
    public final SharedContent sharedContentLayout;
    public final CommentFailed layoutCommentFailed;
    public final LastReply lastReplyLayout;
    public final CampaignLayout campaignLayout;
    public final EventMain clEventMain;

    protected Feed mFeed;
    protected IFeedListener mFeedListener;
    /**
     * mPosition may stay null, in which case the options sheet is given position 0.
     */
    protected Integer mPosition;

    public EventFeedBinding(Object bindingComponent, View root) {
        // The 0 is the count of observable local fields, so onFieldChange never has a change to
        // report.
        super(bindingComponent, root, 0);
        userLayout = root.findViewById(R.id.userLayout);
        imageUserProfile = root.findViewById(R.id.imageUserProfile);
        textViewUserName = root.findViewById(R.id.textViewUserName);
        textViewUserDate = root.findViewById(R.id.textViewUserDate);
        morebutton = root.findViewById(R.id.morebutton);
        commentTextView = root.findViewById(R.id.commentTextView);
        bottomlines = root.findViewById(R.id.bottomlines);
        contentGroupSeperator = root.findViewById(R.id.contentGroupSeperator);
        likeParentLayout = root.findViewById(R.id.likeParentLayout);
        likeIcon = root.findViewById(R.id.likeIcon);
        likeCount = root.findViewById(R.id.likeCount);
        commentButton = root.findViewById(R.id.commentButton);
        postingComment = root.findViewById(R.id.postingComment);
        imagesParentLayout = root.findViewById(R.id.imagesParentLayout);
        fileParentLayout = root.findViewById(R.id.fileParentLayout);
        linkPreviewCampaign = root.findViewById(R.id.linkPreviewCampaign);
        removePostLayout = root.findViewById(R.id.removePostLayout);
        removePostLayout3 = root.findViewById(R.id.removePostLayout3);
        removedText = root.findViewById(R.id.removedText);
        removedGroupText = root.findViewById(R.id.removedGroupText);
        // LinkPreview, SharedContent, CommentFailed, LastReply and CampaignLayout look up their
        // views inside the view with the block's id, so each of these blocks must be present in
        // the layout for its holder to be built.
        linkPreview = new LinkPreview(root.findViewById(R.id.linkPreview));
        // EventMain is given the whole row instead of one block, so imgPreview is found anywhere
        // in the row.
        clEventMain = new EventMain(root);
        sharedContentLayout = new SharedContent(root.findViewById(R.id.sharedContentLayout));
        layoutCommentFailed = new CommentFailed(root.findViewById(R.id.layoutCommentFailed));
        lastReplyLayout = new LastReply(root.findViewById(R.id.lastReplyLayout));
        campaignLayout = new CampaignLayout(root.findViewById(R.id.campaignLayout));
    }

    public Feed getFeed() {
        return mFeed;
    }

    /**
     * Setting a new feed rewires the clicks, so a recycled row's like bar, comment button and more
     * button act on the new post once a listener is present.
     */
    public void setFeed(Feed feed) {
        mFeed = feed;
        bindClicks();
    }

    public IFeedListener getFeedListener() {
        return mFeedListener;
    }

    public void setFeedListener(IFeedListener feedListener) {
        mFeedListener = feedListener;
        bindClicks();
    }

    /** The like bar toggles the post's like; the comment button and the text open the post. */
    private void bindClicks() {
        // While either variable is null no click is wired, and the call to the second setter does
        // the wiring. Listeners wired earlier are left in place.
        if (mFeed == null || mFeedListener == null) {
            return;
        }
        // Keep the argument order as written: the like bar passes (feed, listener) and the comment
        // button (listener, feed), and each order picks a different FeedActionClickListener
        // constructor.
        likeParentLayout.setOnClickListener(new FeedActionClickListener(mFeed, mFeedListener));
        commentButton.setOnClickListener(new FeedActionClickListener(mFeedListener, mFeed));
        // The more button opens the post options sheet of a host that acts on them.
        if (mFeedListener instanceof com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction) {
            // The feed is copied into a local, so a click uses the post that was bound when the
            // click was wired. mFeedListener and mPosition are read when the click happens, so a
            // later setPosition changes the position passed.
            Feed feed = mFeed;
            // The view's context is cast to Activity, so the row must sit in an activity context.
            // The fourth argument is true when UserPrefs.getPeopleId equals the author's people
            // id. The fifth is true only when the moderation status is exactly "reported".
            morebutton.setOnClickListener(v -> com.oblalin.aurora.zeus.utils.FeedDialogUtils.showFeedPostOptions(
                    (android.app.Activity) v.getContext(), (com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction) mFeedListener,
                    feed.getHighlight(), mPosition == null ? 0 : mPosition,
                    feed.getAuthoredBy() != null && app.prefs.UserPrefs.getPeopleId().equals(feed.getAuthoredBy().getPeopleId()),
                    feed.getModerationResult() != null && "reported".equals(feed.getModerationResult().getStatus())));
        }
    }

    public Integer getPosition() {
        return mPosition;
    }

    public void setPosition(Integer position) {
        mPosition = position;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The types are checked in this order. An Integer always sets the position, whatever its
        // variable id, and null matches no type, so it returns false.
        if (variable instanceof Feed) {
            setFeed((Feed) variable);
        } else if (variable instanceof IFeedListener) {
            setFeedListener((IFeedListener) variable);
        } else if (variable instanceof Integer) {
            setPosition((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Left empty, so a binding pass changes no view; the views change only when other code sets
     * them.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /** The link preview block: the first link's title, host and image. */
    /** The event card's main block; imgPreview's tag holds the preview's link. */
    public static class EventMain {
        public final ImageView imgPreview;

        public EventMain(View root) {
            imgPreview = root.findViewById(R.id.imgPreview);
        }
    }

    public static class LinkPreview {
        /**
         * root is the block's own view, the one the three fields below are looked up in.
         */
        public final View root;
        public final TextView linkTitle;
        public final TextView linkUrl;
        public final ImageView linkImage;

        public LinkPreview(View root) {
            this.root = root;
            linkTitle = root.findViewById(R.id.linkTitle);
            linkUrl = root.findViewById(R.id.linkUrl);
            linkImage = root.findViewById(R.id.linkImage);
        }
    }

    /** The block of the content (or post) that this post shares. */
    public static class SharedContent {
        public final View root;
        public final TextView sharedTitle;
        public final TextView sharedSummary;
        public final ImageView sharedImage;

        SharedContent(View root) {
            this.root = root;
            sharedTitle = root.findViewById(R.id.sharedTitle);
            sharedSummary = root.findViewById(R.id.sharedSummary);
            sharedImage = root.findViewById(R.id.sharedImage);
        }
    }

    /** The notice shown when a post could not be sent. */
    public static class CommentFailed {
        public final View root;
        public final TextView regularText;

        public CommentFailed(View root) {
            this.root = root;
            regularText = root.findViewById(R.id.commentFailedText);
        }
    }

    /** The latest reply under the post. */
    public static class LastReply {
        public final View root;
        public final LinearLayout lastreplyparentlayout;
        public final View divider;
        public final CircleImageView lastUserImage;
        public final TextView lastReplyCount;
        public final TextView lastUserName;
        public final TextView lastComment;
        public final LinearLayout lastCommentLayout;
        public final LinearLayout removePostLayout2;
        public final TextView removedText;

        LastReply(View root) {
            this.root = root;
            // The block's root must itself be a LinearLayout or this cast throws
            // ClassCastException; lastreplyparentlayout and root are the same view.
            lastreplyparentlayout = (LinearLayout) root;
            divider = root.findViewById(R.id.lastReplyDivider);
            lastUserImage = root.findViewById(R.id.lastUserImage);
            lastReplyCount = root.findViewById(R.id.lastReplyCount);
            lastUserName = root.findViewById(R.id.lastUserName);
            lastComment = root.findViewById(R.id.lastComment);
            lastCommentLayout = root.findViewById(R.id.lastCommentLayout);
            removePostLayout2 = root.findViewById(R.id.removePostLayout2);
            // This is looked up under its own id, so it is a different view from the row's
            // removedText field.
            removedText = root.findViewById(R.id.lastReplyRemovedText);
        }
    }

    /** The social campaign block: the link preview, the per-network counts and the share button. */
    public static class CampaignLayout {
        public final View root;
        public final LinearLayout linkMainLayout;
        public final BottomBar bottomBar;
        public final View hasSharedTwitter;
        public final View hasSharedFacebook;
        public final View hasSharedlinkedin;
        public final TextView shareCampaignButton;
        public final TextView facebookCount;
        public final LinearLayout facebookLayout;
        public final TextView twitterCount;
        public final LinearLayout twitterLayout;
        public final TextView linkedinCount;
        public final LinearLayout linkedinLayout;
        public final LinearLayout noImageCampaignParent;
        public final LinearLayout linkLayoutCampaignParent;
        public final TextView campaignUrlText;
        public final TextView linkTitleCampaign;
        public final LinearLayout campaignTextLayout;
        public final ImageView linkImagePreviewCampaign;
        public final ImageView placeholderlinkPreviewCampaign;

        CampaignLayout(View root) {
            this.root = root;
            linkMainLayout = root.findViewById(R.id.linkMainLayout);
            // The bottom bar is looked up inside the campaign block and wrapped in its own holder.
            bottomBar = new BottomBar(root.findViewById(R.id.campaignBottomBar));
            hasSharedTwitter = root.findViewById(R.id.hasSharedTwitter);
            hasSharedFacebook = root.findViewById(R.id.hasSharedFacebook);
            hasSharedlinkedin = root.findViewById(R.id.hasSharedlinkedin);
            shareCampaignButton = root.findViewById(R.id.shareCampaignButton);
            facebookCount = root.findViewById(R.id.facebookCount);
            facebookLayout = root.findViewById(R.id.facebookLayout);
            twitterCount = root.findViewById(R.id.twitterCount);
            twitterLayout = root.findViewById(R.id.twitterLayout);
            linkedinCount = root.findViewById(R.id.linkedinCount);
            linkedinLayout = root.findViewById(R.id.linkedinLayout);
            noImageCampaignParent = root.findViewById(R.id.noImageCampaignParent);
            linkLayoutCampaignParent = root.findViewById(R.id.linkLayoutCampaignParent);
            campaignUrlText = root.findViewById(R.id.campaignUrlText);
            linkTitleCampaign = root.findViewById(R.id.linkTitleCampaign);
            campaignTextLayout = root.findViewById(R.id.campaignTextLayout);
            linkImagePreviewCampaign = root.findViewById(R.id.linkImagePreviewCampaign);
            placeholderlinkPreviewCampaign = root.findViewById(R.id.placeholderlinkPreviewCampaign);
        }
    }

    /** The bar shown instead of the campaign block when the campaign has ended. */
    public static class BottomBar {
        public final View root;

        /**
         * Only the root is held; nothing inside the bar is looked up.
         */
        BottomBar(View root) {
            this.root = root;
        }
    }
}
