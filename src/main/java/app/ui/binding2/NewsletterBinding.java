/*
 * Finds the newsletter screen's views by id, including the toolbar and back button through the
 * nested ToolbarLayout, and carries the screen's view model as its one variable. The view model is
 * only stored: setting it marks nothing dirty, and executeBindings writes no views. The dirty flag
 * only records whether invalidateAll has run since the last execution.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.R;
import com.oblalin.aurora.sfcore.newsletter.viewModel.NewsLetterViewModel;
import com.oblalin.aurora.zeus.views.AdvancedWebView;

/**
 * Binding of layout/newsletter: the toolbar with its back button, the progress bar and the web view
 * that shows the newsletter; its one variable is the screen's view model.
 */
public class NewsletterBinding extends ViewDataBinding {
    public final ToolbarLayout toolbarLayout;
    public final ProgressBar progressBar;
    public final AdvancedWebView webView;
    public NewsLetterViewModel viewModel;
    /**
     * -1 counts as pending until the first executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    /** The included toolbar: the bar and its back button. */
    public static final class ToolbarLayout {
        public final Toolbar toolbar;
        public final ImageView backButton;

        /**
         * Both views are looked up in the screen's own root, so their ids have to be found from
         * there.
         */
        ToolbarLayout(View root) {
            this.toolbar = root.findViewById(R.id.toolbar);
            this.backButton = root.findViewById(R.id.backButton);
        }
    }

    public NewsletterBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.toolbarLayout = new ToolbarLayout(root);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.webView = root.findViewById(R.id.webView);
        setRootTag(root);
    }

    /**
     * Stores the model without marking anything dirty or requesting a rebind, so no view changes
     * when the model is replaced.
     */
    public void setViewModel(NewsLetterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public NewsLetterViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variableId is accepted as long as the object is a NewsLetterViewModel; any other
        // object, and null, is refused with false.
        if (variable instanceof NewsLetterViewModel) {
            setViewModel((NewsLetterViewModel) variable);
            return true;
        }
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
            // Bit 1 keeps hasPendingBindings true until the next executeBindings resets the flag
            // to 0.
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
}
