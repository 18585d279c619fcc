/*
 * Opens a person's complete award list: the intent's extras, here just peopleId, become the
 * arguments of one ProfileAwardsFragment filling the screen.
 */
package com.oblalin.aurora.recognition_hub.profile_awards.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/** All awards of a person: hosts ProfileAwardsFragment for the peopleId it is given. */
class ViewAllAwardActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.view.View.generateViewId() }
        setContentView(container)
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            val fragment = ProfileAwardsFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(container.id, fragment).commit()
        }
    }

    companion object {
        /**
         * With no awardId the fragment lists every award, and a tap opens that award on its own
         * screen.
         */
        fun viewAllAwardsRequest(context: Context, peopleId: String?): Intent =
            Intent(context, ViewAllAwardActivity::class.java).putExtra("peopleId", peopleId)
    }
}
