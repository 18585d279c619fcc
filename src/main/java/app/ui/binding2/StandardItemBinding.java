/*
 * Declares the four views of a content card, looked up by id from the card's root, and leaves
 * dirty tracking, click handling and the title binding to the subclass. setRootTag is not called
 * here, so the subclass tags the root itself.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/content_standard_item: a core content card (image with its placeholder, title), bound by StandardItemBindingImpl.
 */
public abstract class StandardItemBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final ImageView imageTitleMain;
    public final FrameLayout frameimagePlaceHolder;
    public final ImageView imageviewPlaceHolder;

    protected StandardItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.txtTitle = root.findViewById(R.id.txtTitle);
        this.imageTitleMain = root.findViewById(R.id.imageTitleMain);
        this.frameimagePlaceHolder = root.findViewById(R.id.frameimagePlaceHolder);
        this.imageviewPlaceHolder = root.findViewById(R.id.imageviewPlaceHolder);
    }
}
