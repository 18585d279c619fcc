/*
 * Renders the organisation chart block of the profile from an OrgChartResponse. After hiding a
 * stats placeholder, it leaves the separator hidden and returns unless the profile's user is
 * active and a response arrived. The separator is also hidden when a stored preference disables
 * the chart or when there is neither a parent nor any child. Otherwise it picks a heading from
 * whether a manager and direct reports exist, fills a manager banner from the parent's user,
 * stacks up to eight overlapping child avatars in contentFrame with an extra badge when there are
 * more, and wires two OrgSectionClickListener instances.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import appcontext.AppContextHolder
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.zeus.utils.AppUtils
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import app.orgchart.model.OrgChartResponse
import ui.DrawableUtils
import com.oblalin.aurora.commons.utils.ViewUtils

/**
 * Org chart observer for profile
 */
class ProfileOrgChartObserver(private val fragment: ProfileFragmentNew) : (OrgChartResponse?) -> Unit {
    
    override fun invoke(orgChartResult: OrgChartResponse?) {
        if (fragment.statsContainerTwo != null) {
            ViewUtils.hide(fragment.statsContainerTwo!!)
        }
        
        // Each link of the user info chain is null-checked, so any missing level counts as an
        // inactive user.
        val isUserActive = fragment.userInfoModel != null &&
                fragment.userInfoModel!!.userInfoResult != null &&
                fragment.userInfoModel!!.userInfoResult!!.result != null &&
                fragment.userInfoModel!!.userInfoResult!!.result!!.isActive
        
        // An inactive user or a null response hides the separator and ends here, leaving the rest
        // of the org chart views as they were.
        if (!isUserActive || orgChartResult == null) {
            if (fragment.headerSeparatorView != null) {
                ViewUtils.hide(fragment.headerSeparatorView!!)
            }
            return
        }
        
        if (fragment.headerSeparatorView != null) {
            ViewUtils.show(fragment.headerSeparatorView!!)
        }
        
        val mainPerson = orgChartResult.result
        val childrenList = mainPerson.childrenList
        val parentPerson = mainPerson.parent
        
            // The preference defaults to true, so the chart is shown unless the flag was stored as
            // false; it also needs a non-null parent or a non-empty child list.
            if (AppContextHolder.context.getSharedPreferences("NextPageTokenPopular", 0)
                    .getBoolean("isOrgChartEnabled", true) &&
                (parentPerson != null || (childrenList != null && !childrenList.isEmpty()))) {
            
            fragment.headerSeparatorView!!.visibility = View.VISIBLE
            
            // The heading depends on what exists: a parent person plus several children gives the
            // manager-and-directs label, a parent person plus one child gives manager-and-direct,
            // and a parent person alone gives manager.
            if (parentPerson?.person != null && childrenList != null && !childrenList.isEmpty()) {
                if (childrenList.size > 1) {
                    fragment.departmentTextView?.text = fragment.getString(R.string.org_chart_manager_and_directs)
                } else {
                    fragment.departmentTextView?.text = fragment.getString(R.string.org_chart_manager_and_direct)
                }
            } else if (parentPerson?.person != null) {
                fragment.departmentTextView!!.text = fragment.getString(R.string.org_chart_manager)
            } else if (childrenList != null) {
                fragment.departmentTextView!!.text = fragment.getString(R.string.org_chart_manager_and_direct)
                if (childrenList.size > 1) {
                    fragment.departmentTextView!!.text = fragment.getString(R.string.org_chart_directs)
                } else {
                    fragment.departmentTextView!!.text = fragment.getString(R.string.org_chart_direct)
                }
            }
            
            val parentPersonData = parentPerson?.person
            val picasso = fragment.picasso
            
            // Only a parent entry that carries a person fills the banner; clicking it opens that
            // user through ProfileClickListener mode 5.
            if (parentPersonData != null) {
                fragment.bannerLayout!!.visibility = View.VISIBLE
                fragment.dividerView!!.visibility = View.VISIBLE
                val user = parentPersonData.user
                fragment.divisionTextView!!.text = user.name
                fragment.bannerLayout!!.setOnClickListener(
                    ProfileClickListener(5, user, fragment)
                )
                
                if (AppUtils.hasText(user.location)) {
                    fragment.hireDateTextView!!.text = user.location
                    fragment.hireDateTextView!!.visibility = View.VISIBLE
                } else {
                    fragment.hireDateTextView!!.visibility = View.GONE
                }
                
                // Title and department are combined: both give a dash-joined line, either one
                // alone is shown by itself, and neither hides the view.
                if (AppUtils.hasText(user.title)) {
                    fragment.birthdayTextView!!.text = user.title
                    fragment.birthdayTextView!!.visibility = View.VISIBLE
                    if (AppUtils.hasText(user.department)) {
                        fragment.birthdayTextView!!.text = CommonUtils.joinWithDash(user.title, user.department)
                    }
                } else if (AppUtils.hasText(user.department)) {
                    fragment.birthdayTextView!!.visibility = View.VISIBLE
                    fragment.birthdayTextView!!.text = user.department
                } else {
                    fragment.birthdayTextView!!.visibility = View.GONE
                }
                
                AppUtils.loadImage(user.img, fragment.getContextSafe(), fragment.iconView, picasso)
            } else {
                // Without a manager, the separator stays visible only if there are children; the
                // banner, its divider and companyTextView are hidden.
                if (childrenList == null || childrenList.isEmpty()) {
                    fragment.headerSeparatorView!!.visibility = View.GONE
                }
                fragment.bannerLayout!!.visibility = View.GONE
                fragment.dividerView!!.visibility = View.GONE
                fragment.companyTextView!!.visibility = View.GONE
            }
            
            if (childrenList != null && !childrenList.isEmpty()) {
                fragment.profileHeaderLayout!!.visibility = View.VISIBLE
                if (childrenList.size > 1) {
                    fragment.companyTextView!!.text = fragment.getString(R.string.org_chart_directs)
                } else {
                    fragment.companyTextView!!.text = fragment.getString(R.string.org_chart_direct)
                }
                fragment.profileHeaderLayout!!.setOnClickListener(
                    OrgSectionClickListener(fragment, orgChartResult, 1)
                )
                
                // The children are sorted by ProfileComparator(2) before picking, so the avatars
                // shown are the first eight in that order.
                val sortedChildren = childrenList.sortedWith(ProfileComparator(2))
                
                fragment.contentFrame?.removeAllViews()
                // At most 8 avatars are shown, stacked from last to first
                var remaining = if (sortedChildren.size <= 8) sortedChildren.size else 8
                
                // The first `remaining` children are walked backwards, and the counter is
                // decremented before use. With 3 children the loop handles child 2 at offset 2,
                // child 1 at offset 1 and child 0 at offset 0, so the first child is added last
                // and drawn on top at the far left.
                for (childData in sortedChildren.subList(0, remaining).asReversed()) {
                    remaining--
                    val imageView = CircleImageView(fragment.requireContext())
                    val childUser = childData.user
                    AppUtils.loadImage(
                        childUser.img,
                        fragment.getContextSafe(),
                        imageView,
                        picasso
                    )
                    
                    val width = AppUtils.dpToPx(50.0f)
                    val layoutParams = FrameLayout.LayoutParams(width, width)
                    // Each avatar is shifted right by a fifth of its width per step; if 50dp
                    // converts to 150 px, the steps are 0, 30, 60 and so on, up to 210 px.
                    val marginStart = remaining * (width / 5)
                    layoutParams.setMargins(marginStart, 0, 0, 0)
                    imageView.layoutParams = layoutParams
                    
                    val borderColor = ContextCompat.getColor(fragment.getContextSafe(), R.color.color_white)
                    imageView.setBorderColor(borderColor)
                    imageView.setBorderWidth(AppUtils.dpToPx(4.0f))
                    
                    // The placeholder shares the avatar's layout params and is added before it, so
                    // it sits behind the image at the same spot.
                    val placeholderView = CircleImageView(fragment.requireContext())
                    placeholderView.layoutParams = layoutParams
                    @Suppress("DEPRECATION")
                    placeholderView.setBorderColor(fragment.getContextSafe().resources.getColor(R.color.background_color))
                    placeholderView.setBorderWidth(AppUtils.dpToPx(4.0f))
                    placeholderView.background = DrawableUtils.getDrawable(fragment.getContextSafe(), R.drawable.image_placeholder)
                    
                    fragment.contentFrame?.addView(placeholderView)
                    fragment.contentFrame?.addView(imageView)
                    
                    // The avatar at offset 0 is the last one, so the loop stops before the badge
                    // check.
                    if (remaining == 0) {
                        break
                    }
                    
                    // When there are more than eight children, the badge is added right after the
                    // avatar at offset 7 (the first one handled) and shares its position. It
                    // covers that avatar, while the avatars added later at smaller offsets overlap
                    // the badge.
                    if (remaining == 7 && sortedChildren.size > 8) {
                        val badgeView = RelativeLayout(fragment.requireContext())
                        val overlayView = ImageView(fragment.requireContext())
                        val badgeSize = AppUtils.dpToPx(50.0f)
                        val badgeParams = FrameLayout.LayoutParams(badgeSize, badgeSize)
                        val badgeMarginStart = remaining * (badgeSize / 5)
                        badgeParams.setMargins(badgeMarginStart, 0, 0, 0)
                        
                        overlayView.setBackgroundResource(R.drawable.shape_prof_content_hub)
                        overlayView.scaleType = ImageView.ScaleType.CENTER
                        badgeView.gravity = Gravity.CENTER
                        badgeView.layoutParams = badgeParams
                        badgeView.background = DrawableUtils.getDrawable(fragment.activityContext, R.drawable.shape_circle_background)
                        badgeView.addView(overlayView)
                        
                        val linearSpace = LinearLayout(fragment.requireContext())
                        linearSpace.layoutParams = badgeParams
                        fragment.contentFrame!!.addView(badgeView)
                    }
                }
            } else {
                fragment.profileHeaderLayout!!.visibility = View.GONE
            }
            
            // The stats layout and the children header both open the org chart through
            // OrgSectionClickListener, with modes 0 and 1 respectively.
            fragment.profileStatsLayout!!.setOnClickListener(
                OrgSectionClickListener(fragment, orgChartResult, 0)
            )
        } else {
            // A disabled preference, or a response with no parent and no children, hides the
            // separator that was shown above.
            fragment.headerSeparatorView!!.visibility = View.GONE
        }
    }
}
