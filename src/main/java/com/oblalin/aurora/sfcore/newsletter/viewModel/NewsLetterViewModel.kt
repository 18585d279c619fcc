/*
 * Loads newsletter state and records reading sessions for the server. getNewsLetterData publishes
 * LoadingState and then each repository state into stateFlow, which the screen collects.
 * startSession first reports any stored polling row as a finished session and clears the table. It
 * then stores a new row for the deeplinked newsletter, waiting on that first job so the insert
 * follows the delete. For a new session it also saves a fresh id under the "newsletterTimeStamp"
 * preference and sends a start record. pushNewsletterOpenEvent sends a separate
 * "newsletter.opened" event.
 */
package com.oblalin.aurora.sfcore.newsletter.viewModel

import android.os.Bundle
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import app.events2.AppSettings
import app.settings2.AppUtils
import validation.isValidValue
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.commons.database.core.tables.NewsletterPollingData
import com.oblalin.aurora.commons.model.news_letter.NewsLetterEventRequest
import com.oblalin.aurora.sfcore.newsletter.repo.NewsLetterRepository
import base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import uistate.LoadingState
import uistate.NewsletterState
import uistate.NoDataState
import uistate.SuccessState
import java.util.Date
import java.util.UUID

class NewsLetterViewModel(
	private val mNewsLetterRepo: NewsLetterRepository = NewsLetterRepository()
) : BaseViewModel(null) {

	private var _stateFlow = MutableStateFlow<NewsletterState>(LoadingState())
	var stateFlow: StateFlow<NewsletterState> = _stateFlow
	private val _pollingStateFlow = MutableStateFlow<NewsletterState>(LoadingState())
	var newsletterId: String? = null

	/**
	 * Runs on the IO dispatcher. Each call resets the state to LoadingState first, so collectors
	 * see loading before the new data arrives.
	 */
	fun getNewsLetterData(id: String) {
		viewModelScope.launch(Dispatchers.IO) {
			_stateFlow.value = LoadingState()
			mNewsLetterRepo.getNewsLetterData(id).collect {
				_stateFlow.value = it
			}
		}
	}

	/**
	 * Work is launched in GlobalScope, so it continues after this view model is cleared.
	 */
	fun startSession(bundle: Bundle?, shouldCreate: Boolean) {
		// Reports the session left over from a previous newsletter deeplink and clears the stored polling data
		val previousSessionJob = GlobalScope.launch(Dispatchers.IO) {
			val newsletterDataRows = AppDatabase.getInstance(AppContextHolder.appContext).getDBQueriesDao().getNewsletterDataRows()
			// Null or empty rows give NoDataState, and nothing is deleted or reported.
			val newsletterState = if (newsletterDataRows.isNullOrEmpty()) {
				NoDataState()
			} else {
				try {
					// The rows are already held in memory, so the table can be cleared before they
					// are reported; only a NullPointerException is caught here.
					AppDatabase.getInstance(AppContextHolder.appContext).getDBQueriesDao().deleteNewsletterPollingTable()
				} catch (e: NullPointerException) {
					e.printStackTrace()
				}
				SuccessState(newsletterDataRows, null)
			}
			if (newsletterState is SuccessState) {
				(newsletterState.data as List<NewsletterPollingData?>?)?.let { newsletterDataList ->
					newsletterDataList[0]?.let { newsletterPollingData ->
						val jsonObject = JsonObject()
						jsonObject.addProperty("blockId", newsletterPollingData.blockId)
						jsonObject.addProperty("newsletterId", newsletterPollingData.newsletterId)
						// Reads the session id stored by an earlier call with shouldCreate set, or
						// "" if none was stored.
						jsonObject.addProperty("sessionId", AppSettings.mainPrefs.getString("newsletterTimeStamp", ""))
						jsonObject.addProperty("tenantId",  AppUtils.getOrgIdFromEmail())
						jsonObject.addProperty("userId",  AppUtils.getPeopleId())
						jsonObject.addProperty("shouldNotPoll", true)
						// Gives whole seconds from the row's stored time to the "nptime"
						// preference, or to now if that preference is unset. For example,
						// 1,000,000 minus 995,500 is 4500 ms, which yields "4". The value is ""
						// when the row has no timestamp.
						jsonObject.addProperty("secondsOnApp", newsletterPollingData.timeStamp?.let { ((AppSettings.mainPrefs.getLong("nptime", Date().time) - it.toLong()) / 1000).toString() } ?: "")
						mNewsLetterRepo.sendNewsletterPollingData(jsonObject).collect { }
					}
				}
			}
		}
		bundle?.let {
			it.getString("newsletterId")?.let {
				// A new UUID when creating; otherwise the stored id, or "" if none was stored.
				var sessionId = if(shouldCreate) {
					UUID.randomUUID().toString()
				} else {
					AppSettings.mainPrefs.getString("newsletterTimeStamp","") ?: ""
				}
				// This insert waits for the coroutine above, so it always runs after that delete.
				GlobalScope.launch(Dispatchers.IO) {
					previousSessionJob.join()
					// The row holds the current time in milliseconds; a later startSession reports
					// it as the previous session.
					mNewsLetterRepo.insertNewPollingData(mutableListOf(NewsletterPollingData(
						newsletterId = bundle?.getString("newsletterId"),
						blockId = bundle?.getString("blockId"),
						timeStamp = Date().time.toString()
					))).collect {  }
				}
				// Only new sessions save their id and send a start record with secondsOnApp set to
				// 0.
				if (shouldCreate) {
					GlobalScope.launch(Dispatchers.IO) {
						val jsonObject = JsonObject()
						val newsletterId = bundle?.getString("newsletterId")
						val prefs = AppSettings.atkPrefs
						// Saves the id under the key that the previous-session report reads.
						AppSettings.mainPrefs.edit {
							putString("newsletterTimeStamp", sessionId)
						}
						jsonObject.addProperty("blockId", bundle?.getString("blockId"))
						jsonObject.addProperty("newsletterId", newsletterId)
						jsonObject.addProperty("sessionId", sessionId)
						jsonObject.addProperty("shouldNotPoll", true)
						jsonObject.addProperty("secondsOnApp", 0)
						jsonObject.addProperty("tenantId",  AppUtils.getOrgIdFromEmail())
						jsonObject.addProperty("userId",  AppUtils.getPeopleId())
						mNewsLetterRepo.sendNewsletterPollingData(jsonObject).collect { }
					}
				}
			}
		}
	}

	fun pushNewsletterOpenEvent(deliverySystemType: String) {
		var deliverySystemType = deliverySystemType
		// Any value that fails isValidValue is replaced with "intranet".
		if (!deliverySystemType.isValidValue()) {
			deliverySystemType = "intranet"
		}
		// Reads newsletterId when the method is called; it stays null if it was never set.
		val openEventRequest = NewsLetterEventRequest(deliverySystemType, "newsletter.opened", newsletterId)
		viewModelScope.launch(Dispatchers.IO) {
			mNewsLetterRepo.pushNewsletterOpenEvent(openEventRequest).collect { }
		}
	}

	private fun deleteNewsletterId(id: String) {
		GlobalScope.launch(Dispatchers.IO) {
			AppDatabase.getInstance(AppContextHolder.appContext).getDBQueriesDao().deleteNewsletterDataRows(id)
		}
	}
}
