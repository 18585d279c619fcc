/*
 * Shows an error card whose message and visibility are set directly by the CardBinding setters
 * rather than through the rebind cycle, and whose views arrive through the constructor. The dirty
 * flag is tracked, but executeBindings only clears it, so a rebind never changes what the card
 * shows.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binding of layout/common_error_layout: the views that DataBinderMapperImpl hands it, no variables.
 */
public class CommonErrorLayoutBinding2 extends CardBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final CustomTextView_Semibold textAt1;
    public final CustomTextView_Regular textAt2;
    public final RelativeLayout rootLayout;
    public long dirtyFlags = -1L;

    public CommonErrorLayoutBinding2(Object bindingComponent, View root, CustomTextView_Semibold textAt1, CustomTextView_Regular textAt2, RelativeLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.textAt1 = textAt1;
        this.textAt2 = textAt2;
        this.rootLayout = rootLayout;
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void setMessage(String message) {
        this.mMessage = message;
        // Written at once, with no dirty bit or rebind; a null message leaves the text empty.
        this.textAt2.setText(message);
    }

    @Override
    public void setVisible(Boolean visible) {
        this.mVisible = visible;
        // Null and false both hide the card with GONE, which also frees its layout space; only
        // true shows it. Through setIsEmpty, an empty list (true) makes the card visible.
        getRoot().setVisibility(visible != null && visible ? View.VISIBLE : View.GONE);
    }
}
