/*
 * Holds the mention input row's views, which a subclass passes in, and public fields for the view
 * models and colour that bind to them. Only the attachment view model can be set through
 * setVariable, and its setter is left to subclasses.
 */
package app.binding.recognition;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.SimpplrImageView;
import com.oblalin.aurora.commons.views.mentionAndTopic.MentionEditText;
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionHubViewModel;
import com.oblalin.aurora.utility.attachment.AttachmentViewModel;

/**
 * Binding of the mention input row: attachment image, progress bar, send button, mention field and
 * attachment container, with the variables it binds.
 */
public abstract class ViewDataBindingBase extends ViewDataBinding {
    public final SimpplrImageView attachmentImage;
    public final ProgressBar progressBar;
    public final ImageButton sendButton;
    public final MentionEditText mentionEditText;
    public final ConstraintLayout container;
    /**
     * setVariable accepts only id 13, so color and viewModel change only when these fields are
     * assigned directly.
     */
    public AttachmentViewModel attachmentViewModel;
    public Integer color;
    public RecognitionHubViewModel viewModel;

    protected ViewDataBindingBase(Object bindingComponent, View root, SimpplrImageView attachmentImage, ProgressBar progressBar, ImageButton sendButton, MentionEditText mentionEditText, ConstraintLayout container) {
        // Two local fields are declared, so ViewDataBinding sets aside two slots for observed
        // objects.
        super(bindingComponent, root, 2);
        this.attachmentImage = attachmentImage;
        this.progressBar = progressBar;
        this.sendButton = sendButton;
        this.mentionEditText = mentionEditText;
        this.container = container;
    }

    public abstract void setAttachmentViewModel(AttachmentViewModel attachmentViewModel);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 13 is the attachment view model's id (the one its setter notifies).
        if (variableId == 13) {
            // The cast is unchecked, so a value of any other type under this id throws
            // ClassCastException; null passes through to the setter.
            setAttachmentViewModel((AttachmentViewModel) variable);
            return true;
        }
        return false;
    }
}
