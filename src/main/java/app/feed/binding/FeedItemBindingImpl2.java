/*
 * Concrete binding for the nomination feed row: at construction it finds the row's views by id,
 * tags the root and marks everything dirty. The item, position, callback, image loader and hide
 * flag are public fields. setHideNominationPost stores the flag, sets bit 0x20 and requests a
 * rebind. executeBindings takes and clears the bits under the lock and, when 0x20 was set, shows
 * or hides the nomination card.
 */
package app.feed.binding;

import android.view.View;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed;
import com.oblalin.aurora.feed.utils.IFeedListener;
import com.squareup.picasso.Picasso;

/** Binding of list_item_nomination_feed with its variables; the holder sets them and marks them dirty. */
public class FeedItemBindingImpl2 extends FeedItemBinding2 {
    public Feed mItem;
    public Integer mPosition;
    public IFeedListener mFeedCallback;
    public Picasso mPicasso;
    public Boolean mHideNominationPost;
    public long mDirtyFlags = -1L;

    public FeedItemBindingImpl2(Object bindingComponent, View root) {
        // Ids are listed in the slot order that FeedItemBinding2 casts. An id missing from the
        // inflated layout gives a null field.
        super(bindingComponent, root, new Object[]{
                root.findViewById(R.id.commentTextView), root.findViewById(R.id.textViewUserName),
                root.findViewById(R.id.textViewUserDate), root.findViewById(R.id.ivFeedLike),
                root.findViewById(R.id.likeCount), root.findViewById(R.id.groupLastComment),
                root.findViewById(R.id.lastUserImage), root.findViewById(R.id.tvRecentCommentTitle),
                root.findViewById(R.id.tvMentionedName), root.findViewById(R.id.lastComment),
                root.findViewById(R.id.cardComment), root.findViewById(R.id.imageComment),
                root.findViewById(R.id.containerComment), root.findViewById(R.id.viewGroup2)});
        // Tags the root so the binding can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHideNominationPost(Boolean hideNominationPost) {
        mHideNominationPost = hideNominationPost;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    /** Public so the holder can schedule a rebind after setting a variable. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then clearing under the lock means bits set during this pass wait for
            // the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The nomination card is shown only for nomination posts.
        if ((dirtyFlags & 0x20L) != 0 && nominationLayout.parent != null) {
            // Only Boolean.TRUE hides the card; null or false shows it. On the first pass
            // mDirtyFlags is still -1, so bit 0x20 is set, and with the flag still null the card
            // starts visible.
            nominationLayout.parent.setVisibility(Boolean.TRUE.equals(mHideNominationPost) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // ORed in so that pending bits such as 0x20 survive. On its own, 0x80 only makes
            // hasPendingBindings true.
            mDirtyFlags |= 0x80L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
