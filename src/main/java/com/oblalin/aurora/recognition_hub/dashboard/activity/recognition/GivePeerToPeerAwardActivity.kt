package com.oblalin.aurora.recognition_hub.dashboard.activity.recognition

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.oblalin.aurora.recognition_hub.dashboard.fragments.recognition.RecognitionGivePeerToPeerAwardFragment

/** Gives a peer-to-peer award: hosts RecognitionGivePeerToPeerAwardFragment with the extras it was started with. */
class GivePeerToPeerAwardActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            val fragment = RecognitionGivePeerToPeerAwardFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(container.id, fragment).commit()
        }
        // The award given, the flow closes.
        androidx.lifecycle.ViewModelProvider(this)[com.oblalin.aurora.zeus.recognition.view_model.RecognitionViewModel::class.java]
            .resultEvent.observe(this) { if (it) { setResult(RESULT_OK); finish() } }
    }

    /** The toolbar's back arrow: leaves the flow as the system back does. */
    fun onBackPress() {
        onBackPressedDispatcher.onBackPressed()
    }
}
