/*
 * Abstract base of the help_feedback binding that finds the form's twelve views by id in its
 * constructor and keeps the HelpFeedbackViewModel a subclass is given. Because the lookups happen
 * here, a subclass only passes root on to super. setViewModel is abstract, so the subclass decides
 * how a new model is wired into the views. getViewModel returns mViewModel, which is null until a
 * subclass stores one.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.zeus.help.viewmodel.HelpFeedbackViewModel;

/**
 * Binding of layout/help_feedback, the zeus help-and-feedback form, with its view model.
 */
public abstract class HelpFeedbackBinding extends ViewDataBinding {

  protected HelpFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
    // These fields are assigned before the subclass constructor body runs, so a subclass may use
    // them right after super returns; an id absent from the layout leaves its field null.
    this.toolbar = _root.findViewById(com.oblalin.aurora.R.id.toolbar);
    this.buttonBack = _root.findViewById(com.oblalin.aurora.R.id.buttonBack);
    this.toolbarTitle = _root.findViewById(com.oblalin.aurora.R.id.toolbarTitle);
    this.alertBanner = _root.findViewById(com.oblalin.aurora.R.id.alertBanner);
    this.surveyAlertInHnF = _root.findViewById(com.oblalin.aurora.R.id.surveyAlertInHnF);
    this.scrollView = _root.findViewById(com.oblalin.aurora.R.id.scrollView);
    this.subjectSelectionDropdown = _root.findViewById(com.oblalin.aurora.R.id.subjectSelectionDropdown);
    this.feedbackTitle = _root.findViewById(com.oblalin.aurora.R.id.feedbackTitle);
    this.message = _root.findViewById(com.oblalin.aurora.R.id.message);
    this.highlightSwitch = _root.findViewById(com.oblalin.aurora.R.id.highlightSwitch);
    this.progressBar = _root.findViewById(com.oblalin.aurora.R.id.progressBar);
    this.sendButton = _root.findViewById(com.oblalin.aurora.R.id.sendButton);
  }

  public final Toolbar toolbar;

  public final ImageView buttonBack;

  public final TextView toolbarTitle;

  public final TextView alertBanner;

  public final View surveyAlertInHnF;

  public final ScrollView scrollView;

  public final Spinner subjectSelectionDropdown;

  public final EditText feedbackTitle;

  public final EditText message;

  public final CompoundButton highlightSwitch;

  public final ProgressBar progressBar;

  public final Button sendButton;

  /**
   * Written by the subclass's setViewModel; read back by getViewModel.
   */
  protected HelpFeedbackViewModel mViewModel;

  public abstract void setViewModel(HelpFeedbackViewModel viewModel);

  public HelpFeedbackViewModel getViewModel() {
    return mViewModel;
  }
}
