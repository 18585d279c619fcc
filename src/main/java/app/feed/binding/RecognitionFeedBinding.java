/*
 * Binds the recognition post: seven views found once by id in the constructor, plus three
 * variables (the post, a listener and a position). setVariable ignores the variable id and routes
 * the value by its runtime type: a Feed goes to the post, an IFeedListener to the listener and an
 * Integer to the position. The setters only store values. executeBindings and invalidateAll do
 * nothing and hasPendingBindings is always false, so this binding never writes to its own views
 * and the holder has to fill them.
 */
package app.feed.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed;
import com.oblalin.aurora.feed.utils.IFeedListener;

/**
 * Binding of the recognition post of the feed (layout 2131558780, recognition_feed): the author
 * row, the recognition text, the people recognized and the cheer bar, with the variables feed,
 * listener and position.
 */
public class RecognitionFeedBinding extends ViewDataBinding {
    public final ImageView imageUserProfile;
    public final TextView textViewUserName;
    public final TextView textViewUserDate;
    public final TextView commentTextView;
    public final TextView recipientsText;
    public final LinearLayout cheerLayout;
    public final TextView cheerCount;

    /**
     * These are plain stored variables. No setter marks the binding dirty or schedules a rebind.
     */
    protected Feed mFeed;
    protected IFeedListener mListener;
    protected Integer mPosition;

    public RecognitionFeedBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById gives null for an id the root lacks, so these final fields can be null.
        imageUserProfile = root.findViewById(R.id.imageUserProfile);
        textViewUserName = root.findViewById(R.id.textViewUserName);
        textViewUserDate = root.findViewById(R.id.textViewUserDate);
        commentTextView = root.findViewById(R.id.commentTextView);
        recipientsText = root.findViewById(R.id.recipientsText);
        cheerLayout = root.findViewById(R.id.cheerLayout);
        cheerCount = root.findViewById(R.id.cheerCount);
    }

    public Feed getFeed() {
        return mFeed;
    }

    public void setFeed(Feed feed) {
        mFeed = feed;
    }

    public IFeedListener getListener() {
        return mListener;
    }

    public void setListener(IFeedListener listener) {
        mListener = listener;
    }

    public Integer getPosition() {
        return mPosition;
    }

    public void setPosition(Integer position) {
        mPosition = position;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable id plays no part. Any Integer becomes the position, whatever id it was sent
        // with.
        if (variable instanceof Feed) {
            setFeed((Feed) variable);
        } else if (variable instanceof IFeedListener) {
            setListener((IFeedListener) variable);
        } else if (variable instanceof Integer) {
            setPosition((Integer) variable);
        } else {
            // A null value matches none of the instanceof tests, so it lands here. setVariable
            // therefore cannot clear a variable, and the typed setters must be used for that.
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * This is intentionally empty in effect: there is no mask to clear and no view is updated from
     * the variables.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so the framework never treats this binding as needing a bind pass.
        return false;
    }
}
