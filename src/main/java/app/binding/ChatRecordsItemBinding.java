/*
 * Looks up a chat notification row's views by id, tags the root and calls invalidateAll to request
 * the first bind. setItem raises bit 1 and requests a rebind, and executeBindings then writes the
 * chat name and the badge count. The tap listener reads mItem and mClick at tap time, so later
 * setItem or setClick calls take effect without registering a new listener.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.chat.notifications.ChatNotificationClick;
import com.oblalin.aurora.commons.model.chat.notifications.ChatRecordsItem;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binding of layout/chat_records_item: a chat notification row with the chat's name, its date, the
 * unread badge and the divider above it; a tap on the row goes to click with the record.
 */
public class ChatRecordsItemBinding extends ViewDataBinding {
    public final CustomTextView_Semibold nameText;
    public final CustomTextView_Regular dateText;
    public final FrameLayout framePill;
    public final CustomTextView_Regular badgeCountTextView;
    public final View divider;
    protected ChatRecordsItem mItem;
    protected ChatNotificationClick mClick;
    public long mDirtyFlags = -1L;

    public ChatRecordsItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.nameText = root.findViewById(R.id.nameText);
        this.dateText = root.findViewById(R.id.dateText);
        this.framePill = root.findViewById(R.id.framePill);
        this.badgeCountTextView = root.findViewById(R.id.badgeCountTextView);
        this.divider = root.findViewById(R.id.divider);
        // A tap with no click handler does nothing, and a tap before setItem passes a null item to
        // the handler.
        root.setOnClickListener(v -> {
            if (mClick != null) {
                mClick.onChatNotificationClick(mItem);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public ChatRecordsItem getItem() {
        return mItem;
    }

    public void setItem(ChatRecordsItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public ChatNotificationClick getClick() {
        return mClick;
    }

    public void setClick(ChatNotificationClick click) {
        // Needs no rebind, because the root's listener reads this field when the row is tapped and
        // executeBindings never uses it.
        this.mClick = click;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a setItem made during the bind
            // sets a new bit and triggers another pass instead of being lost.
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ChatRecordsItem item = this.mItem;
        if ((flags & 1L) != 0L) {
            // A null item clears the name, but the badge is written either way. Its count comes
            // from a static call that takes no item, so every row shows the same value.
            this.nameText.setText(item != null ? item.getChatName() : null);
            // The badge shows the unread chat count that the adapter shows and sizes it by.
            this.badgeCountTextView.setText(String.valueOf(app.events2.AppSettings.getChatCount()));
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
