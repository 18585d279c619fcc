package com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.AttachedFiles

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseActivity
import attachments.AttachmentAdapter
import com.google.gson.Gson
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.views.CustomRecyclerView
import db.SitePostItem

/**
 * The zeus screen of a post's attached files (JSON of SitePostItem under "attachedfiles"): its list uses
 * AttachmentAdapter in mode 1; back closes it, done hands the files back under "fileresult" with result code 250,
 * as the sfcore screen does.
 */
class AttachedFiles_Activity : BaseActivity() {
    var attachedFiles = ArrayList<SitePostItem>()
    var fileAdapter: AttachmentAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attached_files)
        findViewById<TextView>(R.id.feed_toolbar_title).setText(R.string.feed_attachment)
        val json = intent.getStringExtra("attachedfiles")
        if (json == null) {
            finish()
            return
        }
        attachedFiles = ArrayList(Gson().fromJson(json, Array<SitePostItem>::class.java).toList())
        val list = findViewById<CustomRecyclerView>(R.id.recycler_view_attached_files)
        list.layoutManager = LinearLayoutManager(this)
        fileAdapter = AttachmentAdapter(attachedFiles, this)
        list.adapter = fileAdapter
        findViewById<View>(R.id.tool_back).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.done_attachedfiles).setOnClickListener {
            setResult(250, Intent().putExtra("fileresult", Gson().toJson(attachedFiles)))
            finish()
        }
    }
}
