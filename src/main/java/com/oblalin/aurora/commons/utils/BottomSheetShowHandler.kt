/*
 * This is a bottom sheet show listener with typed behavior but untyped host, source and payload.
 * onShow casts these to different types depending on an integer mode. Modes 1 to 8 run identical
 * steps: clear the design_bottom_sheet background, size the container to the screen height less
 * 150 px, narrow it and set the peek height on tablets, then expand. Mode 0 sets the peek height
 * and toggles people-card views from a delegate's message, and mode 9 scrolls a list to its last
 * item after a short delay. The default branch follows modes 1 to 8 but keeps the container
 * height. Which constructor fits a mode follows from whether that branch expects source to be a
 * Context or a binding.
 */
package com.oblalin.aurora.commons.utils

import com.google.android.material.bottomsheet.BottomSheetDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PeopleCardBinding
import databinding.BottomSheetRewardWalletBinding
import app.binding.recognition.RecognitionSheetBinding
import databinding.AwardActionSheetBinding
import app.binding.recognition.RewardBinding
import app.binding.recognition.RewardCategoryFilterBinding
import app.binding.recognition.RewardStoreOrderHistoryBinding
import app.settings2.AppUtils
import app.ui.binding2.BottomSheetQuestionBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import dialogs.DialogBinding
import enterprise.search.binding.SearchFilterBinding
import enterprise.search.binding.SearchResultBinding
import ui.ViewVisibility

class BottomSheetShowHandler : DialogInterface.OnShowListener {

    // Dialog, or the layout manager in mode 9
    val host: Any
    // Context, or the sheet binding for the constructor without a context
    val source: Any
    /**
     * Each branch uses this behavior as given, and none of them looks it up from the dialog. Peek
     * height, expansion and state changes all go through this object.
     */
    val behavior: BottomSheetBehavior<*>
    // Sheet binding, delegate item or item list depending on the mode
    val payload: Any?
    val mode: Int

    /**
     * Fits the branches that cast host to a dialog and source to a Context: modes 1 to 8 and the
     * default branch. In those branches the stored binding is cast to the specific sheet binding.
     */
    constructor(
        dialog: BottomSheetDialog,
        context: Context,
        behavior: BottomSheetBehavior<*>,
        binding: ViewDataBinding,
        mode: Int
    ) {
        this.mode = mode
        this.host = dialog
        this.source = context
        this.behavior = behavior
        this.payload = binding
    }

    /**
     * Fits the branches that cast source to a binding. Mode 0 expects a PeopleCardBinding, a
     * BottomSheetDialog host and a DelegateItem or null payload. Mode 9 expects a
     * BottomSheetQuestionBinding, a LinearLayoutManager host and a list payload.
     */
    constructor(
        behavior: BottomSheetBehavior<*>,
        binding: ViewDataBinding,
        host: Any,
        payload: Any?,
        mode: Int
    ) {
        this.mode = mode
        this.behavior = behavior
        this.source = binding
        this.host = host
        this.payload = payload
    }

    override fun onShow(dialogInterface: DialogInterface) {

        when (mode) {
            // The peek height follows the card root's height at show time, so the collapsed sheet
            // shows the whole card.
            0 -> {
                val binding = source as PeopleCardBinding
                val dialog = host as BottomSheetDialog
                val modelDelegate =
                    payload as DelegateItem?
                behavior.setPeekHeight(binding.root.height)
                val bottomSheetView =
                    dialog.findViewById<View>(R.id.design_bottom_sheet)
                if (bottomSheetView != null) {
                    bottomSheetView.setBackgroundResource(android.R.color.transparent)
                }

                // The name and profile picture appear only when AppUtils.isValidValue accepts the
                // message. A null delegate passes null to that check.
                if (AppUtils.isValidValue(modelDelegate?.message)) {
                    ViewVisibility.show(
                        binding.txtPeopleName
                    )
                    ViewVisibility.show(
                        binding.peopleProfilePic
                    )
                } else {
                    ViewVisibility.hide(
                        binding.txtPeopleName
                    )
                    ViewVisibility.hide(
                        binding.peopleProfilePic
                    )
                }
            }
            // Modes 1 to 8 differ only in the binding type the payload is cast to. All three casts
            // run before anything is changed, so a mismatched payload throws and leaves the sheet
            // untouched.
            1 -> {
                val dialog = host as BottomSheetDialog
                val context = source as Context
                val binding = payload as SearchResultBinding
                val bottomSheetFresult =
                    dialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheetFresult?.setBackgroundResource(android.R.color.transparent)
                var layoutParams = bottomSheetFresult?.layoutParams
                if (layoutParams != null) {
                    // The container height is the screen height from CommonUtils less 150 px. For
                    // example, 2000 becomes 1850, and this applies on phones and tablets alike.
                    layoutParams.height =
                        CommonUtils.getScreenHeight(context) - 150
                }
                // On tablets the width becomes 60% of the screen width, truncated by toInt; for
                // example, 1366 gives 819. The peek height then follows the payload root. On
                // phones the width and the peek height keep their previous values.
                if (CommonUtils.isTabletDevice()) {
                    if (layoutParams != null) {
                        layoutParams.width =
                            (CommonUtils.getScreenWidth(context) * 0.6).toInt()
                    }
                    behavior.setPeekHeight(binding.root.height)
                }

                // Writing the params back applies the size changes. Expanding afterwards opens the
                // sheet at that full height rather than at its peek height.
                bottomSheetFresult?.layoutParams = layoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            // These are the same steps as mode 1, with the payload cast to SearchFilterBinding.
            // Only its root height is read, and only on tablets.
            2 -> {
                val dialog = host as BottomSheetDialog
                val context = source as Context
                val binding = payload as SearchFilterBinding
                val bottomSheetFresult =
                    dialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheetFresult?.setBackgroundResource(android.R.color.transparent)
                var layoutParams = bottomSheetFresult?.layoutParams
                if (layoutParams != null) {
                    layoutParams.height =
                        CommonUtils.getScreenHeight(context) - 150
                }
                if (CommonUtils.isTabletDevice()) {
                    if (layoutParams != null) {
                        layoutParams.width =
                            (CommonUtils.getScreenWidth(context) * 0.6).toInt()
                    }
                    behavior.setPeekHeight(binding.root.height)
                }

                bottomSheetFresult?.layoutParams = layoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            // These are the same steps as mode 1, with the payload cast to
            // RecognitionSheetBinding.
            3 -> {
                val dialog = host as BottomSheetDialog
                val context = source as Context
                val binding = payload as RecognitionSheetBinding
                val bottomSheetFresult =
                    dialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheetFresult?.setBackgroundResource(android.R.color.transparent)
                var layoutParams = bottomSheetFresult?.layoutParams
                if (layoutParams != null) {
                    layoutParams.height =
                        CommonUtils.getScreenHeight(context) - 150
                }
                if (CommonUtils.isTabletDevice()) {
                    if (layoutParams != null) {
                        layoutParams.width =
                            (CommonUtils.getScreenWidth(context) * 0.6).toInt()
                    }
                    behavior.setPeekHeight(binding.root.height)
                }

                bottomSheetFresult?.layoutParams = layoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            // These are the same steps as mode 1, with the payload cast to
            // RewardCategoryFilterBinding.
            4 -> {
                val dialog = host as BottomSheetDialog
                val context = source as Context
                val binding = payload as RewardCategoryFilterBinding
                val bottomSheetFresult =
                    dialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheetFresult?.setBackgroundResource(android.R.color.transparent)
                var layoutParams = bottomSheetFresult?.layoutParams
                if (layoutParams != null) {
                    layoutParams.height =
                        CommonUtils.getScreenHeight(context) - 150
                }
                if (CommonUtils.isTabletDevice()) {
                    if (layoutParams != null) {
                        layoutParams.width =
                            (CommonUtils.getScreenWidth(context) * 0.6).toInt()
                    }
                    behavior.setPeekHeight(binding.root.height)
                }

                bottomSheetFresult?.layoutParams = layoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            // These are the same steps as mode 1, with the payload cast to
            // RewardStoreOrderHistoryBinding.
            5 -> {
                val dialog = host as BottomSheetDialog
                val context = source as Context
                val binding = payload as RewardStoreOrderHistoryBinding
                val bottomSheetFresult =
                    dialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheetFresult?.setBackgroundResource(android.R.color.transparent)
                var layoutParams = bottomSheetFresult?.layoutParams
                if (layoutParams != null) {
                    layoutParams.height =
                        CommonUtils.getScreenHeight(context) - 150
                }
                if (CommonUtils.isTabletDevice()) {
                    if (layoutParams != null) {
                        layoutParams.width =
                            (CommonUtils.getScreenWidth(context) * 0.6).toInt()
                    }
                    behavior.setPeekHeight(binding.root.height)
                }

                bottomSheetFresult?.layoutParams = layoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            // These are the same steps as mode 1, with the payload cast to RewardBinding.
            6 -> {
                val dialog = host as BottomSheetDialog
                val context = source as Context
                val binding = payload as RewardBinding
                val bottomSheetFresult =
                    dialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheetFresult?.setBackgroundResource(android.R.color.transparent)
                var layoutParams = bottomSheetFresult?.layoutParams
                if (layoutParams != null) {
                    layoutParams.height =
                        CommonUtils.getScreenHeight(context) - 150
                }
                if (CommonUtils.isTabletDevice()) {
                    if (layoutParams != null) {
                        layoutParams.width =
                            (CommonUtils.getScreenWidth(context) * 0.6).toInt()
                    }
                    behavior.setPeekHeight(binding.root.height)
                }

                bottomSheetFresult?.layoutParams = layoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            // These are the same steps as mode 1, with the payload cast to
            // AwardActionSheetBinding.
            7 -> {
                val dialog = host as BottomSheetDialog
                val context = source as Context
                val binding = payload as AwardActionSheetBinding
                val bottomSheetFresult =
                    dialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheetFresult?.setBackgroundResource(android.R.color.transparent)
                var layoutParams = bottomSheetFresult?.layoutParams
                if (layoutParams != null) {
                    layoutParams.height =
                        CommonUtils.getScreenHeight(context) - 150
                }
                if (CommonUtils.isTabletDevice()) {
                    if (layoutParams != null) {
                        layoutParams.width =
                            (CommonUtils.getScreenWidth(context) * 0.6).toInt()
                    }
                    behavior.setPeekHeight(binding.root.height)
                }

                bottomSheetFresult?.layoutParams = layoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            // These are the same steps as mode 1, with the payload cast to
            // BottomSheetRewardWalletBinding, and the last of the sized modes.
            8 -> {
                val dialog = host as BottomSheetDialog
                val context = source as Context
                val binding = payload as BottomSheetRewardWalletBinding
                val bottomSheetFresult =
                    dialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheetFresult?.setBackgroundResource(android.R.color.transparent)
                var layoutParams = bottomSheetFresult?.layoutParams
                if (layoutParams != null) {
                    layoutParams.height =
                        CommonUtils.getScreenHeight(context) - 150
                }
                if (CommonUtils.isTabletDevice()) {
                    if (layoutParams != null) {
                        layoutParams.width =
                            (CommonUtils.getScreenWidth(context) * 0.6).toInt()
                    }
                    behavior.setPeekHeight(binding.root.height)
                }

                bottomSheetFresult?.layoutParams = layoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            9 -> {

                // No dialog is touched here, so the sheet's background, size and state stay as
                // they were. Only the peek height is set, from the question binding's root.
                val request_layout_binding = source as BottomSheetQuestionBinding
                val recyclerView = host as LinearLayoutManager
                val list = payload as ArrayList<*>?
                behavior.setPeekHeight(
                    request_layout_binding.root.height
                )
                // Scroll to the last item once the sheet has been laid out
                val handler = Handler(Looper.getMainLooper())
                // The scroll runs on the main looper 50 ms after onShow returns. Offset 0 puts the
                // last item at the start edge of the list; for example, a 5-item list scrolls to
                // position 4.
                handler.postDelayed(Runnable {
                    recyclerView.scrollToPositionWithOffset(list!!.size - 1, 0)
                }, 50)
            }
            else -> {
                // The default branch casts the payload to DialogBinding and, unlike modes 1 to 8,
                // never changes the container height. Any mode outside 0 to 9 ends up here.
                val dialog = host as BottomSheetDialog
                val context = source as Context
                val binding = payload as DialogBinding
                val bottomSheetFresult =
                    dialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheetFresult?.setBackgroundResource(android.R.color.transparent)
                var layoutParams = bottomSheetFresult?.layoutParams
                // Only tablets get the 60% width and the peek height from the root. On phones the
                // params are written back as they were before the sheet expands.
                if (CommonUtils.isTabletDevice()) {
                    if (layoutParams != null) {
                        layoutParams.width =
                            (CommonUtils.getScreenWidth(context) * 0.6).toInt()
                    }
                    behavior.setPeekHeight(binding.root.height)
                }

                // Expanding after the params are written back opens the sheet fully whatever its
                // peek height is.
                bottomSheetFresult?.layoutParams = layoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
