/*
 * Abstract holder of the dialog's five views: a subclass finds them and passes them to the
 * constructor, and they stay fixed after that.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** Holds the views of the cancel-download dialog (layout download_dialog). */
public abstract class DownloadDialogBinding extends ViewDataBinding {
    public final ImageView btnClose;

    public final TextView tvTitle;

    public final TextView tvMessage;

    public final Button btnCancelDownload;

    public final Button btnNo;

    protected DownloadDialogBinding(Object bindingComponent, View root, ImageView btnClose, TextView tvTitle,
            TextView tvMessage, Button btnCancelDownload, Button btnNo) {
        // Zero local fields: the dialog watches no observable data, so only the views are kept.
        super(bindingComponent, root, 0);
        this.btnClose = btnClose;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.btnCancelDownload = btnCancelDownload;
        this.btnNo = btnNo;
    }
}
