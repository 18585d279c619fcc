/*
 * Hosts one WriteQuestionFragment in a container built in code, giving it the intent's extras, or
 * an empty bundle, as its arguments.
 */
package com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/** The ask-a-question screen (extras: siteIds, siteNames); a posted question closes it with RESULT_OK. */
class WriteQuestionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would create a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(container.id, WriteQuestionFragment().apply { arguments = intent.extras ?: Bundle() }).commit()
        }
    }
}
