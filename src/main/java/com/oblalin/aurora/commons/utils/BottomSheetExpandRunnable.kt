/*
 * Opens a BottomSheetDialog's sheet fully and turns off dragging so it stays expanded. As a
 * Runnable it can run later, after the dialog has built its views; if it runs before the sheet
 * container exists, the null lookup is skipped and nothing changes.
 */
package com.oblalin.aurora.commons.utils

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetExpandRunnable(private val dialog: DialogInterface?, private val kind: Int) : Runnable {

    override fun run() {
        // Every branch, cases 0 to 4 and else alike, runs the same steps, so the value of kind
        // never changes the result.
        when (kind) {
            0 -> {
                // The cast throws if dialog is null or not a BottomSheetDialog;
                // design_bottom_sheet is the Material library's id for the sheet's container.
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).apply {
                        // STATE_EXPANDED with isDraggable false leaves the sheet fully open, and
                        // the user cannot swipe it down to collapse or hide it.
                        state = BottomSheetBehavior.STATE_EXPANDED
                        isDraggable = false
                    }
                }
            }
            1 -> {
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        isDraggable = false
                    }
                }
            }
            2 -> {
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        isDraggable = false
                    }
                }
            }
            3 -> {
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        isDraggable = false
                    }
                }
            }
            4 -> {
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        isDraggable = false
                    }
                }
            }
            else -> {
                // Same steps as case 0, also reached for negative kinds and any kind above 4.
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        isDraggable = false
                    }
                }
            }
        }
    }
}
