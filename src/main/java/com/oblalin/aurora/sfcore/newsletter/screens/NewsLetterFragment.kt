/*
 * Shows one newsletter and reports that it was opened. onCreateView inflates the data-bound layout
 * and must run first, because it sets the lateinit binding, webView and viewModel that
 * onViewCreated reads. onViewCreated colors the toolbar and progress bar with the app color and
 * wires the back button. It then reads newsletterId and deliverySystemType from the arguments,
 * asks the lazily built stateViewModel to load the data and collects its stateFlow into
 * NewsletterCollector. Last, it sends an open event through viewModel unless the delivery type
 * matches the push type.
 */
package com.oblalin.aurora.sfcore.newsletter.screens

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.settings2.AppUtils
import validation.isValidValue
import config.AppConfig
import app.ui.binding2.NewsletterBinding
import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.sfcore.newsletter.viewModel.NewsLetterViewModel
import com.oblalin.aurora.sfcore.newsletter.viewModel.NewsletterCollector
import com.oblalin.aurora.sfcore.utils.InjectingFragment
import com.oblalin.aurora.sfcore.viewmodels.HelpViewModelFactory
import com.oblalin.aurora.zeus.views.AdvancedWebView
import kotlinx.coroutines.launch

class NewsLetterFragment : InjectingFragment() {
	private lateinit var binding: NewsletterBinding
	private lateinit var webView: AdvancedWebView
	private lateinit var viewModel: NewsLetterViewModel
	/**
	 * Starts as "INTRANET" and is replaced in onViewCreated by the "deliverySystemType" argument
	 * when that argument is present.
	 */
	private var deliverySystemType = DEFAULT_DELIVERY_SYSTEM_TYPE

	/** Told when the newsletter's back button is pressed; set by the screen that hosts it. */
	var backPressHandler: BackPressed? = null

	fun interface BackPressed {
		fun backPressed()
	}

	/**
	 * Loads the newsletter and owns the stateFlow collected below; built with the same factory
	 * arguments that onCreateView passes for viewModel.
	 */
	private val stateViewModel by lazy {
		AppUtils.getFragmentViewModel(this, HelpViewModelFactory("news_letter", 0), NewsLetterViewModel::class)
	}

	override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
		binding = DataBindingUtil.inflate(inflater, R.layout.newsletter, group, false)
		binding.lifecycleOwner = this
		webView = binding.root.findViewById(R.id.webView)
		viewModel = ViewModelProvider(this, HelpViewModelFactory("news_letter", 0)).get(NewsLetterViewModel::class.java)
		binding.viewModel = viewModel
		return binding.root
	}

	override fun onViewCreated(view: View) {
		requireActivity().title = ""
		binding.toolbarLayout.toolbar.setBackgroundColor(AppConfig.getAppColor())
		// backPressed returns Unit, so activity?.finish() runs only when no handler has been set.
		binding.toolbarLayout.backButton.setOnClickListener { backPressHandler?.backPressed() ?: activity?.finish() }
		val colorStateList = ColorStateList.valueOf(AppConfig.getAppColor())
		binding.progressBar.apply {
			progressTintList = colorStateList
			backgroundTintList = colorStateList
			indeterminateTintList = colorStateList
			isIndeterminate = true
		}

		// A missing argument bundle or key keeps the current value, which is the default on first
		// creation.
		deliverySystemType = arguments?.getString("deliverySystemType") ?: deliverySystemType

		// requireArguments throws if no arguments were set; an absent or invalid id skips loading
		// and the open event entirely.
		requireArguments().getString("newsletterId")
			?.takeIf { it.isValidValue() }
			?.let { newsletterId ->
				stateViewModel.getNewsLetterData(newsletterId)
				// Collection runs in lifecycleScope, so it is cancelled when the fragment is
				// destroyed.
				lifecycleScope.launch {
					stateViewModel.stateFlow.collect(NewsletterCollector(this@NewsLetterFragment))
				}
				// Must be set before pushNewsletterOpenEvent, which copies newsletterId into its
				// request.
				viewModel.newsletterId = newsletterId
				val PUSH_SENT_TYPE: String = "twilio"
				// The comparison ignores case, so any casing of the push type skips the event; the
				// default "INTRANET" still sends it.
				if (!deliverySystemType.equals(PUSH_SENT_TYPE, ignoreCase = true)) {
					viewModel.pushNewsletterOpenEvent(deliverySystemType)
				}
			}
	}

	companion object {
		const val DEFAULT_DELIVERY_SYSTEM_TYPE = "INTRANET"

		/** A newsletter screen; its newsletterId and deliverySystemType come in the arguments. */
		@JvmStatic
		fun newInstance(): NewsLetterFragment = NewsLetterFragment()
	}
}
