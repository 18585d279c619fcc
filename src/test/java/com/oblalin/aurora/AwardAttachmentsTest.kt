package com.oblalin.aurora

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.oblalin.aurora.recognition_hub.dashboard.activity.PeerAwardDetailActivity
import com.oblalin.aurora.recognition_hub.dashboard.activity.recognition.GivePeerToPeerAwardActivity
import com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Attachments: a photo or file the system picker gives is uploaded and goes with the peer award or the award's comment. */
@RunWith(RobolectricTestRunner::class)
class AwardAttachmentsTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Grace's dashboard, from the drawer. */
    private fun dashboard(): RecyclerView {
        driver.online()
        val shell = driver.openDrawerEntry(driver.signIn("grace@zeus.example"), "Recognition") as FragmentActivity
        // The hub fragment appears only after the drawer tap, so it is awaited. Its root view is
        // the dashboard's RecyclerView.
        return driver.await { shell.supportFragmentManager.fragments.filterIsInstance<RecognitionHubFragment>().firstOrNull() }.requireView() as RecyclerView
    }

    /** The nested list of the dashboard's section [type], once it shows. */
    private fun section(list: RecyclerView, type: Int, id: Int): RecyclerView = driver.await {
        (0 until list.adapter!!.itemCount).firstOrNull { list.adapter!!.getItemViewType(it) == type }?.let { list.scrollToPosition(it); list.findViewHolderForAdapterPosition(it)?.itemView }
    }.findViewById(id)

    /** Picks attachment option [label] in the dialog shown, then answers the system picker it starts with [file]. */
    private fun pick(screen: Activity, label: String, file: File) {
        // Only a showing AlertDialog counts, so a dialog left over from earlier is not picked up.
        val options = driver.await { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing } }
        // Throws NoSuchElementException when no option's item equals [label].
        val at = (0 until options.listView.adapter.count).first { options.listView.adapter.getItem(it) == label }
        options.listView.performItemClick(options.listView.adapter.getView(at, null, options.listView), at, at.toLong())
        // This stays null until the app asks for the picker, which keeps await polling.
        val picker = driver.await { shadowOf(screen).nextStartedActivityForResult }
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // The result is matched to the request by its intent, so the screen gets RESULT_OK with
        // the file's Uri as the picker's answer.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
    }

    private fun file(name: String, text: String) = File(driver.app.filesDir, name).apply { writeText(text) }

    /**
     * Waits for a record with this fileName whose uploaded flag is true, so a record that exists
     * but is not yet marked uploaded is passed over.
     */
    private fun uploaded(name: String) = driver.await {
        driver.server.store.list("recognitionAttachments").map { it as JsonObject }.firstOrNull { it.get("fileName").asString == name && it.get("uploaded").asBoolean }
    }

    @Test
    fun aPickedPhotoIsUploadedAndGoesWithThePeerAward() {
        val list = dashboard()
        // The first item of the awards section, view type 4, starts the give-award flow.
        driver.await { section(list, 4, R.id.rvAwards).findViewHolderForAdapterPosition(0)?.itemView }.performClick()
        val flow = driver.next() as GivePeerToPeerAwardActivity
        flow.findViewById<EditText>(R.id.peopleSearch).setText("alan")
        val people = flow.findViewById<ListView>(R.id.peopleList)
        val alan = driver.await { (0 until (people.adapter?.count ?: 0)).firstOrNull { people.adapter.getItem(it) == "Alan Turing" } }
        people.performItemClick(people.adapter.getView(alan, null, people), alan, alan.toLong())
        flow.findViewById<EditText>(R.id.inputText).setText("Look at this")
        flow.findViewById<View>(R.id.plusIcon).performClick()
        pick(flow, flow.getString(R.string.attach_photo), file("whiteboard.png", "png bytes"))
        val slot = uploaded("whiteboard.png")
        // 9 is the length of the text written, "png bytes", so the server received the whole file.
        assertEquals(9, slot.get("bytes").asInt)
        // The file's name shows on the flow's screen before the award is given, so the attachment
        // is in place when the button is tapped.
        driver.await { Screens.texts(flow).contains("whiteboard.png") }
        flow.findViewById<View>(R.id.btnGiveAward).performClick()
        // The store is read only after the flow finishes.
        driver.await { flow.isFinishing }
        val posted = driver.server.store.list("recognitionActivities").last() as JsonObject
        assertEquals(slot.get("fileId").asString, posted.getAsJsonArray("attachments")[0].asJsonObject.get("id").asString)
    }

    @Test
    fun aPickedFileIsUploadedAndGoesWithTheAwardsComment() {
        val list = dashboard()
        // The click area of the first item in the view type 6 section opens that award's detail.
        driver.await { section(list, 6, R.id.rvItems).findViewHolderForAdapterPosition(0)?.itemView }.findViewById<View>(R.id.clickArea).performClick()
        val detail = driver.next() as PeerAwardDetailActivity
        driver.await { Screens.texts(detail).contains("Team Player\nAlan Turing") }
        detail.binding.commentLayout.attachmentIcon.performClick()
        pick(detail, detail.getString(R.string.attach_file), file("notes.txt", "release notes"))
        val slot = uploaded("notes.txt")
        // The comment is posted only once the detail's progress state holds the attachment, not
        // merely once the server has the upload.
        driver.await { detail.getProgressState().attachments.isNotEmpty() }
        detail.postEditText.setText("Notes attached")
        detail.binding.commentLayout.postButton.performClick()
        // The comment is found by its message, taking the last match, so other stored comments do
        // not interfere.
        val comment = driver.await { driver.server.store.list("recognitionComments").map { it as JsonObject }.lastOrNull { it.get("message").asString == "Notes attached" } }
        assertEquals(slot.get("fileId").asString, comment.getAsJsonArray("attachments")[0].asJsonObject.get("id").asString)
    }
}
