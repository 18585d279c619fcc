/*
 * When a bottom sheet dialog is shown, this listener clears the background of the Material
 * design_bottom_sheet container and then sets the sheet's size or content visibility according to
 * an integer mode. The fields binding and context are untyped, and onShow casts them to different
 * types in each branch. The caller must therefore pair each mode with objects of the matching
 * types, or the cast throws ClassCastException. Mode 3 computes a height limit, and when content
 * is too tall it rearranges a RelativeLayout so the main layout stays at the bottom and the scroll
 * area fills the space between. The other modes only set peek height, dragging, expansion or the
 * visibility of a people card.
 */
package com.oblalin.aurora.commons.utils

import com.google.android.material.bottomsheet.BottomSheetDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import app.binding.LinearImageBaseBinding
import app.binding.PeopleCardBinding
import app.binding.SheetLayoutBinding
import app.settings2.AppUtils
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import ui.ViewVisibility

/**
 * Each constructor stores its arguments without checking them. In onShow, mode 0 reads binding as
 * a DelegateItem or null and context as a PeopleCardBinding. Modes 1 and 2 read binding as a
 * BottomSheetBehavior. Mode 3 reads binding as a SheetLayoutBinding and context as a Context, and
 * the else branch reads binding as a Context and context as a BottomSheetBehavior.
 */
class BottomSheetLayoutShowListener(
    val dialog: BottomSheetDialog,
    val binding: Any?,
    val context: Any?,
    val mode: Int
) : DialogInterface.OnShowListener {

    /**
     * Fixes the mode at 3 and stores the activity in context. Mode 3 casts context to Context, and
     * a FragmentActivity is one.
     */
    constructor(
        activity: FragmentActivity,
        dialog: BottomSheetDialog,
        binding: SheetLayoutBinding
    ) : this(dialog, binding, activity, 3)

    /**
     * Puts the behavior into binding and the data binding into context, which is the order in
     * which the mode 1 and mode 2 branches cast them back.
     */
    constructor(
        behavior: BottomSheetBehavior<*>,
        context: ViewDataBinding,
        dialog: BottomSheetDialog,
        mode: Int
    ) : this(dialog, behavior, context, mode)

    /**
     * Runs each time the dialog reports it is shown. Every branch looks up design_bottom_sheet
     * with a safe call, so a missing container leaves its background unchanged.
     */
    override fun onShow(dialogInterface: DialogInterface) {
        when (mode) {
            0 -> {

                val modelDelegate =
                    binding as DelegateItem?
                val peopleCardBinding = context as PeopleCardBinding

                val bottomSheetView = dialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheetView?.setBackgroundResource(android.R.color.transparent)
                // The name text and profile picture are shown only when AppUtils.isValidValue
                // accepts the delegate's message. A null delegate passes null to that check.
                if (AppUtils.isValidValue(modelDelegate?.message)) {
                    ViewVisibility.show(
                        peopleCardBinding.txtPeopleName
                    )
                    ViewVisibility.show(peopleCardBinding.peopleProfilePic)
                } else {
                    ViewVisibility.hide(
                        peopleCardBinding.txtPeopleName
                    )
                    ViewVisibility.hide(peopleCardBinding.peopleProfilePic)
                }


            }
            1 -> {
                val behavior: BottomSheetBehavior<*> = binding as BottomSheetBehavior<*>
                val bottomSheetAddNote = context as LinearImageBaseBinding
                // The peek height is the content root's current height, so the collapsed sheet
                // shows all of it. A root with no layout yet has a height of 0.
                behavior.setPeekHeight(bottomSheetAddNote.root.height)
                val bottomSheetInternal = dialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheetInternal?.setBackgroundResource(android.R.color.transparent)
            }
            2 -> {
                val behavior: BottomSheetBehavior<*> = binding as BottomSheetBehavior<*>
                val bottomSheetBinding = context as SheetLayoutBinding
                behavior.setPeekHeight(bottomSheetBinding.root.height)
                val bottomSheetInternal = dialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheetInternal?.setBackgroundResource(android.R.color.transparent)
                // This branch matches mode 1 but also turns dragging off, so the user cannot drag
                // the sheet away from its peek height.
                behavior.isDraggable = false
            }
            3 -> {
                val sheetBinding = binding as SheetLayoutBinding
                val hostContext = context as Context
                // The behavior is looked up from the root's parent view. BottomSheetBehavior.from
                // throws if that parent has no BottomSheetBehavior in its CoordinatorLayout
                // params.
                val parent = sheetBinding.root.parent as View
                val behavior = BottomSheetBehavior.from(parent)
                val bottomSheetInternal = dialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheetInternal?.setBackgroundResource(android.R.color.transparent)
                // The available height is the screen height minus a pixel dimension, and the
                // sheet root is compared against it.
                val contentHeight =
                    CommonUtils.getScreenHeight(hostContext) -
                        hostContext.resources.getDimension(2131165413)
                            .toInt()
                // Content taller than the available height: pin the main layout to the bottom
                // and let the scroll layout fill the space between the header and the bottom layout
                if (sheetBinding.root.height > contentHeight) {
                    val mainlayoutParams =
                        sheetBinding.mainLayout.layoutParams as RelativeLayout.LayoutParams
                    val bottomlayoutParams =
                        sheetBinding.bottomLayout.layoutParams as RelativeLayout.LayoutParams
                    val scrollLayoutParams =
                        sheetBinding.scrollLayout.layoutParams as RelativeLayout.LayoutParams
                    mainlayoutParams.removeRule(RelativeLayout.BELOW)
                    mainlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

                    // Set vertical margins
                    mainlayoutParams.bottomMargin =
                        hostContext.resources.getDimension(2131165412).toInt()
                    mainlayoutParams.topMargin =
                        hostContext.resources.getDimension(2131165412).toInt()
                    // Assigning layoutParams again makes the view request a new layout, so the
                    // changed rules and margins take effect. The same holds for the bottom layout
                    // and scroll layout below.
                    sheetBinding.mainLayout.layoutParams = mainlayoutParams
                    bottomlayoutParams.removeRule(RelativeLayout.BELOW)
                    // Keep the bottom layout above the main layout
                    bottomlayoutParams.addRule(RelativeLayout.ABOVE, sheetBinding.mainLayout.id)
                    bottomlayoutParams.bottomMargin =
                        hostContext.resources.getDimension(2131165412).toInt()
                    bottomlayoutParams.topMargin = hostContext.resources.getDimension(2131165373)
                        .toInt()
                    sheetBinding.bottomLayout.layoutParams = bottomlayoutParams
                    scrollLayoutParams.addRule(RelativeLayout.ABOVE, sheetBinding.bottomLayout.id)
                    scrollLayoutParams.addRule(RelativeLayout.BELOW, sheetBinding.headerLayout.id)
                    sheetBinding.scrollLayout.layoutParams = scrollLayoutParams
                    // Both limits are 100 px below the root height. For example, a 2000 px root
                    // gives a maxHeight and peek height of 1900.
                    behavior.maxHeight = (sheetBinding.root.height - 100)

                    behavior.setPeekHeight(sheetBinding.root.height - 100)
                } else {
                    // For content that fits, peek height and max height both equal the root
                    // height. For example, a 900 px root gets 900 for both, so the collapsed sheet
                    // already shows everything.
                    behavior.setPeekHeight(sheetBinding.root.height)
                    behavior.maxHeight = sheetBinding.root.height
                }
                // Dragging is off in both branches, so the user cannot drag the sheet away from
                // the heights set above.
                behavior.isDraggable = false
            }
            else -> {
                // Here the roles swap: binding holds the Context and the context field holds the
                // behavior. The local val shadows the field, which is why the next line needs
                // this.context.
                val context = binding as Context
                val behavior = this.context as BottomSheetBehavior<*>
                val bottomSheetInternal = dialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheetInternal?.setBackgroundResource(android.R.color.transparent)
                val layoutParams = bottomSheetInternal?.layoutParams

                if (layoutParams != null) {
                    // The container is stretched to the height from CommonUtils.getScreenHeight,
                    // and the sheet is then expanded. If the container or its params are null, no
                    // height is set.
                    layoutParams.height = CommonUtils.getScreenHeight(context)
                }
                bottomSheetInternal?.layoutParams = layoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
