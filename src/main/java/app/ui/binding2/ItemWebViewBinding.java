/*
 * Wraps the inflated web tile so a caller can push a title, a listener and params through setters.
 * Each setter marks its dirty bit and asks for a rebind, and executeBindings later copies only the
 * title into its view. The listener and params are read when the header is tapped rather than at
 * bind time, so later changes to them apply without any rebind.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/item_web_view: a web tile (its title and the page); a tap on the header hands the header to the click listener. Bits: 1 title, 2 clickListener, 4 params.
 */
public class ItemWebViewBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final WebView webViewHtml;

    protected String mTitle;
    protected IRecyclerViewClickListener mClickListener;
    protected header.HeaderParams mParams;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending from the start; the
     * constructor's invalidateAll then narrows it to 7.
     */
    public long mDirtyFlags = -1L;

    public ItemWebViewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtTitle = root.findViewById(R.id.txtTitle);
        webViewHtml = root.findViewById(R.id.webViewHtml);
        // The lambda reads mClickListener and mParams at the moment of the tap; with no listener
        // the tap does nothing, and params may still be null.
        txtTitle.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onItemClick(mParams);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
        // The bit is set under the same monitor that executeBindings uses to take and zero the
        // flags, so a change made during a rebind is not lost.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public IRecyclerViewClickListener getClickListener() {
        return mClickListener;
    }

    public void setClickListener(IRecyclerViewClickListener clickListener) {
        mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    public header.HeaderParams getParams() {
        return mParams;
    }

    public void setParams(header.HeaderParams params) {
        mParams = params;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a setter that runs afterwards
            // sets its bit again and gets another pass. For example, flags 5 (title and params)
            // set the text once, and bit 4 needs no view work.
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((flags & 1L) != 0L) {
            txtTitle.setText(mTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 7L;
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
