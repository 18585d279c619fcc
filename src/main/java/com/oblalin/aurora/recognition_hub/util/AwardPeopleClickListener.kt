/*
 * Responds to a tap on an award card's recipients. With more than one recipient, in any mode, it
 * opens a RecognitionPeopleListBottomSheetDialog whose arguments carry an AwardDetail built from
 * the item's award, plus the list of recipient ids. With exactly one recipient, mode 0 dispatches
 * an IntegrationRequest carrying that person's id through the shared EventDispatcher, while any
 * other mode opens the profile through FeedNavigator. A null or empty list does nothing.
 */
package com.oblalin.aurora.recognition_hub.util

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedNavigator
import core.EventDispatcher
import app.core.IntegrationRequest

class AwardPeopleClickListener(
    private val people: ArrayList<PeopleItem?>?,
    private val item: DelegateItem,
    private val context: Context,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> { // Recognition Hub behavior
                val recipients = people ?: arrayListOf()
                val award = item.award
                if (recipients.size > 1) {
                    val ids = arrayListOf<String>()
                    // Null entries and null ids become empty strings, so the id list keeps one
                    // entry per recipient, in the same order.
                    recipients.forEach { person -> ids.add(person?.peopleId ?: "") }
                    // Only the icon, name, description, design id, default-icon flag and the award
                    // object come from the item; the text fields are blank and both flags are
                    // false.
                    val details =
                        AwardDetail(
                            awardIcon = award?.awardIcon,
                            awardName = award?.awardName,
                            awarderImageUrl = "",
                            caption = "",
                            description = award?.description,
                            awardDesignId = award?.id,
                            isAnonymousPoint = false,
                            iconStaticContent = award?.isDefaultIcon,
                            receiverCount = "",
                            awarderText = "",
                            post_byImage = "",
                            srcImage = "",
                            userType = "",
                            award = award,
                            fileId = "",
                            isAward = false,
                            "",
                        )

                    val bottomSheetDialogFragment = RecognitionPeopleListBottomSheetDialog()
                    val bundle = Bundle()
                    bundle.putParcelable("award_detail", details)
                    bundle.putStringArrayList("data", ids)
                    bottomSheetDialogFragment.arguments = bundle
                    // The context must be an AppCompatActivity, because the cast throws otherwise;
                    // the dialog's class name serves as the fragment tag.
                    bottomSheetDialogFragment.show(
                        (context as AppCompatActivity).supportFragmentManager,
                        RecognitionPeopleListBottomSheetDialog::class.java.simpleName
                    )
                } else if (recipients.size == 1) {
                    // A null entry or null id becomes an empty string, which is still dispatched.
                    val id: String = recipients[0]?.peopleId ?: ""
                    val request =
                        IntegrationRequest()
                    request.enabled = true
                    request.value = id
                    // Creates the shared dispatcher on first use. The null check is repeated
                    // inside the class lock so that a thread which waited there reuses an instance
                    // another thread has just made.
                    if (EventDispatcher.instance == null) {
                        synchronized(EventDispatcher::class.java) {
                            if (EventDispatcher.instance == null) {
                                EventDispatcher.instance = EventDispatcher()
                            }
                        }
                    }
                    EventDispatcher.instance?.dispatch(request)
                }
            }
            else -> { // SF-core behavior
                val awardedItem = item
                val peopleList = people ?: arrayListOf()
                val award = awardedItem.award

                // Uses the same id list, AwardDetail and dialog setup as mode 0, and has the same
                // AppCompatActivity requirement.
                if (peopleList.size > 1) {
                    val ids = arrayListOf<String>()
                    peopleList.forEach { person -> ids.add(person?.peopleId ?: "") }
                    val details =
                        AwardDetail(
                            awardIcon = award?.awardIcon,
                            awardName = award?.awardName,
                            awarderImageUrl = "",
                            caption = "",
                            description = award?.description,
                            awardDesignId = award?.id,
                            isAnonymousPoint = false,
                            iconStaticContent = award?.isDefaultIcon,
                            receiverCount = "",
                            awarderText = "",
                            post_byImage = "",
                            srcImage = "",
                            userType = "",
                            award = award,
                            fileId = "",
                            isAward = false,
                            ""
                        )

                    // The recognition hub's sheet in ID mode: it loads the people of these ids.
                    val bottomSheetDialogFragment =
                        RecognitionPeopleListBottomSheetDialog()
                    val bundle = Bundle()
                    bundle.putParcelable("award_detail", details)
                    bundle.putStringArrayList("data", ids)
                    bottomSheetDialogFragment.arguments = bundle
                    bottomSheetDialogFragment.show(
                        (context as AppCompatActivity).supportFragmentManager,
                        RecognitionPeopleListBottomSheetDialog::class.java.simpleName
                    )
                } else if (peopleList.size == 1) {
                    // A null entry or null id opens the profile with an empty id.
                    val id: String = peopleList[0]?.peopleId ?: ""
                    FeedNavigator.openProfile(
                        context,
                        id
                    )
                }
            }
        }
    }
}
