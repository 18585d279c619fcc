/*
 * Stores an endorsement response on the profile's user model and shows or hides the expertise
 * section to match it. A stats placeholder is always hidden first. The container is shown only
 * while a non-null result carries at least one item, which is handed to showRecognitionExpertise.
 * Finally, the recognition fragment's binding visibility follows whether any response arrived.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile

import android.view.View
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import model.ExpertiseResource
import com.oblalin.aurora.commons.utils.ViewUtils

/**
 * Profile endorsement observer
 */
class ProfileEndorsementObserver(private val fragment: ProfileFragmentNew) : (ExpertiseResource?) -> Unit {
    
    override fun invoke(endorsementResult: ExpertiseResource?) {
        // The response is saved before any view work, so a null response also clears the stored
        // value.
        fragment.userInfoModel?.userEndrosementResult = endorsementResult
        
        if (fragment.statsContainerOne != null) {
            ViewUtils.hide(fragment.statsContainerOne!!)
        }
        
        if (endorsementResult != null) {
            if (fragment.expertiseContainer != null) {
                ViewUtils.show(fragment.expertiseContainer!!)
            }
            
            // A response whose result is null, or whose item list is null or empty, hides the
            // container that was just shown.
            if (endorsementResult.result != null) {
                val items = endorsementResult.result?.listOfItems
                if (!items.isNullOrEmpty()) {
                    fragment.showRecognitionExpertise(items)
                } else {
                    fragment.expertiseContainer!!.visibility = View.GONE
                }
            } else {
                fragment.expertiseContainer!!.visibility = View.GONE
            }
        } else {
            if (fragment.expertiseContainer != null) {
                ViewUtils.hide(fragment.expertiseContainer!!)
            }
        }
        
        // Visibility here depends only on the response being non-null, so a response with an empty
        // item list still makes the recognition view visible.
        if (fragment.recognitionFragment != null) {
            fragment.recognitionFragment!!.binding!!.setVisible(endorsementResult != null)
        }
    }
}
