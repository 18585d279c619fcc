/*
 * Maps layout resource ids to generated binding classes for the data binding runtime. A static
 * table turns each of twelve R.layout ids into a local code from 1 to 12. getDataBinder looks the
 * id up, checks that the root view's tag reads "layout/<name>_0" and builds that layout's binding,
 * throwing when the tag differs. getLayoutId goes the other way, from a tag to a layout id by
 * reflection on R.layout. collectDependencies names the mappers of other modules that hold their
 * own layouts, and ids outside the table give null or 0.
 */
package com.oblalin.aurora;

import bindings.LocaleChangedActivityBinding;
import bindings.OnboardingFragmentNewBinding;
import bindings.SplashNewActivityBinding;
import bindings.VerifyEmailActivityBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import app.binding.BindingViews;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes run 1 to 12 without gaps and 0 is never used, because SparseIntArray.get returns 0 for a
   * missing key and both lookups read 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYLOCALECHANGED = 1;

  private static final int LAYOUT_ACTIVITYSPLASHNEW = 2;

  private static final int LAYOUT_ACTIVITYVERIFYEMAIL = 3;

  private static final int LAYOUT_ONBOARDINGFRAGMENTNEW = 4;

  private static final int LAYOUT_ACTIVITYSPLASH = 5;

  private static final int LAYOUT_BOTTOMSHEETWHOCANWIN = 6;

  private static final int LAYOUT_DIALOGSUCCESS = 7;

  private static final int LAYOUT_LAYOUTAIANSWER = 8;

  private static final int LAYOUT_LAYOUTBOTTOMSHEETDIALOG = 9;

  private static final int LAYOUT_LAYOUTBOTTOMSHEETDIALOGSHAREOPTS = 10;

  private static final int LAYOUT_LAYOUTBOTTOMSHEETPOSTOPTIONS = 11;

  private static final int LAYOUT_LAYOUTBSDELEGATE = 12;

  /**
   * Keyed by R.layout id, with the codes above as values; the capacity of 12 matches the twelve
   * puts in the static block, which runs at class load before any lookup.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.activity_locale_changed, LAYOUT_ACTIVITYLOCALECHANGED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.activity_splash_new, LAYOUT_ACTIVITYSPLASHNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.activity_verify_email, LAYOUT_ACTIVITYVERIFYEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.onboarding_fragment_new, LAYOUT_ONBOARDINGFRAGMENTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.bottom_sheet_who_can_win, LAYOUT_BOTTOMSHEETWHOCANWIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.dialog_success, LAYOUT_DIALOGSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.layout_ai_answer, LAYOUT_LAYOUTAIANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.layout_bottom_sheet_dialog, LAYOUT_LAYOUTBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.layout_bottom_sheet_dialog_share_opts, LAYOUT_LAYOUTBOTTOMSHEETDIALOGSHAREOPTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.layout_bottom_sheet_post_options, LAYOUT_LAYOUTBOTTOMSHEETPOSTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.layout_bs_delegate, LAYOUT_LAYOUTBSDELEGATE);
  }

  /**
   * Example: R.layout.dialog_success maps to 7, so the root tag must equal
   * "layout/dialog_success_0" and a DialogSuccessBindingImpl is returned; an unmapped id gives 0,
   * skips the tag check and returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A mapped layout whose root has no tag is an error thrown as a RuntimeException, not a null
      // result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every code from 1 to 12 has a case that either returns a binding or throws an
      // IllegalArgumentException naming the tag received, so no mapped id reaches the final
      // return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOCALECHANGED: {
          if ("layout/activity_locale_changed_0".equals(tag)) {
            return new LocaleChangedActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_locale_changed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHNEW: {
          if ("layout/activity_splash_new_0".equals(tag)) {
            // mapBindings fills an array of 5 views, and the casts below depend on its order: slot
            // 0 is the ConstraintLayout, 1 the RelativeLayout, 2 and 3 ImageViews, and 4 the
            // ProgressBar.
            Object[] boundViews = BindingViews.mapBindings(component, view, 5, null,
                SplashNewActivityBinding.viewsWithIds);
            SplashNewActivityBinding binding = new SplashNewActivityBinding(component, view,
                (ImageView) boundViews[3], (ImageView) boundViews[2], (RelativeLayout) boundViews[1],
                (ProgressBar) boundViews[4], (ConstraintLayout) boundViews[0]);
            // Unlike the other cases, this one finishes setup here: every bit of the dirty mask is
            // set and, once the binding is stored on the root, invalidateAll asks for a full
            // rebind before the binding is returned.
            binding.dirtyFlags = -1L;
            binding.view0.setTag(null);
            // Register the binding on the root view (R.id.dataBinding)
            view.setTag(2131362429, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_splash_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYEMAIL: {
          if ("layout/activity_verify_email_0".equals(tag)) {
            return new VerifyEmailActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGFRAGMENTNEW: {
          if ("layout/onboarding_fragment_new_0".equals(tag)) {
            return new OnboardingFragmentNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_fragment_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new databinding.ActivitySplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETWHOCANWIN: {
          if ("layout/bottom_sheet_who_can_win_0".equals(tag)) {
            return new databinding.BottomSheetWhoCanWinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_who_can_win is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSUCCESS: {
          if ("layout/dialog_success_0".equals(tag)) {
            return new databinding.DialogSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_success is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAIANSWER: {
          if ("layout/layout_ai_answer_0".equals(tag)) {
            return new databinding.LayoutAiAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ai_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMSHEETDIALOG: {
          if ("layout/layout_bottom_sheet_dialog_0".equals(tag)) {
            return new databinding.LayoutBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMSHEETDIALOGSHAREOPTS: {
          if ("layout/layout_bottom_sheet_dialog_share_opts_0".equals(tag)) {
            return new databinding.LayoutBottomSheetDialogShareOptsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_sheet_dialog_share_opts is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMSHEETPOSTOPTIONS: {
          if ("layout/layout_bottom_sheet_post_options_0".equals(tag)) {
            return new databinding.LayoutBottomSheetPostOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_sheet_post_options is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBSDELEGATE: {
          if ("layout/layout_bs_delegate_0".equals(tag)) {
            return new databinding.LayoutBsDelegateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bs_delegate is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * For layouts with several root views: an empty array or an unmapped id gives null, and a mapped
   * id whose first view lacks a tag throws. Every other case also returns null, since no branch
   * here builds a binding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The capacity of 11 matches the eleven mappers added, and each call creates new instances of
   * them.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.skydoves.balloon.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.commons.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.enterprise_search.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.feed.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.profile.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.recognition_hub.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.sfcore.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.surveys.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.utility.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.zeus.DataBinderMapperImpl());
    return result;
  }
  /**
   * The layout id for a root tag "layout/<name>_0" of a layout that this mapper maps, else 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // For "layout/dialog_success_0" the name is the text from index 7, just past the 7-character
    // "layout/", up to length minus 2, just before "_0", which gives "dialog_success". A null or
    // differently shaped tag returns 0 before any reflection.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Reads the static int field of that name on R.layout; a name with no such field throws
      // NoSuchFieldException, which is caught below as a ReflectiveOperationException and gives 0.
      int id = com.oblalin.aurora.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A layout that exists in R but is absent from the lookup also gives 0, so only layouts this
      // mapper binds are claimed.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /**
   * The bindings bind no variables through BR ids, so no id has a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
