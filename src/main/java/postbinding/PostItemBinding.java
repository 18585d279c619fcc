/*
 * Hand-written binding for a file row whose only view is its title. The title is pushed straight
 * into the view when the item is set, because executeBindings does nothing.
 */
package postbinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.commons.model.confluence.ConfluenceItem;

/**
 * Binding of layout/list_post_layout: a file row of the sfcore file list (its title), with the item and the
 * context as variables.
 */
public class PostItemBinding extends ViewDataBinding {
    public final View rootLayout;
    public final TextView title;
    protected ConfluenceItem mItem;
    protected Context mContext;

    public PostItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        rootLayout = root;
        // findViewById returns null if the layout has no title view, which is why setItem checks
        // the field before writing.
        title = root.findViewById(com.oblalin.aurora.R.id.title);
    }

    public ConfluenceItem getItem() {
        return mItem;
    }

    public void setItem(ConfluenceItem item) {
        mItem = item;
        // A null item clears the title instead of failing.
        if (title != null) title.setText(item == null ? null : item.getTitle());
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false means the generic variable setter accepts nothing. The item and context
        // reach this binding only through setItem and setContext.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        // The rebind it schedules runs the empty executeBindings, so the text shown stays as
        // setItem last wrote it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
