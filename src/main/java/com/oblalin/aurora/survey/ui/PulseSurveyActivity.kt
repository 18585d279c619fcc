package com.oblalin.aurora.survey.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/** Pulse survey host (extras: contentId, coming_form, mix_panel_source). Shortest form: it hosts the screen's content in a plain container; its extras stay on its intent. */
class PulseSurveyActivity : AppCompatActivity() {
    /** Set by the survey graph. */
    lateinit var viewModelFactory: di.ViewModelFactory


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
    }
}
