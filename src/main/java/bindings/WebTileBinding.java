package bindings;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;

import tilemodel.ItemUiState;

/**
 * Binding of layout/web_tile: a home web tile (title, the tile's HTML in webViewHtml).
 * Variables: itemUi, title, callback.
 */
public abstract class WebTileBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final WebView webViewHtml;

    public ItemUiState mItemUi;
    public String mTitle;
    public IRecyclerViewClickListener mCallback;

    protected WebTileBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.txtTitle = root.findViewById(R.id.txtTitle);
        this.webViewHtml = root.findViewById(R.id.webViewHtml);
    }
}
