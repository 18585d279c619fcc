/*
 * Abstract base that holds the content card's views, found once by id. ContentStandardBindingImpl
 * adds the item, the callback, the root tag and the binding.
 */
package zeusbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/zeus_content_standard_item: a zeus content card (image with its placeholder, title), bound by ContentStandardBindingImpl.
 */
public abstract class ContentStandardBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final ImageView imageTitleMain;
    public final FrameLayout frameimagePlaceHolder;
    public final ImageView imageviewPlaceHolder;

    protected ContentStandardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.txtTitle = root.findViewById(R.id.txtTitle);
        this.imageTitleMain = root.findViewById(R.id.imageTitleMain);
        // The placeholder frame's id, frameimagePlaceHolder, differs from the showcase row's
        // frPlaceHolder. A layout without an id leaves its field null.
        this.frameimagePlaceHolder = root.findViewById(R.id.frameimagePlaceHolder);
        this.imageviewPlaceHolder = root.findViewById(R.id.imageviewPlaceHolder);
    }
}
