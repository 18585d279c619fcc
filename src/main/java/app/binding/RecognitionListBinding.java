package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.u_2;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Holds the views of a recognition list layout. Every reference is final and set once in the
 * constructor.
 */
public abstract class RecognitionListBinding extends u_2 {

    public final Group group;

    public final ImageView imageView;

    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final View emptyView;

    public final CustomTextView_Semibold titleText;
    /**
     * Passed as the first u_2 constructor argument, the same 0 the sibling bindings pass
     * literally.
     */
    public static final int DEFAULT_VALUE = 0;

    public RecognitionListBinding(Object obj, View view, Group group, ImageView imageView, ConstraintLayout rootLayout, RecyclerView recyclerView, View emptyView, CustomTextView_Semibold titleText) {
        super(DEFAULT_VALUE, view, obj);
        this.group = group;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.titleText = titleText;
    }
}
