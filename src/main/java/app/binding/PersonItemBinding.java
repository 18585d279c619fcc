/*
 * Binds one person row: executeBindings copies the PeopleItem's department, name and title into
 * three text views, turning null values into empty strings, and attaches a click callback to the
 * root layout. A click runs _internalCallbackOnClick, which passes the current item to the award
 * listener's onTeamMateClick. The constructor calls invalidateAll(), whose bit 8 makes the first
 * pass bind both the texts and the listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.commons.generated.callback.OnClickListener$Listener;
import com.oblalin.aurora.commons.model.people.PeopleItem;
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

import adapters.BindingAdapters;
import callback.ClickCallback;

public final class PersonItemBinding extends AbstractPersonItemBinding implements OnClickListener$Listener {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ClickCallback clickListener;

    static {
        // Registers the avatar's id at binding slot 4.
        sViewsWithIds.put(2131362942, 4);
    }

    public PersonItemBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    private PersonItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root layout, 1 the name, 2 the title, 3 the department and 4 the avatar.
        super(dataBindingComponent, view, (CustomTextView_Regular) bindings[3], (CircleImageView) bindings[4],
                (CustomTextView_Semibold) bindings[1], (CustomTextView_Regular) bindings[2],
                (ConstraintLayout) bindings[0]);
        // The avatar's tag is not cleared, and executeBindings never binds the avatar.
        this.departmentText.setTag(null);
        this.nameText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.clickListener = new ClickCallback(1, 0, this);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Both values are read at click time; without a listener the click is dropped, and a null
        // item is still passed on.
        PeopleItem item = this.peopleItem;
        IManageAwardListener awardListener = this.listener;
        if (awardListener != null) {
            awardListener.onTeamMateClick(item);
        }
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The item is read once, outside the lock, after the flags have been taken.
        PeopleItem item = this.peopleItem;
        // 0xa is bits 2 and 8. After invalidateAll() the flags are 8, so all three texts are rebound.
        long itemFlags = flags & 0xaL;
        String departmentValue = null;
        boolean departmentMissing = false;
        String title;
        String name;
        String department;
        boolean titleMissing;
        boolean nameMissing;
        if (itemFlags != 0L) {
            // A null item makes all three values null, and they become empty strings below.
            if (item != null) {
                title = item.getTitle();
                name = item.getName();
                department = item.getDepartment();
            } else {
                department = null;
                title = null;
                name = null;
            }
            titleMissing = title == null;
            nameMissing = name == null;
            departmentMissing = department == null;
            if (itemFlags != 0L) {
                flags |= titleMissing ? 32L : 16L;
            }
            if ((flags & 0xaL) != 0L) {
                flags |= nameMissing ? 128L : 64L;
            }
            if ((flags & 0xaL) != 0L) {
                flags |= departmentMissing ? 512L : 256L;
            }
        } else {
            department = null;
            title = null;
            name = null;
            titleMissing = false;
            nameMissing = false;
        }
        long bindFlags = 0xaL & flags;
        String nameValue;
        String titleValue;
        if (bindFlags != 0L) {
            // Null becomes "", so a missing value clears any earlier text in the view instead of
            // leaving it; for example name "A", title null and department "B" bind "A", "" and
            // "B".
            nameValue = nameMissing ? "" : name;
            departmentValue = departmentMissing ? "" : department;
            titleValue = titleMissing ? "" : title;
        } else {
            titleValue = null;
            nameValue = null;
        }
        if (bindFlags != 0L) {
            BindingAdapters.bindText(this.departmentText, departmentValue);
            BindingAdapters.bindText(this.nameText, nameValue);
            BindingAdapters.bindText(this.titleText, titleValue);
        }
        // Bit 8 comes only from invalidateAll(), so the listener is attached once per full rebind.
        if ((flags & 8L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 8, which selects both the text block and the listener.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields; notifications are ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected.
        return false;
    }
}
