package com.oblalin.aurora.zeus.navigation_drawer.Feed

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Writing a feed post: each image gets a caption row; the add button hides at [MAX_IMAGES]. Opened to edit the post
 * "feedId" (its text under "postText"): its text box holds the post's text, and Post sends the edit; once the server
 * holds it, the screen closes with RESULT_OK, handing back the post's id and stored text ("feedId", "textHtml").
 */
class WritePostActivity : AppCompatActivity() {
    val imageCaptions = ArrayList<String>()
    var addImageButton: View? = null
    lateinit var postText: EditText
    lateinit var postButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        postText = EditText(this).apply { setText(intent.getStringExtra("postText")) }
        postText.addTextChangedListener(com.oblalin.aurora.profile.ui.fragment.DelegatingTextWatcher(this, 19))
        postButton = Button(this).apply { setText(com.oblalin.aurora.R.string.post) }
        postButton.setOnClickListener { sendEdit(intent.getStringExtra("feedId"), postText.text.toString()) }
        setContentView(LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; addView(postText); addView(postButton) })
    }

    /** Sends the post's new text as the post body the app builds. */
    private fun sendEdit(feedId: String?, text: String) {
        val body = com.oblalin.aurora.commons.utils.AuroraCommonUtils.buildFeedPostBody(null, null, true, text, null, null, null, false, null, null, null)
        app.network.request.BaseApiRequest.createService().editFeed(feedId, body.toRequestBody("application/json".toMediaTypeOrNull()))
            .enqueue(object : retrofit2.Callback<Any> {
                override fun onResponse(call: retrofit2.Call<Any>, response: retrofit2.Response<Any>) {
                    val stored = ((response.body() as? Map<*, *>)?.get("result") as? Map<*, *>)?.get("textHtml") as? String
                    if (response.isSuccessful) runOnUiThread {
                        setResult(RESULT_OK, android.content.Intent().putExtra("feedId", feedId).putExtra("textHtml", stored))
                        finish()
                    }
                }

                override fun onFailure(call: retrofit2.Call<Any>, t: Throwable) {
                    runOnUiThread {
                        android.widget.Toast.makeText(this@WritePostActivity, t.localizedMessage ?: t.toString(), android.widget.Toast.LENGTH_LONG).show()
                    }
                }
            })
    }

    /** Adds an empty caption row for the next image. */
    fun addNewImage() {
        if (imageCaptions.size < MAX_IMAGES) imageCaptions.add("")
    }

    fun showHideAddButtonActions() {
        addImageButton?.visibility = if (imageCaptions.size < MAX_IMAGES) View.VISIBLE else View.GONE
    }

    companion object {
        const val MAX_IMAGES = 10
    }
}
