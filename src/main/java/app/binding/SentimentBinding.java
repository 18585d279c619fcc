/*
 * executeBindings() reads percent, title, vote and two response flags from mSentimentModel and
 * builds a percent label, an optional caption from the your_response string, and a status line.
 * The status line is the vote count, a liked or disliked word, and either a bracketed average word
 * or a space. hasPendingBindings() and invalidateAll() share the lock on this. The variable and
 * field-change hooks refuse everything, so the model comes only from the mSentimentModel field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.sentiment.SentimentModel;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

import adapters.BindingAdapters;

/**
 * Binds one SentimentModel to the progress bar and text views. All view writes happen in executeBindings(),
 * driven by the bits in mDirtyFlags.
 */
public final class SentimentBinding extends BaseSentimentBinding {

    /**
     * Static view-id table with indexes 6, 7 and 8, filled once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.progress_bar, 6);
        sparseIntArray.put(R.id.percent_text, 7);
        sparseIntArray.put(R.id.status_text, 8);
    }

    /**
     * Mask 3 means the model-driven views must be rebound, and invalidateAll() sets the value 2. Higher bits
     * only record which branch a rebind took.
     */
    public long mDirtyFlags;

    public SentimentBinding(Object bindingComponent, View view, ConstraintLayout constraintLayout, ProgressBar progressBar, CustomTextView_Regular customTextView_Regular, CustomTextView_Semibold customTextView_Semibold, CustomTextView_Semibold customTextView_Semibold2, CustomTextView_Regular customTextView_Regular2, View view2) {
        super(bindingComponent, view, constraintLayout, progressBar, customTextView_Regular, customTextView_Semibold, customTextView_Semibold2, customTextView_Regular2, view2);
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Read and clear under the lock, so a change flagged while executeBindings() runs stays set for the next
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // A null model falls back to percent 0, vote 0, a null title and both flags false.
        SentimentModel sentimentModel = this.mSentimentModel;
        String yourResponseText;
        Object averageSuffix;
        String percentLabel;
        int percent;
        String title;
        int yourResponseVisibility;
        boolean liked;
        int vote;
        if ((dirtyFlags & 3) != 0) {
            boolean yourResponse;
            boolean averageResponse;
            if (sentimentModel != null) {
                percent = sentimentModel.getPercent();
                title = sentimentModel.getTitle();
                vote = sentimentModel.getVote();
                yourResponse = sentimentModel.isYourResponse();
                averageResponse = sentimentModel.isAverageResponse();
            } else {
                averageResponse = false;
                vote = 0;
                percent = 0;
                title = null;
                yourResponse = false;
            }
            if ((dirtyFlags & 3) != 0) {
                // Bits 16 to 512 only record the branches taken. No later test reads them, because
                // the masks used below are 3 and 12.
                dirtyFlags = yourResponse ? dirtyFlags | 160 : dirtyFlags | 80;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags = averageResponse ? dirtyFlags | 512 : dirtyFlags | 256;
            }
            String percentString = Integer.toString(percent);
            // Only a vote of exactly 1 counts as liked. A vote of 0, 2 or a negative number takes
            // the disliked label.
            liked = vote == 1;
            yourResponseVisibility = yourResponse ? View.VISIBLE : View.GONE;
            // When yourResponse is false, the caption is empty text and the view is GONE.
            yourResponseText = yourResponse ? this.yourResponseView.getResources().getString(R.string.your_response) : "";
            // Holds either a String or a boxed Character, hence the Object type. The concatenation
            // that builds statusLabel turns either one into text.
            averageSuffix = averageResponse
                    ? "(" + this.statusText.getResources().getString(R.string.average) + ")"
                    : Character.valueOf(' ');
            if ((dirtyFlags & 3) != 0) {
                // Unlike the bits above, 8 and 4 are read below to decide which vote label gets
                // built.
                dirtyFlags = liked ? dirtyFlags | 8 : dirtyFlags | 4;
            }
            // Example: percent 42 gives "42%".
            percentLabel = percentString + "%";
        } else {
            averageSuffix = null;
            percentLabel = null;
            yourResponseText = null;
            percent = 0;
            yourResponseVisibility = View.VISIBLE;
            title = null;
            vote = 0;
            liked = false;
        }
        String likedLabel;
        String dislikedLabel;
        // After the liked test exactly one of bits 8 and 4 is set, so only one label is built and
        // the other stays null.
        if ((dirtyFlags & 12) != 0) {
            String votePrefix = Integer.toString(vote) + " ";
            likedLabel = (dirtyFlags & 8) != 0
                    ? new StringBuilder(votePrefix).append(this.statusText.getResources().getString(R.string.status_liked)).toString()
                    : null;
            dislikedLabel = (dirtyFlags & 4) != 0
                    ? new StringBuilder(votePrefix).append(this.statusText.getResources().getString(R.string.status_disliked)).toString()
                    : null;
        } else {
            likedLabel = null;
            dislikedLabel = null;
        }
        String statusLabel;
        if ((dirtyFlags & 3) != 0) {
            // Picks the label that was built. Example: vote 1 and not average gives "1 ", then the
            // status_liked text, then two spaces, one from here and one from the Character suffix.
            String voteLabel = (liked ? likedLabel : dislikedLabel) + " ";
            statusLabel = voteLabel + averageSuffix;
        } else {
            statusLabel = null;
        }
        // All six view writes are gated by mask 3 together, so they always update as a set.
        if ((dirtyFlags & 3) != 0) {
            this.progressBar.setProgress(percent);
            BindingAdapters.setText(this.yourResponseView, yourResponseText);
            this.yourResponseView.setVisibility(yourResponseVisibility);
            BindingAdapters.setText(this.titleView, title);
            BindingAdapters.setText(this.percentView, percentLabel);
            BindingAdapters.setText(this.statusText, statusLabel);
        }
    }

    /**
     * Reports pending changes under the same lock executeBindings() uses to clear them.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the full-rebind bit so the next executeBindings() rebuilds every bound view.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never flags a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set through this path.
        return false;
    }
}
