/*
 * Abstract binding for a delegate row that holds fourteen view references and two bound values,
 * delegate and index. The field names differ from the constructor parameter names. Two Group views
 * let code show or hide the details views and the action views as sets.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class DelegateItemBinding2 extends ViewDataBinding {

  static {
    // Java allows this assignment by simple name before the declaration, so the constant is 0 once
    // the class is initialised.
    DEFAULT_INDEX = 0;
  }

  public static final int DEFAULT_INDEX;

  public DelegateItemBinding2(Object _bindingComponent, View root_,
      CustomTextView_Semibold title, CustomTextView_Semibold subTitle,
      CustomTextView_Regular appreciationMsg,
      ShapeableImageView userImage, CustomTextView_Regular dateAdded, ConstraintLayout row,
      CustomTextView_Regular displayCount,
      ImageView displayIcon, CustomTextView_Regular approvalStatus,
      AppCompatImageView arrow, CustomTextView_Semibold points,
      CustomTextView_Regular privacyTypeDisplayTxt, Group details, Group actions) {
    // Zero local fields, so no observable is tracked.
    super(_bindingComponent, root_, 0);
    this.title = title;
    this.subtitle = subTitle;
    // Parameter names differ from field names: appreciationMsg goes to caption, userImage to
    // avatar, dateAdded to date, displayCount to count, displayIcon to badge, approvalStatus to
    // status, points to footer, privacyTypeDisplayTxt to meta, and details and actions to the two
    // Group fields.
    this.caption = appreciationMsg;
    this.avatar = userImage;
    this.date = dateAdded;
    this.row = row;
    this.count = displayCount;
    this.badge = displayIcon;
    this.status = approvalStatus;
    this.arrow = arrow;
    this.footer = points;
    this.meta = privacyTypeDisplayTxt;
    this.detailsGroup = details;
    this.actionsGroup = actions;
  }

  public final CustomTextView_Semibold title;

  public final CustomTextView_Semibold subtitle;

  public final CustomTextView_Regular caption;

  public final ShapeableImageView avatar;

  public final CustomTextView_Regular date;

  public final ConstraintLayout row;

  public final CustomTextView_Regular count;

  public final ImageView badge;

  public final CustomTextView_Regular status;

  public final AppCompatImageView arrow;

  public final CustomTextView_Semibold footer;

  public final CustomTextView_Regular meta;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call hides
   * or shows the whole set.
   */
  public final Group detailsGroup;

  public final Group actionsGroup;

  /**
   * Plain fields with no setters, so writing them marks nothing dirty.
   */
  public DelegateItem delegate;

  public Integer index;
}
