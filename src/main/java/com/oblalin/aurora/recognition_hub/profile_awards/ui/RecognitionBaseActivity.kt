package com.oblalin.aurora.recognition_hub.profile_awards.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * Host of an award opened from a profile ("coming_form" profileAwardClick): the awards of peopleId
 * filtered to awardId, in ProfileAwardsFragment, with the extras it was started with.
 */
class RecognitionBaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.view.View.generateViewId() }
        setContentView(container)
        title = intent.getStringExtra("awardName")
        if (savedInstanceState == null) {
            val fragment = ProfileAwardsFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(container.id, fragment).commit()
        }
    }
}
