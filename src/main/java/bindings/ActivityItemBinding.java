package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem;

/**
 * Binding of an activity card of the recognition dashboard: the recipients' avatar stack and
 * names, its click area and background, with the activity item as variable.
 */
public abstract class ActivityItemBinding extends ViewDataBinding {
  public final View backgroundView;
  public final View clickArea;
  public final FrameLayout peopleContainer;
  public final TextView recipientNames;
  protected ActivityItem mItem;

  protected ActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View backgroundView,
      View clickArea, FrameLayout peopleContainer, TextView recipientNames) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.clickArea = clickArea;
    this.peopleContainer = peopleContainer;
    this.recipientNames = recipientNames;
  }

  public ActivityItem getItem() {
    return mItem;
  }

  public abstract void setItem(ActivityItem item);
}
