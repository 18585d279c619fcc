/*
 * Relays a peer award for one person. The person's id and name arrive as extras and seed the
 * recipient of GivePeerToPeerAwardActivity, and whatever that activity returns becomes this
 * activity's own result before it closes.
 */
package com.oblalin.aurora.recognition_hub.profile_awards.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.profile.UserInfo
import com.oblalin.aurora.recognition_hub.dashboard.activity.recognition.GivePeerToPeerAwardActivity

/** Sends a recognition to a person: opens the peer award flow started from them and returns its result. */
class SendRecognitionActivity : AppCompatActivity() {

    data class Args(val userInfo: UserInfo?, val sentFrom: SendRecognitionControllerListener.RecognitionSentFrom)

    /**
     * Registered as a field so it exists before the activity starts, as the activity result API
     * requires; the flow's code and data are passed back unchanged.
     */
    private val flowLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        setResult(result.resultCode, result.data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launches only on first creation; after a recreation the launcher still delivers the
        // running flow's result.
        if (savedInstanceState == null) {
            val person = PeopleItem().apply {
                peopleId = intent.getStringExtra("peopleId")
                name = intent.getStringExtra("name")
            }
            flowLauncher.launch(Intent(this, GivePeerToPeerAwardActivity::class.java).putExtra("recipient", person))
        }
    }

    companion object {
        /**
         * A missing userInfo or result leaves both extras null; sentFrom travels as the enum
         * constant's name.
         */
        fun createIntent(context: Context, args: Args): Intent =
            Intent(context, SendRecognitionActivity::class.java)
                .putExtra("peopleId", args.userInfo?.result?.peopleId)
                .putExtra("name", args.userInfo?.result?.name)
                .putExtra("sentFrom", args.sentFrom.name)
    }
}
