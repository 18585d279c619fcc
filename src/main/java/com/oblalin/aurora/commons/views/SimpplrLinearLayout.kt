/*
 * Gives a LinearLayout the same tag-driven accessibility handling as SimpplrImageView, but for a
 * narrower set of tags. "likedAdded", "likedempty" and the comment_title string make the layout
 * announce itself as a button, and the two like tags also label its click action. Any other tag,
 * or no tag, keeps LinearLayout's defaults.
 */
package com.oblalin.aurora.commons.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.oblalin.aurora.R

class SimpplrLinearLayout : LinearLayout {
    @SuppressLint("NewApi", "ResourceType")
    override fun getAccessibilityClassName(): CharSequence {
        val tag = tag
        val accessibilityClassName: CharSequence
        // The "enabled" and "disabled" tags that SimpplrImageView handles are not recognised here
        // and fall through to the default.
        accessibilityClassName = if (tag == null) {
            super.getAccessibilityClassName()
        } else if (tag == "likedAdded"
            || tag == "likedempty"
            || tag == context.getString(R.string.comment_title)
        ) {
            Button::class.java.name
        } else {
            super.getAccessibilityClassName()
        }
        return accessibilityClassName
    }

    @SuppressLint("ResourceType")
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        val tag = tag
        if (tag != null) {
            // The label is read from the tag each time the node info is built, so changing the tag
            // changes what screen readers hear next.
            if (tag == "likedAdded") {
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
     * Only the inflation constructor exists, so code that creates this layout must pass an
     * attribute set, which may be null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
}
