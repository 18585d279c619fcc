/*
 * Abstract award-card binding built on EmptyItemBinding. It passes five card views to the
 * superclass, keeps two of those under its own names and adds a count text. Subclasses take the
 * award and the click callback through setItem and setCallback, and the static inflate creates the
 * binding for the award_item layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.recognition.AwardItem;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binding of layout/award_item: the award card, with the name and count texts of the award lists,
 * bound to an AwardItem and the listener its clicks go to.
 */
public abstract class AwardItemBinding extends EmptyItemBinding {
    public final ConstraintLayout card;
    public final CustomTextView_Semibold nameText;
    public final CustomTextView_Regular countText;

    protected AwardItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout cardAward,
            ImageView backgroundImage, ImageView imgRecognition, CustomTextView_Semibold txtAwardName,
            CustomTextView_Regular txtAwardDate, CustomTextView_Regular countText) {
        super(bindingComponent, root, localFieldCount, cardAward, backgroundImage, imgRecognition, txtAwardName,
                txtAwardDate);
        // card and nameText point to the same objects that were handed to the superclass;
        // countText is kept only here.
        this.card = cardAward;
        this.nameText = txtAwardName;
        this.countText = countText;
    }

    public abstract void setItem(AwardItem item);

    public abstract void setCallback(IRecyclerViewClickListener callback);

    public static AwardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes null as the binding component; attachToRoot decides whether the new view is added
        // to root. The result is typed by generic inference, so if the layout maps to another
        // binding class, it fails at the call site with a ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.award_item, root, attachToRoot, null);
    }
}
