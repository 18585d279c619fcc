/*
 * Binds the actions layout of a feed item: the constructor maps the inflated views into 17 slots,
 * passes them to FeedItemBinding, tags the root and requests a full rebind. Three setters store
 * feed, listener and position, and each raises its own dirty bit. executeBindings only wires the
 * two click listeners, and only when the full-rebind bit 0x8 is set. The click handler reads feed,
 * position and listener at click time, so later setter calls take effect without rewiring, and
 * mDirtyFlags is guarded by this object's monitor.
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

public final class FeedItemActionsBinding extends FeedItemBinding implements OnClickListener$Listener {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    /**
     * Built with this binding as its listener; created once in the constructor and reused on every
     * full rebind.
     */
    public final ClickCallback mCallback5;

    public final ClickCallback mCallback6;

    /**
     * Bits are 0x1 feed, 0x2 position, 0x4 listener and 0x8 full rebind; they are read and cleared
     * under the monitor.
     */
    public long mDirtyFlags;

    static {
        // Slots 0 to 2 are absent from this map, so mapBindings fills them from the views' binding
        // tags, which the constructor later clears.
        sViewIds.put(2131364139, 3);
        sViewIds.put(2131362351, 4);
        sViewIds.put(2131362355, 5);
        sViewIds.put(2131364443, 6);
        sViewIds.put(2131362744, 7);
        sViewIds.put(2131362743, 8);
        sViewIds.put(2131363009, 9);
        sViewIds.put(2131363008, 10);
        sViewIds.put(2131363217, 11);
        sViewIds.put(2131364671, 12);
        sViewIds.put(2131364654, 13);
        sViewIds.put(2131364617, 14);
        sViewIds.put(2131364616, 15);
        sViewIds.put(2131361932, 16);
    }

    public FeedItemActionsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the 17-slot array that the private constructor unpacks; the count
        // must be one more than the highest slot index, which is 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewIds));
    }

    private FeedItemActionsBinding(DataBindingComponent bindingComponent, View root, Object[] objs) {
        // This layout has no descriptionText, authorText or eventDetailText, so those base fields
        // get null. Slot 0, the root, becomes footerLayout.
        super(bindingComponent, root, (CustomTextView_Semibold) objs[16], (View) objs[4], (RelativeLayout) objs[5],
                (ImageView) objs[10], (ImageView) objs[9], (LinearLayout) objs[2], (RelativeLayout) objs[1],
                (LinearLayout) objs[11], (RelativeLayout) objs[0], (LinearLayout) objs[3], null, null, null,
                (CustomTextView_Regular) objs[15], (CustomTextView_Semibold) objs[14],
                (CustomTextViewLightEventBottom) objs[13], (CustomTextViewBoldEvent) objs[12]);
        // Overwritten by invalidateAll below, which leaves only 0x8 set.
        mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views.
        contentLayout.setTag(null);
        commentsLayout.setTag(null);
        footerLayout.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        mCallback5 = new ClickCallback(2, 2, this);
        mCallback6 = new ClickCallback(1, 2, this);
        // Schedules the first executeBindings, which is the pass that attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setter called during the rebind
            // sets fresh bits and schedules another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // click listeners are only wired on a full rebind
        if ((dirtyFlags & 0x8) != 0) {
            contentLayout.setOnClickListener(mCallback5);
            commentsLayout.setOnClickListener(mCallback6);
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
            // A value of the wrong type throws ClassCastException; returning false for any other
            // id tells the caller this binding does not hold that variable.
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
        // The field is written before the flag is raised, so the next executeBindings sees the new
        // listener.
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x4;
        }
        // Only the 0x4 bit changes here, and executeBindings ignores it because the click handler
        // reads the listener directly.
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public final void setFeed(Feed Feed) {
        this.feed = Feed;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(155);
        requestRebind();
    }

    @Override
    public final void setPosition(Integer Position) {
        this.position = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(196);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        // Any other sourceId is ignored.
        switch (sourceId) {
            case 1: {

                Feed feed = this.feed;
                Integer Position = this.position;
                IFeedListener listener = this.listener;
                // With no listener a click does nothing; feed and position are passed as they are,
                // and either may be null.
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
