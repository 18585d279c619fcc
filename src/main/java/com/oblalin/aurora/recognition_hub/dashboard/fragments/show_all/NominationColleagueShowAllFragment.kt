/*
 * Shows nomination items in a pull-to-refresh list that starts from the constructor items and can
 * jump to a requested position. The view model's nominations live data then refreshes the list,
 * and the refresh listener triggers each new fetch. A nominate button opens the nomination screen.
 * Its result either shows a congratulations screen or replaces one adapter entry. The adapter and
 * pendingRefresh outlive the view, while the binding is cleared in onDestroyView.
 */
package com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.oblalin.aurora.commons.base.BaseScreenActivity
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.survey.util.Constants
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.recognition_hub.dashboard.activity.CollegueNominationActivity
import com.oblalin.aurora.recognition_hub.dashboard.adapters.DelegateAdapter
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionHubViewModel
import app.binding.FragmentNominationColleagueShowAllBinding

class   NominationColleagueShowAllFragment(
    val items: ArrayList<DelegateItem> = ArrayList(),
    private val scrollPosition: Int = -1,
    private val scrollToItem: Boolean = false
) : BaseFragment(),
    IRecyclerViewClickListener, IManageAwardListener {

    /**
     * Scoped to this fragment, so the refresh listener and both observers share one instance.
     */
    val viewModel: RecognitionHubViewModel by lazy {
        ViewModelProvider(this)[RecognitionHubViewModel::class.java]
    }
    /**
     * Non-null only between onCreateView and onDestroyView, and the refresh listeners dereference
     * it with !!.
     */
    var binding: FragmentNominationColleagueShowAllBinding? = null
    /**
     * Kept across view recreation: it is created only when null and a context exists, then
     * attached to each new RecyclerView.
     */
    var adapter: DelegateAdapter? = null
    var pendingRefresh: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNominationColleagueShowAllBinding.inflate(inflater, container, false)
        binding!!.lifecycleOwner = viewLifecycleOwner

        val layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.layoutManager = layoutManager
        // With no context the adapter stays null, and no items are shown.
        if (adapter == null){
            context?.let {
                adapter = DelegateAdapter(context = it, manageAwardListener = this, limited = true)
            }
        }
        binding!!.recyclerView.adapter = adapter

        // Seeds the list with the constructor items on every view creation.
        adapter?.addOrUpdate(items)

        val totalItems = adapter?.items?.size

        // -1 means there is no position to scroll to
        if (totalItems != null && scrollToItem && scrollPosition != -1 && totalItems > scrollPosition) {
            // Scrolls only when requested and the position is below the item count. For
            // example, 5 items allow positions 0 to 4.
            layoutManager.scrollToPosition(scrollPosition)
        }

        // Stops a spinner left by a pull that started before this view was rebuilt.
        if (pendingRefresh) {
            binding!!.refreshLayout.setRefreshing(false)
            pendingRefresh = false
        }

        binding!!.refreshLayout.setOnRefreshListener(NominationColleagueRefreshListener(this))

        // Each emission stops the spinner first. A success with a non-empty list is merged into
        // the adapter, a null or empty list changes nothing, and a failure shows its error message
        // as a snackbar on the host activity.
        viewModel.nominations.observe(viewLifecycleOwner) { dataModel ->
            binding?.refreshLayout?.setRefreshing(false)
            if (dataModel.isSuccess()) {
                if (dataModel.data != null && dataModel.data!!.isNotEmpty()) {
                    try {
                        // If the cast or the adapter call throws, the exception is printed and the
                        // list keeps its old content.
                        adapter!!.addOrUpdate(dataModel.data as ArrayList<DelegateItem>)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            } else {
                (activity as BaseScreenActivity?)!!.showSnack(dataModel.errorMessage!!)
            }
        }

        // Result of a nomination request: success opens the congratulations screen, and failure
        // shows the error message.
        viewModel.nominateEvent.observe(viewLifecycleOwner) { dataModel ->
            if (dataModel.isSuccess()) {
                AppUtils.showNCongratulationScreen(activity)
            } else {
                (activity as BaseScreenActivity?)!!.showSnack(dataModel.errorMessage!!)
            }
        }

        return binding!!.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onItemClick(data: Any?) {
        val item = data as DelegateItem
    }

    override fun onTeamMateClick(item: PeopleItem) {}
    override fun onClickViewAward(awardId: String?) {}
    override fun onAwardClick(item: AwardDetail) {}
    override fun openRewardStore() {}
    override fun showAllAwardsList(data: Any?) {}
    override fun showAllColleaguesList(data: Any?) {}
    override fun giveRecognitionPeer() {}


    /**
     * A null item opens nothing. Otherwise the item goes to the nomination screen as the
     * nominationItem extra, and that screen's result comes back to launcher.
     */
    override fun clickOnNominateColleagueBtn(item: DelegateItem?) {
        if (item != null) {
            context?.let {
                val mIntent = Intent(it, CollegueNominationActivity::class.java)
                mIntent.putExtra("nominationItem",item)
                launcher.launch(mIntent)
            }
        }
    }

    override fun onClickOfMenuItem(item: DelegateItem?) {}

    override fun skipAward(item: DelegateItem?, index: Int, typeOfAward: String) {}

    override fun onNominate(item: DelegateItem?, pos: Int, type: String) {}

    override fun openPersonalizeAwardFlow(item: DelegateItem?, pos: Int) {}

    override fun showAllManageAward(items: ArrayList<DelegateItem>, pos: Int) {}

    /**
     * Registered as a field initializer so it exists before the fragment starts, as
     * registerForActivityResult requires.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                assert(result.data != null)
                // A congratulated result shows the congratulations screen and skips the list
                // update.
                val isCongratulate = result.data!!.getBooleanExtra(Constants.INTENT_IS_CONGRATULATED, false)
                if (isCongratulate) {
                    AppUtils.showNCongratulationScreen(activity)
                    return@registerForActivityResult
                }
                // Only the first returned item is used, and it is written at the returned adapter
                // position. For example, position 3 with one item updates entry 3, while position
                // -1 or an empty or missing list leaves the adapter unchanged.
                val delegateItems = result.data!!.getSerializableExtra(Constants.INTENT_LIST) as ArrayList<DelegateItem?>?
                val adapterPos = result.data!!.getIntExtra(Constants.INTENT_POSITION, -1)
                if (adapterPos != -1 && delegateItems != null && delegateItems.size > 0) {
                    adapter!!.addOrUpdate(adapterPos, delegateItems[0])
                }

            }
        }

    companion object {

        const val DEFAULT_SCROLL_POSITION = 0
    }

}
