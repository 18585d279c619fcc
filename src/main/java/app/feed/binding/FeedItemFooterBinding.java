/*
 * Binds the footer layout of a feed item. The constructor maps 19 slots, passes them to
 * FeedItemBinding, keeps slot 1 as a share container and requests a full rebind. Setters store
 * feed, listener and position and raise dirty bits. executeBindings attaches the two click
 * listeners on a full rebind, and shows or hides the share container when position or a full
 * rebind is dirty. Clicks read the current feed, position and listener, so only visibility depends
 * on the rebind.
 */
package app.feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed;
import com.oblalin.aurora.commons.views.customtextview.CustomTextViewBoldEvent;
import com.oblalin.aurora.commons.views.customtextview.CustomTextViewLightEventBottom;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.oblalin.aurora.feed.generated.callback.OnClickListener$Listener;
import com.oblalin.aurora.feed.utils.IFeedListener;

import callback.ClickCallback;

public final class FeedItemFooterBinding extends FeedItemBinding implements OnClickListener$Listener {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    /**
     * Built with this binding as its listener; attached to contentLayout on a full rebind.
     */
    public final ClickCallback mCallback16;

    /**
     * Attached to contentContainer on a full rebind.
     */
    public final ClickCallback mCallback17;

    /**
     * Bits are 0x1 feed, 0x2 position, 0x4 listener and 0x8 full rebind; 16 and 32 are set only on
     * the local copy inside executeBindings.
     */
    public long mDirtyFlags;

    /**
     * Kept here because the base class has no field for it; its visibility is the only value this
     * binding computes.
     */
    public final RelativeLayout mShareContainer;

    static {
        // Slots 0 to 3 are absent from this map, so mapBindings fills them from binding tags.
        sViewIds.put(2131364139, 4);
        sViewIds.put(2131364434, 5);
        sViewIds.put(2131362351, 6);
        sViewIds.put(2131364443, 7);
        sViewIds.put(2131362744, 8);
        sViewIds.put(2131362743, 9);
        sViewIds.put(2131363009, 10);
        sViewIds.put(2131363008, 11);
        sViewIds.put(2131363217, 12);
        sViewIds.put(2131364604, 13);
        sViewIds.put(2131364612, 14);
        sViewIds.put(2131364617, 15);
        sViewIds.put(2131364271, 16);
        sViewIds.put(2131364616, 17);
        sViewIds.put(2131361932, 18);
    }

    public FeedItemFooterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewIds));
    }

    private FeedItemFooterBinding(DataBindingComponent bindingComponent, View root, Object[] objs) {
        // This layout has no commentsLayout, eventSubText or categoryText, so those base fields
        // are null. Slot 0, the root, becomes footerLayout.
        super(bindingComponent, root, (CustomTextView_Semibold) objs[18], (View) objs[6], (RelativeLayout) objs[2],
                (ImageView) objs[11], (ImageView) objs[10], (LinearLayout) objs[3], null, (LinearLayout) objs[12],
                (RelativeLayout) objs[0], (LinearLayout) objs[4], (CustomTextView_Regular) objs[16],
                (CustomTextViewBoldEvent) objs[13], (CustomTextViewLightEventBottom) objs[14],
                (CustomTextView_Regular) objs[17], (CustomTextView_Semibold) objs[15], null, null);
        mDirtyFlags = -1L;
        contentContainer.setTag(null);
        contentLayout.setTag(null);
        footerLayout.setTag(null);

        // Assigned after super because the base constructor has no parameter for it; its tag is
        // cleared like those of the other tagged views.
        mShareContainer = (RelativeLayout) objs[1];
        mShareContainer.setTag(null);
        setRootTag(root);
        mCallback16 = new ClickCallback(2, 2, this);
        mCallback17 = new ClickCallback(1, 2, this);
        // The first executeBindings therefore runs with 0x8 set, which attaches the listeners and
        // computes visibility.
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        android.view.View.OnClickListener contentClickListener = this.mCallback17;
        int shareVisibility = 0;
        android.view.View.OnClickListener allCommentsClickListener = this.mCallback16;
        // Mask 10 is 0x8 | 0x2, so visibility is recomputed on a full rebind or a position change,
        // but not for a feed or listener change.
        long dirtyFlags2 = dirtyFlags & 10;
        if (dirtyFlags2 != 0) {
            // the share container is hidden for the item at position 0
            boolean isFirstPosition = safeUnbox(position) == 0;

            if (dirtyFlags2 != 0) {
                if (isFirstPosition) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            shareVisibility = isFirstPosition ? View.GONE : View.VISIBLE;
        }
        // Listener wiring runs only on the full-rebind bit, which is set by invalidateAll.
        if ((dirtyFlags & 8) != 0) {
            contentContainer.setOnClickListener(contentClickListener);
            contentLayout.setOnClickListener(allCommentsClickListener);
        }
        // Uses the same mask as above, so shareVisibility has always been computed before it is
        // applied here.
        if ((dirtyFlags & 10) != 0) {
            mShareContainer.setVisibility(shareVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The ids are those each setter notifies: 155 feed, 29 listener, 196 position.
        if (variableId == 155) {
            // A wrong type throws ClassCastException; an unknown id returns false.
            setFeed((Feed) variable);
        } else if (variableId == 29) {
            setListener((IFeedListener) variable);
        } else if (variableId == 196) {
            setPosition((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setListener(IFeedListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public final void setFeed(Feed Feed) {
        // setFeed only raises 0x1, which executeBindings does not test, so a new feed changes no
        // view until a click reads it.
        this.feed = Feed;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(155);
        requestRebind();
    }

    @Override
    public final void setPosition(Integer Position) {
        // Raises 0x2, which falls inside mask 10, so the next rebind updates the share container's
        // visibility.
        this.position = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(196);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        switch (sourceId) {
            case 1: {

                Feed feed = this.feed;
                Integer Position = this.position;
                IFeedListener listener = this.listener;
                // With no listener the click is dropped.
                if (listener != null) {
                    listener.feedItemContentClick(feed, Position);
                }
                break;
            }
            case 2: {

                Feed feed = this.feed;
                Integer Position = this.position;
                IFeedListener listener = this.listener;
                if (listener != null) {
                    listener.feedItemAllCommentsClick(feed, Position);
                }
                break;
            }
        }
    }
}
