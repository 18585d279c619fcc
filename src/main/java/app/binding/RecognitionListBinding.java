/*
 * Abstract binding for the recognition_people_list_sheet layout. The two static inflate methods
 * inflate that layout and wrap the result in RecognitionListBindingImpl with a null binding
 * component. The constructor keeps its six view arguments in seven fields, because emptyView and
 * sfSkeletonPeople point to the same view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class RecognitionListBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Group changes the visibility of all the views it references together.
     */
    public final Group group;

    public final ImageView imageView;

    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final View emptyView;

    /** The skeleton shown while the people load (the empty view, as the zeus sheet names it). */
    public final View sfSkeletonPeople;

    public final CustomTextView_Semibold titleText;
    /**
     * Passed as the last ViewDataBinding constructor argument, the same 0 the sibling bindings pass
     * literally.
     */
    public static final int DEFAULT_VALUE = 0;

    /** Inflates layout/recognition_people_list_sheet. */
    public static RecognitionListBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and never attaches. The root's layout params are therefore not
        // applied, and the caller has to add the returned root to a hierarchy itself.
        return new RecognitionListBindingImpl(null, inflater.inflate(com.oblalin.aurora.R.layout.recognition_people_list_sheet, null, false));
    }

    public static RecognitionListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the root is added to parent during inflation. When it is
        // false, parent only supplies layout params.
        return new RecognitionListBindingImpl(null, inflater.inflate(com.oblalin.aurora.R.layout.recognition_people_list_sheet, parent, attachToParent));
    }

    public RecognitionListBinding(Object bindingComponent, View view, Group group, ImageView imageView, ConstraintLayout rootLayout, RecyclerView recyclerView, View emptyView, CustomTextView_Semibold titleText) {
        super(bindingComponent, view, DEFAULT_VALUE);
        this.group = group;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.sfSkeletonPeople = emptyView;
        this.titleText = titleText;
    }
}
