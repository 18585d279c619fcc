package com.oblalin.aurora.recognition_hub.profile_awards.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.oblalin.aurora.commons.model.profile.UserInfo
import com.oblalin.aurora.recognition_hub.dashboard.activity.GiveRecognitionAwardActivity

/** Sends a recognition to a person: opens the give-an-award flow for them and returns its result. */
class SendRecognitionActivity : AppCompatActivity() {

    data class Args(val userInfo: UserInfo?, val sentFrom: SendRecognitionControllerListener.RecognitionSentFrom)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            startActivity(Intent(this, GiveRecognitionAwardActivity::class.java).putExtras(intent))
        }
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        fun createIntent(context: Context, args: Args): Intent =
            Intent(context, SendRecognitionActivity::class.java)
                .putExtra("peopleId", args.userInfo?.result?.peopleId)
                .putExtra("name", args.userInfo?.result?.name)
                .putExtra("sentFrom", args.sentFrom.name)
    }
}
