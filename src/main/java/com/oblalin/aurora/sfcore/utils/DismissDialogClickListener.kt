/*
 * Closes a bottom sheet dialog when a view is clicked. The listener holds the dialog and an
 * integer action code given at construction.
 */
package com.oblalin.aurora.sfcore.utils

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissDialogClickListener(private val dialog: BottomSheetDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Every action code, 1 through 13 and any other value through the else branch, ends in the
        // same dismiss call. So the code does not change what a click does.
        when(action){
            1->{
                dialog.dismiss()
            }

            2->{
                dialog.dismiss()
            }

            3->{
                dialog.dismiss()
            }

            4->{
                dialog.dismiss()
            }

            5->{
                dialog.dismiss()
            }
            6->{
                dialog.dismiss()
            }
            7->{
                dialog.dismiss()
            }
            8->{
                dialog.dismiss()
            }
            9->{
                dialog.dismiss()
            }
            10->{
                dialog.dismiss()
            }
            11->{
                dialog.dismiss()
            }
            12->{
                dialog.dismiss()
            }
            13->{
                dialog.dismiss()
            }
            else ->{
                dialog.dismiss()
            }
        }
    }

}
