/*
 * Looks up the profile recognition views once and drives them from plain setters instead of
 * executeBindings, which only clears the dirty word. The wallet row depends on two inputs: the
 * wallet response and whether the profile belongs to the current user. Both setters recompute the
 * row's visibility, so they can be called in either order. setVisible shows or hides the whole
 * root, while the award-group and loading setters only store their values.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.recognition.profile.AwardsByGroup;
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.WalletToMLSResponse;

/**
 * Binding of layout/profile_recognition: the profile's recognition section (award lists, the
 * wallet row, the empty prompt and its loading skeleton).
 */
public class ProfileRecognitionBinding extends ViewDataBinding {
    /**
     * Starts at -1, so hasPendingBindings is true until the first executeBindings.
     */
    public long dirtyFlags = -1L;
    public final View recognizeButton;
    public final View redeemPointLayout;
    public final View viewAllAwardsButton;
    public final TextView ctaText;
    public final View skeletonLayoutRecognition;
    public final View clFirstToRecognize;
    public final View contentParentLayout;
    public final View bottomBorderGroup;
    public final RecyclerView recurringAwardsList;
    public final RecyclerView companyValuesList;
    public final RecyclerView awardsList;
    public final TextView awardCountText;
    public final TextView emptyTitle;
    public final TextView headerTitle;
    public final TextView headerSubtitle;
    public final TextView walletPointsText;
    public final TextView walletAllowanceText;
    private AwardsByGroup awardsByGroup;
    private WalletToMLSResponse walletResponse;
    private boolean isCurrentUser;
    private boolean isLoading;

    public ProfileRecognitionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        recognizeButton = root.findViewById(R.id.recognizeButton);
        redeemPointLayout = root.findViewById(R.id.redeemPointLayout);
        viewAllAwardsButton = root.findViewById(R.id.viewAllAwardsButton);
        ctaText = root.findViewById(R.id.ctaText);
        skeletonLayoutRecognition = root.findViewById(R.id.skeletonLayoutRecognition);
        clFirstToRecognize = root.findViewById(R.id.clFirstToRecognize);
        contentParentLayout = root.findViewById(R.id.contentParentLayout);
        bottomBorderGroup = root.findViewById(R.id.bottomBorderGroup);
        recurringAwardsList = root.findViewById(R.id.recurringAwardsList);
        companyValuesList = root.findViewById(R.id.companyValuesList);
        awardsList = root.findViewById(R.id.awardsList);
        awardCountText = root.findViewById(R.id.awardCountText);
        emptyTitle = root.findViewById(R.id.emptyTitle);
        headerTitle = root.findViewById(R.id.headerTitle);
        headerSubtitle = root.findViewById(R.id.headerSubtitle);
        walletPointsText = root.findViewById(R.id.walletPointsText);
        walletAllowanceText = root.findViewById(R.id.walletAllowanceText);
    }

    public static ProfileRecognitionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates profile_recognition into the given parent and wraps the result with a null
        // binding component. attachToRoot is passed straight to the inflater.
        return new ProfileRecognitionBinding(null, inflater.inflate(R.layout.profile_recognition, root, attachToRoot));
    }

    public AwardsByGroup getAwardsByGroup() {
        return awardsByGroup;
    }

    public void setAwardsByGroup(AwardsByGroup awardsByGroup) {
        // Only stores the value that getAwardsByGroup returns; no view is updated here.
        this.awardsByGroup = awardsByGroup;
    }

    public WalletToMLSResponse getWalletResponse() {
        return walletResponse;
    }

    /** The wallet row shows once the user's wallet answered, with its points to redeem and to give. */
    public void setWalletResponse(WalletToMLSResponse walletResponse) {
        this.walletResponse = walletResponse;
        // The row needs both a response and isCurrentUser. A null response, or a response with
        // isCurrentUser false, hides the row with GONE.
        redeemPointLayout.setVisibility(walletResponse != null && isCurrentUser ? View.VISIBLE : View.GONE);
        com.oblalin.aurora.commons.model.recognition.profile.RecognitionWalletResponse wallet = walletResponse == null ? null : walletResponse.getWallet();
        // When there is no wallet, both texts keep whatever they showed before.
        if (wallet != null) {
            // Formats each count into its string resource. For example, a redeemable amount of 250
            // fills reward_wallet_points with 250, and a missing amount fills it with 0.
            walletPointsText.setText(getRoot().getContext().getString(R.string.reward_wallet_points, available(wallet.getRedeemable())));
            walletAllowanceText.setText(getRoot().getContext().getString(R.string.reward_wallet_allowance, available(wallet.getAllowance())));
        }
    }

    private static int available(com.oblalin.aurora.commons.model.recognition.profile.RedeemablePoints points) {
        // Maps a null points object or a null available count to 0, so the formatters never
        // receive null. Otherwise the boxed count is unboxed.
        return points == null || points.getAvailable() == null ? 0 : points.getAvailable();
    }

    public boolean getIsCurrentUser() {
        return isCurrentUser;
    }

    /** Recognizing is offered on other people's profiles only. */
    public void setIsCurrentUser(boolean isCurrentUser) {
        this.isCurrentUser = isCurrentUser;
        // The recognize button is the inverse of isCurrentUser: it is hidden with GONE on the
        // user's own profile and visible on anyone else's.
        recognizeButton.setVisibility(isCurrentUser ? View.GONE : View.VISIBLE);
        // Recomputed here the same way as in setWalletResponse, so the row is correct whichever
        // setter runs last.
        redeemPointLayout.setVisibility(walletResponse != null && isCurrentUser ? View.VISIBLE : View.GONE);
    }

    public boolean getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean isLoading) {
        // Only stores the flag that getIsLoading returns; the skeleton view is not touched here.
        this.isLoading = isLoading;
    }

    /** The whole section shows or hides with the profile's result. */
    public void setVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden section takes no space in its parent.
        getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
