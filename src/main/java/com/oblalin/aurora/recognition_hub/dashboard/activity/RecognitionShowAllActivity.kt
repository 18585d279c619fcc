package com.oblalin.aurora.recognition_hub.dashboard.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/** Recognition show-all list (opened from a recognition push). Shortest form: a plain container; its extras stay on its intent. */
class RecognitionShowAllActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
    }
}
