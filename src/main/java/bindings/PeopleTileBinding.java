/*
 * Base of the people tile binding. It looks up the title and the list container from the root and
 * holds the variables, leaving setSpanCount and all rebinding to the subclass.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;

import tilemodel.TileItem;

/**
 * Binding of layout/people_tile: a home people tile (title, the overlapping people images in list).
 * Variables: title, item, callback, count, spanCount.
 */
public abstract class PeopleTileBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final FrameLayout list;

    public String mTitle;
    public TileItem mItem;
    public IRecyclerViewClickListener mCallback;
    public int mCount;
    /**
     * The only variable with a declared setter, which subclasses must supply; the other fields are
     * public and have no setter here.
     */
    public int mSpanCount;

    protected PeopleTileBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.txtTitle = root.findViewById(R.id.txtTitle);
        this.list = root.findViewById(R.id.list);
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public abstract void setSpanCount(int spanCount);
}
