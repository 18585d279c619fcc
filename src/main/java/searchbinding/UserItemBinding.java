/*
 * Holds the picture, name and subtitle views of a person result row. The binding does no work
 * itself; UserViewHolder sets txtName from the title and txtSubtitle from the content type, then
 * loads imgUser with Picasso or clears it.
 */
package searchbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/search_user_item: a person found by the search (picture, name, subtitle).
 */
public class UserItemBinding extends ViewDataBinding {
    public final ImageView imgUser;
    public final TextView txtName;
    public final TextView txtSubtitle;
    public long mDirtyFlags = 0L;

    public UserItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.imgUser = root.findViewById(R.id.imgUser);
        this.txtName = root.findViewById(R.id.txtName);
        this.txtSubtitle = root.findViewById(R.id.txtSubtitle);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, as mDirtyFlags is 0 and no method here changes it.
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
        // No variables are bound, so this returns false for any id.
        return false;
    }
}
