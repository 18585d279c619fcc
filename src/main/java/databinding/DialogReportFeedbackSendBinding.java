/*
 * Wraps the inflated dialog_report_feedback_send view tree, exposing the report-type label, the
 * feedback input, the send control, the close control and the character count text, all found by
 * id at construction. setReportType writes straight into the label rather than through
 * executeBindings, which is empty. hasPendingBindings reports false and setVariable accepts
 * nothing, so every other update is made by the caller on the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of the views of layout dialog_report_feedback_send. The report type (post, reply ...) shows
 * in reportTypeText.
 */
public class DialogReportFeedbackSendBinding extends ViewDataBinding {

    public final android.widget.TextView reportTypeText;

    public final android.widget.EditText sendFeedbackEditText;

    public final android.widget.TextView sendFeedbackButton;

    public final android.view.View closeButton;

    public final android.widget.TextView characterCountText;

    public DialogReportFeedbackSendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.reportTypeText = root.findViewById(R.id.reportTypeText);
        this.sendFeedbackEditText = root.findViewById(R.id.sendFeedbackEditText);
        this.sendFeedbackButton = root.findViewById(R.id.sendFeedbackButton);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.characterCountText = root.findViewById(R.id.characterCountText);
        setRootTag(root);
    }

    /** The kind of content being reported, as the sheet's title shows it. */
    public void setReportType(String reportType) {
        // Applied at once on the calling thread, so call it on the main thread after construction;
        // a null reportType leaves the label empty.
        reportTypeText.setText(reportType);
    }

    public static DialogReportFeedbackSendBinding inflate(LayoutInflater inflater) {
        // The root comes back detached, with no parent to resolve its layout params against, so
        // the caller must place it.
        return new DialogReportFeedbackSendBinding(null, inflater.inflate(R.layout.dialog_report_feedback_send, null, false));
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
