/*
 * Maps three list item layouts to binding classes. getDataBinder looks a layout id up in
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds the matching binding.
 * getLayoutId turns such a tag back into a layout id. Layouts outside the table give null or 0,
 * and collectDependencies lists the mappers of three other modules.
 */
package com.oblalin.aurora.recognition_hub;

import app.binding.AwardItemBindingImpl;
import app.binding.CommentItemBindingImpl;
import app.binding.CompanyValueItemBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The data binder mapper of the recognition_hub module (the list layouts that it binds: award_item, comment_item, company_value_item); it adds the mappers of the modules it
 * depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_AWARDITEM = 1;
  private static final int LAYOUT_COMMENTITEM = 2;
  private static final int LAYOUT_COMPANYVALUEITEM = 3;

  /**
   * Keys are R.layout ids and values are the constants above; SparseIntArray.get returns 0 for a
   * missing key, which is why the constants start at 1.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.award_item, LAYOUT_AWARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.comment_item, LAYOUT_COMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.company_value_item, LAYOUT_COMPANYVALUEITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // 0 means the layout is not in the table, so the call falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag names the layout the view was inflated from; a view without one cannot be matched.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
      case LAYOUT_AWARDITEM: {
        if ("layout/award_item_0".equals(tag)) {
          return new AwardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for award_item is invalid. Received: " + tag);
      }
      case LAYOUT_COMMENTITEM: {
        if ("layout/comment_item_0".equals(tag)) {
          return new CommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_item is invalid. Received: " + tag);
      }
      case LAYOUT_COMPANYVALUEITEM: {
        if ("layout/company_value_item_0".equals(tag)) {
          return new CompanyValueItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for company_value_item is invalid. Received: " + tag);
      }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A tag such as "layout/award_item_0" passes; the substring below cuts the 7-character prefix
    // and the "_0" suffix, leaving "award_item", which is read as a field of R.layout.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      int id = com.oblalin.aurora.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // The id found must also be one of the three in the table, else 0.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.skydoves.balloon.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.commons.DataBinderMapperImpl());
    return result;
  }
}
