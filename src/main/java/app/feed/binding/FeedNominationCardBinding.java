/*
 * Looks up four views of a nomination card once, when the card is built, and exposes them as final
 * fields. The item the card shows is kept alongside them.
 */
package app.feed.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.recognition.RecognitionNominationItem;

/** The nomination card included in a nomination feed post (views of layout list_item_nomination_feed). */
public class FeedNominationCardBinding {
    public final View parent;
    public final TextView tvAwardName;
    public final Button btnNominate;
    public final ImageView imageNominationPost;
    /**
     * The constructor does not set this, so it stays null until a caller assigns the nomination
     * item.
     */
    public RecognitionNominationItem obj;

    public FeedNominationCardBinding(View root) {
        parent = root.findViewById(R.id.nominationLayout);
        tvAwardName = root.findViewById(R.id.tvAwardName);
        btnNominate = root.findViewById(R.id.btnNominate);
        // findViewById returns null for an id that the root does not contain, so each field can be
        // null.
        imageNominationPost = root.findViewById(R.id.imageNominationPost);
    }
}
