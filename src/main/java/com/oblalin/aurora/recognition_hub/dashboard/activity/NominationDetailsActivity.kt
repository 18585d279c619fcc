package com.oblalin.aurora.recognition_hub.dashboard.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseActivity
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.recognition_hub.dashboard.repository.DashboardRepository
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionHubViewModel
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionHubVoterViewModel
import com.oblalin.aurora.recognition_hub.di.RecognitionServices
import session.UserSession

/**
 * The status of a nomination: its award, its state and the colleagues nominated so far. The nomination comes in the
 * "delegateItem" extra (a delegate award or a nomination, as MiscUiUtils routes them) or by its award ("awardId", from
 * a link or a feed post). Unless opened from "View status", an open nomination can be nominated for from here.
 */
class NominationDetailsActivity : BaseActivity() {

    private val hubViewModel: RecognitionHubViewModel by lazy { ViewModelProvider(this)[RecognitionHubViewModel::class.java] }
    private val voterViewModel: RecognitionHubVoterViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                RecognitionHubVoterViewModel(DashboardRepository(RecognitionServices.recognitionService)) as T
        })[RecognitionHubVoterViewModel::class.java]
    }

    /** A nomination sent from the nominate flow: the user is congratulated and the status shown again. */
    private val nominateLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            Toast.makeText(this, R.string.nomination_congratulation, Toast.LENGTH_SHORT).show()
            hubViewModel.fetchNominations(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nomination_details)
        @Suppress("DEPRECATION")
        val item = intent.getParcelableExtra<DelegateItem>("delegateItem")
        val awardId = intent.getStringExtra("awardId") ?: item?.award?.id
        item?.let { show(it) }
        // The nomination instance whose nominees are listed: the one of this id, else the open one of the same award.
        hubViewModel.nominations.observe(this) { result ->
            val nominations = result.data.orEmpty()
            val instance = nominations.firstOrNull { it.id == item?.id } ?: nominations.firstOrNull { it.award?.id == awardId }
            if (instance == null) {
                if (item == null) findViewById<TextView>(R.id.nominationStatusText).setText(R.string.nomination_not_found)
                return@observe
            }
            if (item == null) show(instance)
            instance.id?.let { voterViewModel.getUserListForNominee(it, UserSession.getPeopleId() ?: "", true) }
        }
        // Told once the page of nominees is in the list (loaded is told before).
        voterViewModel.emptyState.observe(this) {
            val names = voterViewModel.nominees.filter { !it.isLoaderUi }.map { it.name.orEmpty() }
            findViewById<TextView>(R.id.nomineesTitle).text = getString(R.string.nomination_nominees_count, names.size)
            findViewById<ListView>(R.id.nomineesList).adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, names)
        }
        hubViewModel.fetchNominations(false)
    }

    /** The nomination's award and status; an open one offers Nominate, unless its status was asked for. */
    private fun show(nomination: DelegateItem) {
        title = nomination.award?.awardName ?: nomination.name
        findViewById<TextView>(R.id.nominationAwardName).text = nomination.award?.awardName ?: nomination.name
        findViewById<TextView>(R.id.nominationStatusText).text = getString(R.string.nomination_status, nomination.status.orEmpty())
        val nominate = findViewById<Button>(R.id.btnNominate)
        val open = nomination.status == "OPEN" || nomination.status == "OPEN_TIME_CONSTRAINT"
        nominate.visibility = if (open && !nomination.openedFromViewStatus) View.VISIBLE else View.GONE
        nominate.setOnClickListener {
            nominateLauncher.launch(Intent(this, CollegueNominationActivity::class.java).putExtra("nominationItem", nomination))
        }
    }
}
