/*
 * Maps the surveys module's two data-bound layouts to binding classes. INTERNAL_LAYOUT_ID_LOOKUP
 * turns a layout resource id into a local constant. getDataBinder checks that the inflated view's
 * tag names that layout before building its binding. getLayoutId goes the other way, from such a
 * tag to the layout id. collectDependencies returns the mappers of the libraries this module binds
 * through, so the whole mapper chain can be searched.
 */
package com.oblalin.aurora.surveys;

import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.BindingViews;
import app.binding.SentimentBinding;
import app.ui.binding2.ResponseItemBinding;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The data binder mapper of the surveys module (the list layouts that it binds: base_sentiment, response_item); it adds the mappers of the modules it
 * depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BASESENTIMENT = 1;
  private static final int LAYOUT_RESPONSEITEM = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 means
   * the layout is not this module's.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.base_sentiment, LAYOUT_BASESENTIMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.response_item, LAYOUT_RESPONSEITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        // The tag names the layout version that was inflated, so an untagged view cannot be
        // matched.
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
      case LAYOUT_BASESENTIMENT: {
        if ("layout/base_sentiment_0".equals(tag)) {
          // mapBindings fills 9 view slots from the inflated hierarchy; the constructor takes the
          // slots it needs by index.
          Object[] bindings = BindingViews.mapBindings(component, view, 9, null, SentimentBinding.sViewsWithIds);
          SentimentBinding binding = new SentimentBinding(component, view, (ConstraintLayout) bindings[0],
              (ProgressBar) bindings[1], (CustomTextView_Regular) bindings[3], (CustomTextView_Semibold) bindings[4],
              (CustomTextView_Semibold) bindings[2], (CustomTextView_Regular) bindings[5], (View) bindings[8]);
          // -1L sets every dirty bit, so the first pass evaluates all binding expressions.
          binding.mDirtyFlags = -1L;
          // The binding is kept on the view under that key, where getTag with the same key finds
          // it.
          view.setTag(2131362429, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for base_sentiment is invalid. Received: " + tag);
      }
      case LAYOUT_RESPONSEITEM: {
        if ("layout/response_item_0".equals(tag)) {
          return new ResponseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for response_item is invalid. Received: " + tag);
      }
      }
    }
    // Null for layouts outside this table, which lets the dependency mappers try them.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several root views are not mapped here, so the answer is always null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Only tags of the form "layout/<name>_0" can name a layout; anything else gives 0.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // For "layout/response_item_0", substring(7, length - 2) strips "layout/" and "_0", leaving
      // "response_item", and reflection reads R.layout.response_item.
      int id = com.oblalin.aurora.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A layout that exists but is not in this module's table still gives 0.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      // A name with no matching R.layout field gives 0.
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.skydoves.balloon.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.commons.DataBinderMapperImpl());
    return result;
  }
}
