/*
 * Binds one activity list row and handles taps on its value labels and recipients. flexItemClicked
 * opens the company values dialog. showRecipients chooses between a list sheet and a single
 * profile event based on how many recipients there are.
 */
package app.recognition.adapters

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.recognition.ItemActivityBinding
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.recognition_hub.util.RecognitionPeopleListBottomSheetDialog
import com.oblalin.aurora.commons.utils.CommonUtils
import app.core.EventDispatcherL
import events.ViewUserProfileViaPeopleIdEvent

class ActivityViewHolder(val binding: ItemActivityBinding) : RecyclerView.ViewHolder(binding.root), FlexBoxLayout.FlexLabelClickCallback {

    val context: Context = binding.root.context

    companion object {
        /**
         * Always 0.
         */
        val VIEW_TYPE = 0
    }

    override fun flexItemClicked(bool: Boolean, arrayList: ArrayList<*>) {

        // Only a false flag opens the dialog; a true flag is ignored.
        if (!bool) {
            CommonUtils.showCompanyValuesDialog(context, arrayList)
        }
    }

    /**
     * With more than one recipient it shows a bottom sheet with the award and the people ids. With
     * exactly one it dispatches a profile event. With zero or null recipients it does nothing.
     */
    fun showRecipients(item: ActivityItem) {
        if ((item.recipients?.size ?: 0) > 1) {
            val items: ArrayList<String> = ArrayList()
            item.recipients?.forEach {
                // Null entries or ids become empty strings, so the list keeps one slot per
                // recipient.
                items.add(it?.peopleId ?: "") }
            val recipientNameBottomSheet = RecognitionPeopleListBottomSheetDialog()
            val data = Bundle()
            data.putParcelable("award_detail", item.award)
            data.putStringArrayList("data", items)
            recipientNameBottomSheet.arguments = data
            // The holder's context must be an AppCompatActivity, or the cast throws.
            recipientNameBottomSheet.show((context as AppCompatActivity).supportFragmentManager,
                RecognitionPeopleListBottomSheetDialog::class.java.simpleName)
        } else if (item.recipients?.size == 1) {
            val data = ViewUserProfileViaPeopleIdEvent()
            data.mPeopleId = item.recipients?.get(0)?.peopleId ?: ""
            data.fromActivityList = true

            // Double-checked creation under the class lock makes concurrent first calls share one
            // dispatcher instance.
            if (EventDispatcherL.instance == null) {
                synchronized(EventDispatcherL::class.java) {
                    if (EventDispatcherL.instance == null) {
                        EventDispatcherL.instance = EventDispatcherL()
                    }
                }
            }

            EventDispatcherL.instance?.dispatch(data)
        }

    }
}
