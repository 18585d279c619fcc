/*
 * Fills a person card from public fields: the constructor sets one click handler on the root, and
 * executeBindings writes the name, title and photo according to the dirty bits.
 */
package peoplebinding;

import android.view.View;

import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;
import com.squareup.picasso.Picasso;

/** Shows the person (name, title, photo loaded with picasso); a tap hands the person to callback. Bits: 1 picasso, 2 data, 4 callback. */
public class PersonItemBinding extends PersonBinding {
    /**
     * Assigning these fields sets no dirty bit; invalidateAll marks all three and requests a
     * rebind, so it is the call that makes a new data or picasso show.
     */
    public PeopleListItemEntity data;
    public IRecyclerViewClickListener callback;
    public Picasso picasso;
    public long dirtyFlags = -1L;

    public PersonItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // Reads callback and data at tap time, so both can be set after construction; a tap while
        // either is still null does nothing.
        root.setOnClickListener(v -> {
            if (callback != null && data != null) {
                callback.onItemClick(data);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // With data null, the name and title keep whatever they showed before.
        if ((flags & 2L) != 0L && data != null) {
            if (txtName != null) txtName.setText(data.name);
            if (txtTitle != null) txtTitle.setText(data.title);
        }
        if ((flags & 3L) != 0L && data != null && picasso != null && imgPerson != null) {
            if (data.img != null && !data.img.isEmpty()) {
                picasso.load(data.img).into(imgPerson);
            } else {
                // Cancels any pending load and clears the drawable, so a reused card without a
                // photo does not show the previous person's.
                picasso.cancelRequest(imgPerson);
                imgPerson.setImageDrawable(null);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 7L;
        }
        requestRebind();
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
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
