package databinding;

import android.view.View;
import android.widget.TextView;
import app.binding.FileDetailBinding;

/** Holds the views of the tooltip balloon (layout layout_tooltip): its message. */
public abstract class TooltipLayoutBinding extends FileDetailBinding {
    public final TextView messageText;

    protected TooltipLayoutBinding(Object bindingComponent, View root, TextView messageText) {
        super(bindingComponent, root, 0);
        this.messageText = messageText;
    }
}
