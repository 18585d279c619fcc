/*
 * Connects the help form to a HelpFeedbackViewModel once per model. Text typed in the title and
 * message fields is pushed into the model's title and description LiveData, the send button's
 * enabled state and the progress bar's visibility follow the model's LiveData, and a tap on send
 * calls submitFeedback. setViewModel or setVariable marks the binding dirty and requests a rebind.
 * executeBindings clears the flag and does the wiring, but only once a lifecycle owner is set;
 * wired remembers the model already connected so later rebinds do not attach listeners again.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.oblalin.aurora.zeus.help.viewmodel.HelpFeedbackViewModel;

/**
 * The help form's binding: the title and message fields write the view model's title and description; the send
 * button follows submitEnabled and the progress bar progressVisibility.
 */
public class HelpFeedbackBindingImpl extends HelpFeedbackBinding {
  private long dirtyFlags = -1L;
  /**
   * The last model whose listeners were attached, compared by identity in executeBindings.
   */
  private HelpFeedbackViewModel wired;

  public HelpFeedbackBindingImpl(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
    // Marks the binding dirty so the first pass runs executeBindings, which wires nothing until
    // both a model and an owner are present.
    invalidateAll();
  }

  @Override
  public void setViewModel(HelpFeedbackViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any HelpFeedbackViewModel is accepted whatever variableId is; other values return false.
    if (variable instanceof HelpFeedbackViewModel) {
      setViewModel((HelpFeedbackViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
    HelpFeedbackViewModel viewModel = mViewModel;
    LifecycleOwner owner = getLifecycleOwner();
    // Returning without setting wired means a bind before setLifecycleOwner attaches nothing, and
    // the next rebind with an owner wires the model. Setting the same model again attaches nothing
    // new.
    if (viewModel == null || viewModel == wired || owner == null) return;
    wired = viewModel;
    feedbackTitle.addTextChangedListener(watcher(viewModel.getTitle()));
    message.addTextChangedListener(watcher(viewModel.getDescription()));
    // A null or false value disables the button; only Boolean.TRUE enables it.
    viewModel.getSubmitEnabled().observe(owner, enabled -> sendButton.setEnabled(Boolean.TRUE.equals(enabled)));
    // Both observers are tied to owner, so they stop receiving updates once the owner's lifecycle
    // is destroyed.
    viewModel.getProgressVisibility().observe(owner, visibility -> progressBar.setVisibility(visibility));
    sendButton.setOnClickListener(v -> viewModel.submitFeedback());
  }

  /**
   * Text flows one way, from field to LiveData; a value set on title or description is not written
   * back into the field.
   */
  private static TextWatcher watcher(androidx.lifecycle.MutableLiveData<String> target) {
    return new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Runs after every edit, so typing "Hi" sets the target to "H" and then "Hi". setValue
        // requires the main thread, which is where text edits arrive.
        target.setValue(s.toString());
      }
    };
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
      return dirtyFlags != 0L;
    }
  }
}
