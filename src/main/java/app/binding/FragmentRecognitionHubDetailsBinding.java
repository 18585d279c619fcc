/*
 * Holds the award-details views and pushes four values into them through direct setters: whether
 * the screen is part of giving an award, the chosen delegate item, a brand colour and the progress
 * visibility. Each setter writes its view at once rather than waiting for a rebind. Only the first
 * three keep their value for the getters. The concrete subclass that inflate returns answers the
 * library's rebind hooks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem;

/**
 * Binding of layout/recognition_hub_award_details_layout: an award's name, frequency, who can vote
 * and win, description and guidance, and its two actions. Variables: giveAwardFlow, delegateItem,
 * brandColor, progressVisibility.
 */
public abstract class FragmentRecognitionHubDetailsBinding extends ViewDataBinding {
    public final View contentLayout;
    public final TextView txtAwardName;
    public final TextView txtFrequency;
    public final TextView txtWhoCanVote;
    public final ImageView infoWhoCanVote;
    public final TextView txtWhoCanWin;
    public final ImageView infoWhoCanWin;
    public final TextView txtRecognitionDesc;
    public final TextView textAwardGuidance;
    public final Button primaryAction;
    public final Button secondaryAction;
    public final ProgressBar progressBar;
    protected Boolean mGiveAwardFlow;
    protected DelegateItem mDelegateItem;
    protected int mBrandColor;

    /**
     * Looks every view up by id in the inflated root, so a field stays null when the layout lacks
     * its id. The setters below need primaryAction, secondaryAction, txtAwardName and progressBar
     * to be present.
     */
    protected FragmentRecognitionHubDetailsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        contentLayout = root.findViewById(R.id.contentLayout);
        txtAwardName = root.findViewById(R.id.txtAwardName);
        txtFrequency = root.findViewById(R.id.txtFrequency);
        txtWhoCanVote = root.findViewById(R.id.txtWhoCanVote);
        infoWhoCanVote = root.findViewById(R.id.infoWhoCanVote);
        txtWhoCanWin = root.findViewById(R.id.txtWhoCanWin);
        infoWhoCanWin = root.findViewById(R.id.infoWhoCanWin);
        txtRecognitionDesc = root.findViewById(R.id.txtRecognitionDesc);
        textAwardGuidance = root.findViewById(R.id.textAwardGuidance);
        primaryAction = root.findViewById(R.id.primaryAction);
        secondaryAction = root.findViewById(R.id.secondaryAction);
        progressBar = root.findViewById(R.id.progressBar);
    }

    /**
     * Inflates with a null binding component and wraps the result in
     * FragmentRecognitionHubDetailsBindingImpl, which supplies the library hooks this abstract
     * class leaves open.
     */
    public static FragmentRecognitionHubDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentRecognitionHubDetailsBindingImpl(null, inflater.inflate(R.layout.recognition_hub_award_details_layout, parent, attachToParent));
    }

    public Boolean getGiveAwardFlow() {
        return mGiveAwardFlow;
    }

    /** In the give-award flow the actions read Next and Cancel; shown elsewhere they are hidden. */
    public void setGiveAwardFlow(Boolean giveAwardFlow) {
        mGiveAwardFlow = giveAwardFlow;
        // Boolean.TRUE.equals treats null like false, so null or false hide both buttons with GONE
        // and only TRUE shows them.
        int visibility = Boolean.TRUE.equals(giveAwardFlow) ? View.VISIBLE : View.GONE;
        primaryAction.setVisibility(visibility);
        secondaryAction.setVisibility(visibility);
    }

    public DelegateItem getDelegateItem() {
        return mDelegateItem;
    }

    public void setDelegateItem(DelegateItem delegateItem) {
        mDelegateItem = delegateItem;
        // Falls back to an empty title when the item or its award is null; the stored item is kept
        // as passed, null included.
        txtAwardName.setText(delegateItem != null && delegateItem.getAward() != null ? delegateItem.getAward().getAwardName() : "");
    }

    public int getBrandColor() {
        return mBrandColor;
    }

    public void setBrandColor(int brandColor) {
        mBrandColor = brandColor;
        // Only the primary action takes the colour. The value read by getBrandColor stays 0 until
        // this is first called.
        primaryAction.setBackgroundColor(brandColor);
    }

    /**
     * Expects a View visibility constant such as View.GONE. The value is not stored, so there is
     * no matching getter.
     */
    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }
}
