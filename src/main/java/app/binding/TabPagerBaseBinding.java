/*
 * Abstract base holding a custom tab layout and a ViewPager2 as final views, both assigned once in
 * the constructor.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.oblalin.aurora.commons.views.CustomTabLayout;

public abstract class TabPagerBaseBinding extends ViewDataBinding {
    public static final int defaultValue = 0;

    public final CustomTabLayout tabLayout;

    public final ViewPager2 viewPager;
    public TabPagerBaseBinding(Object bindingComponent, View view, CustomTabLayout customTabLayout, ViewPager2 viewPager2) {
        // Passing 0 means the base tracks no observable fields.
        super(bindingComponent, view, 0);
        this.tabLayout = customTabLayout;
        this.viewPager = viewPager2;
    }
}
