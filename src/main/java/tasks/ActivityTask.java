package tasks;

import com.oblalin.aurora.commons.activity.CommonBaseActivity;

/**
 * Delayed task on a screen, built as ActivityTask(activity, N). Type 1 hides the online banner.
 */
public final class ActivityTask implements Runnable {
    public final Object target;
    public final int type;

    public ActivityTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 1) {
            ((CommonBaseActivity) target).hideOfflinemode();
        }
    }
}
