/*
 * Gives typed access to a sectioned survey screen's TabLayout and ViewPager2, which sit over the
 * pager of section pages. It is a ViewBinding with no variables or rebind cycle. The static
 * inflate method is the only way to build one: it inflates the layout, finds both views and hands
 * them to the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.oblalin.aurora.R;

/**
 * Binding of the sectioned survey: the section tabs over the pager of section pages.
 */
public final class SectionSurveyBinding implements ViewBinding {

  private final View root;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  /**
   * Private, so every instance comes from inflate and its views come from one lookup pass.
   */
  private SectionSurveyBinding(View root, TabLayout tabLayout, ViewPager2 viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static SectionSurveyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToParent true, LayoutInflater.inflate returns the parent
    // rather than the inflated view. In that case getRoot returns the parent, and both lookups
    // search the parent's whole tree.
    View root = inflater.inflate(R.layout.section_survey, parent, attachToParent);
    return new SectionSurveyBinding(root, root.findViewById(R.id.tabLayout), root.findViewById(R.id.viewPager));
  }
}
