package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an answer row of the question detail list.
 */
public abstract class AnswerItemBinding extends ViewDataBinding {

  protected AnswerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AnswerContentBinding answerContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerContent = answerContent;
  }

  public final AnswerContentBinding answerContent;
}
