/*
 * Runs a tutorial ViewPager whose pages are plain centred TextViews, one per string in the
 * onboarding_titles array. Page changes go to an OnboardingPageListener that is handed this
 * activity. The Get Started button opens LoginActivity and finishes this screen, so back does not
 * return to it.
 */
package com.oblalin.aurora

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.oblalin.aurora.sfcore.loginflow.LoginActivity

/**
 * The five-page tutorial shown when no app type is known yet; its dots follow the page
 * (OnboardingPageListener) and its button goes on to sign in.
 */
class OnboradingActivity : AppCompatActivity() {

    private val dotIds = intArrayOf(R.id.onboardingDot1, R.id.onboardingDot2, R.id.onboardingDot3, R.id.onboardingDot4, R.id.onboardingDot5)

    lateinit var indicatorDots: List<ImageView>
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // indicatorDots is filled before the listener is created, so it is ready when the listener
        // first runs.
        indicatorDots = dotIds.map { findViewById<ImageView>(it) }
        val titles = resources.getStringArray(R.array.onboarding_titles)
        val pager = findViewById<ViewPager>(R.id.onboardingPager)
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = titles.size

            // instantiateItem returns the TextView itself as the page key, so identity comparison
            // is enough.
            override fun isViewFromObject(view: View, page: Any): Boolean = view === page

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = TextView(container.context)
                page.text = titles[position]
                page.textAlignment = View.TEXT_ALIGNMENT_CENTER
                container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
                container.removeView(page as View)
            }
        }
        val pageListener = OnboardingPageListener(this)
        pager.addOnPageChangeListener(pageListener)
        // Adding the listener does not report the page already shown, so page 0 is reported by
        // hand.
        pageListener.onPageSelected(0)
        findViewById<View>(R.id.onboardingGetStarted).setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
}
