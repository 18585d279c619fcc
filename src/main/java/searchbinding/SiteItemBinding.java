/*
 * Holds the image and name views of a site result row; executeBindings and invalidateAll do
 * nothing, and SiteViewHolder fills the name and loads or clears the image with Picasso.
 */
package searchbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/search_site_item: a site found by the search (image, name).
 */
public class SiteItemBinding extends ViewDataBinding {
    public final ImageView imgSite;
    public final TextView txtName;
    public long mDirtyFlags = 0L;

    public SiteItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.imgSite = root.findViewById(R.id.imgSite);
        this.txtName = root.findViewById(R.id.txtName);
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
        // Always false, because mDirtyFlags stays 0 and nothing here sets a bit.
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
        // False for every id: the row takes no layout variables.
        return false;
    }
}
