/*
 * Hosts a connector's root folder listing in a FrameLayout it creates itself, giving that
 * container a generated id that is saved and restored so the child FileFolderFragment reattaches
 * to it after recreation.
 */
package app.connectors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.files.adapter.FileFolderFragment

/** One tab of a connector's files ("all" or "owned_by_me"): the connector's root folder listing. */
class ConnectorFragment : Fragment() {

    fun newInstance(filter: String?, connector: String?): ConnectorFragment {
        val fragment = ConnectorFragment()
        fragment.arguments = Bundle().apply {
            putString("filter", filter)
            putString("connector", connector)
        }
        return fragment
    }

    private var containerId = View.NO_ID

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Keeps an id this instance already holds; otherwise it takes the one saved before
        // recreation.
        if (containerId == View.NO_ID) {
            containerId = savedInstanceState?.getInt("containerId", View.NO_ID) ?: View.NO_ID
        }
        if (containerId == View.NO_ID) containerId = View.generateViewId()
        return FrameLayout(requireContext()).apply { id = containerId }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The restored child fragment is put back into the view with this id, so the id must stay
        // the same.
        outState.putInt("containerId", containerId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation the child manager restores the listing itself; replacing it again would
        // start it fresh.
        if (savedInstanceState != null) return
        val args = requireArguments()
        childFragmentManager.beginTransaction().replace(view.id, FileFolderFragment.newInstance(
            args.getString("connector"), "attachments", "root", args.getString("filter"), null, null, null, null
        )).commit()
    }
}
