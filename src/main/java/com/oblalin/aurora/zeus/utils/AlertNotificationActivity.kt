package com.oblalin.aurora.zeus.utils

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/** Alert shown from an alert push. Shortest form: a plain container; its extras stay on its intent. */
class AlertNotificationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
    }
}
