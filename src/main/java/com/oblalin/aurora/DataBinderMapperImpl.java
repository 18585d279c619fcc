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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYLOCALECHANGED = 1;

  private static final int LAYOUT_ACTIVITYSPLASHNEW = 2;

  private static final int LAYOUT_ACTIVITYVERIFYEMAIL = 3;

  private static final int LAYOUT_ONBOARDINGFRAGMENTNEW = 4;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.activity_locale_changed, LAYOUT_ACTIVITYLOCALECHANGED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.activity_splash_new, LAYOUT_ACTIVITYSPLASHNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.activity_verify_email, LAYOUT_ACTIVITYVERIFYEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.onboarding_fragment_new, LAYOUT_ONBOARDINGFRAGMENTNEW);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOCALECHANGED: {
          if ("layout/activity_locale_changed_0".equals(tag)) {
            return new LocaleChangedActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_locale_changed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHNEW: {
          if ("layout/activity_splash_new_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5, null,
                SplashNewActivityBinding.viewsWithIds);
            SplashNewActivityBinding binding = new SplashNewActivityBinding(component, view,
                (ImageView) boundViews[3], (ImageView) boundViews[2], (RelativeLayout) boundViews[1],
                (ProgressBar) boundViews[4], (ConstraintLayout) boundViews[0]);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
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
      }
    }
    return null;
  }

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
}
