package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an answer's vote row: the vote icon and the vote count.
 */
public abstract class AnswerSourceBinding extends ViewDataBinding {

  protected AnswerSourceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView voteIcon, TextView voteCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.voteIcon = voteIcon;
    this.voteCount = voteCount;
  }

  public final ImageView voteIcon;

  public final TextView voteCount;
}
