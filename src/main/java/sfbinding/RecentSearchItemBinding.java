package sfbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/recent_search_item: a recent search (icon and name), bound to a Recent_search, the Picasso that loads its picture and the listener its tap goes to (RecentSearchItemBindingImpl).
 */
public abstract class RecentSearchItemBinding extends ViewDataBinding {
    public final ImageView imgIcon;
    public final TextView txtTitle;

    public RecentSearchItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.imgIcon = root.findViewById(R.id.imgIcon);
        this.txtTitle = root.findViewById(R.id.txtTitle);
    }

    public abstract void setIcon(android.graphics.drawable.Drawable icon);
}
