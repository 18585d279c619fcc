/*
 * Abstract base for the layout_ai_answer binding that keeps six views, four LinearLayouts and two
 * ImageViews, in final fields set from its constructor arguments. Subclasses look the views up and
 * pass them in, as LayoutAiAnswerBindingImpl does.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the views of layout layout_ai_answer.
 */
public abstract class LayoutAiAnswerBinding extends ViewDataBinding {

  protected LayoutAiAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layLoading, android.widget.LinearLayout layNoResults, android.widget.LinearLayout layResponse, android.widget.ImageView ivInfo, android.widget.LinearLayout layResponseChat, android.widget.ImageView ivClose) {
    // Arguments are stored as passed, so a null from a failed lookup stays null in its field.
    super(_bindingComponent, _root, _localFieldCount);
    this.layLoading = layLoading;
    this.layNoResults = layNoResults;
    this.layResponse = layResponse;
    this.ivInfo = ivInfo;
    this.layResponseChat = layResponseChat;
    this.ivClose = ivClose;
  }

  public final android.widget.LinearLayout layLoading;

  public final android.widget.LinearLayout layNoResults;

  public final android.widget.LinearLayout layResponse;

  public final android.widget.ImageView ivInfo;

  public final android.widget.LinearLayout layResponseChat;

  public final android.widget.ImageView ivClose;
}
