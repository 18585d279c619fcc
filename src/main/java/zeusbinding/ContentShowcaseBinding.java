/*
 * Abstract base that holds the showcase row's views, looked up once by id. Its constructor sets no
 * root tag and requests no bind; ContentShowcaseBindingImpl adds those along with the item, the
 * callback and the binding logic.
 */
package zeusbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/zeus_content_showcase_item: a zeus showcase row (image with its placeholder frame, title), bound by ContentShowcaseBindingImpl.
 */
public abstract class ContentShowcaseBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final ImageView imageTitleMain;
    public final FrameLayout frPlaceHolder;
    public final ImageView imageviewPlaceHolder;

    protected ContentShowcaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A layout without one of these ids leaves the matching field null.
        this.txtTitle = root.findViewById(R.id.txtTitle);
        this.imageTitleMain = root.findViewById(R.id.imageTitleMain);
        this.frPlaceHolder = root.findViewById(R.id.frPlaceHolder);
        this.imageviewPlaceHolder = root.findViewById(R.id.imageviewPlaceHolder);
    }
}
