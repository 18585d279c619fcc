/*
 * Declares the four views of a showcase row, found by id from the row's root, and leaves dirty
 * tracking, click handling and the title binding to the subclass. The constructor does not call
 * setRootTag; the subclass does so after attaching its click listener.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/content_showcase_item: a core showcase row (image with its placeholder frame, title), bound by ShowcaseItemBindingImpl.
 */
public abstract class ShowcaseItemBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final ImageView imageTitleMain;
    public final FrameLayout frPlaceHolder;
    public final ImageView imageviewPlaceHolder;

    protected ShowcaseItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.txtTitle = root.findViewById(R.id.txtTitle);
        this.imageTitleMain = root.findViewById(R.id.imageTitleMain);
        this.frPlaceHolder = root.findViewById(R.id.frPlaceHolder);
        this.imageviewPlaceHolder = root.findViewById(R.id.imageviewPlaceHolder);
    }
}
