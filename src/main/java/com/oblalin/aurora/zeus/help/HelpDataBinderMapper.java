package com.oblalin.aurora.zeus.help;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

import java.util.Collections;
import java.util.List;

import databinding.HelpFeedbackBindingImpl;

/** Maps layout/help_feedback to its binding, for the merged mapper (androidx.databinding.DataBinderMapperImpl). */
public class HelpDataBinderMapper extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.help_feedback) return new HelpFeedbackBindingImpl(component, view);
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/help_feedback_0".equals(tag) ? R.layout.help_feedback : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
