/*
 * Image view that takes its accessibility role and click announcement from its tag. The tags
 * "enabled", "disabled", "likedAdded", "likedempty" and the comment_title string make screen
 * readers treat it as a button. The first four of these also give the click action a custom label.
 * Any other tag, or no tag, keeps the default image view behaviour.
 */
package com.oblalin.aurora.commons.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.oblalin.aurora.R

class SimpplrImageView : AppCompatImageView {
    @SuppressLint("NewApi", "ResourceType")
    override fun getAccessibilityClassName(): CharSequence {
        // Tags are compared with ==, which means equals, so a String tag matches by content and a
        // non-String tag matches none of them.
        val tag = tag
        val accessibltyClassName: CharSequence
        accessibltyClassName = if (tag == null) {
            super.getAccessibilityClassName()
        } else if (tag == "enabled" || tag == "disabled"
            || tag == "likedAdded"
            || tag == "likedempty"
            || tag == context.getString(R.string.comment_title)
        ) {
            // Reporting the Button class name makes screen readers announce the image as a button.
            Button::class.java.name
        } else {
            super.getAccessibilityClassName()
        }
        return accessibltyClassName
    }

    @SuppressLint("ResourceType")
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        // super runs first so that the action added below builds on the default node setup.
        super.onInitializeAccessibilityNodeInfo(info)
        val tag = tag
        if (tag != null) {
            // Each tag gives the standard click action a different spoken label. The comment_title
            // tag gets the button role but no label, because no branch here matches it.
            if (tag == "enabled") {
                if (info != null) {
                    info.addAction(
                        AccessibilityNodeInfo.AccessibilityAction(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            context.getString(R.string.announcement_for_link_action)
                        )
                    )
                }
            } else if (tag == "disabled") {
                if (info != null) {
                    info.addAction(
                        AccessibilityNodeInfo.AccessibilityAction(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            context.getString(R.string.announcement_for_disabled_link_action)
                        )
                    )
                }
            } else if (tag == "likedAdded") {
                if (info != null) {
                    info.addAction(
                        AccessibilityNodeInfo.AccessibilityAction(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            context.getString(R.string.announcement_for_awards_choose_like)
                        )
                    )
                }
            } else if (tag == "likedempty") {
                if (info != null) {
                    info.addAction(
                        AccessibilityNodeInfo.AccessibilityAction(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            context.getString(R.string.like_content)
                        )
                    )
                }
            }
        }
    }

    /**
     * Only the inflation constructor exists, so code that creates this view must pass an attribute
     * set, which may be null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
}
