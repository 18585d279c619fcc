/*
 * Shows a text box prefilled from the "text" extra above the textMax view; the limit comes from
 * the "maxLength" extra, or stays 280 when the intent has none.
 */
package com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign

import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.oblalin.aurora.profile.ui.fragment.DelegatingTextWatcher

/** Edits the text shared with a social campaign; [textMax] shows the characters left of [mMaxLength]. */
class ShareCampaignEditTextActivity : AppCompatActivity() {
    var mMaxLength = 280
    lateinit var textMax: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mMaxLength = intent.getIntExtra("maxLength", mMaxLength)
        val editText = EditText(this)
        editText.setText(intent.getStringExtra("text"))
        textMax = TextView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(editText)
            addView(textMax)
        })
        // The watcher is added after setText, so the prefilled text does not fire it; textMax
        // stays empty until the first edit.
        editText.addTextChangedListener(DelegatingTextWatcher(this, 20))
    }
}
