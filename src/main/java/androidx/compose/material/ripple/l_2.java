package androidx.compose.material.ripple;

import com.oblalin.aurora.commons.activity.CommonBaseActivity;
import com.oblalin.aurora.commons.utils.CommonUtils;

/**
 * The app's own Runnable, built as l_2(target, N): N picks what run() does with the target.
 */
public final class l_2 implements Runnable {
    public final Object target;
    public final int type;

    public l_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 19:
                // Shortly after a screen starts: show the offline banner when there is no network.
                if (!CommonUtils.isNetworkConnected()) {
                    ((CommonBaseActivity) target).showOfflineMode();
                }
                break;
            case 24:
                // After a feed content card is laid out: its title keeps at most two lines.
                ((com.oblalin.aurora.feed.ui.feed_list.view_holders.ActivityViewHolder) target).limitTitleLines();
                break;
            default:
                break;
        }
    }
}
