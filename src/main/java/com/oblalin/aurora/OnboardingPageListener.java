/*
 * Keeps the onboarding page dots in step with the ViewPager and reports each page shown. On
 * selection every dot gets the plain image and the selected one gets the highlighted image, and
 * the tracker logs "screen" plus the page number.
 */
package com.oblalin.aurora;


import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsTracker;

public final class OnboardingPageListener implements ViewPager.OnPageChangeListener {
   public final OnboradingActivity activity;

   public OnboardingPageListener(OnboradingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
   }

   @Override
   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public final void onPageSelected(int position) {
      // Reset all five indicator dots, then highlight the selected one
      for(int index = 0; index < 5; ++index) {
         this.activity.getIndicatorDots().get(index).setImageResource(2131231614);
      }

      this.activity.getIndicatorDots().get(position).setImageResource(2131231613);
      AnalyticsTracker tracker = AnalyticsTracker.getInstance();
      StringBuilder screenBuilder = new StringBuilder("screen");
      // Pages are counted from 0, so page 0 is logged as "screen1".
      ++position;
      screenBuilder.append(position);
      String screenName = screenBuilder.toString();
      tracker.logOnboardingTutorial(screenName);
   }
}
