package recognitionholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener

/** The colleagues section of the manage-awards screen; "show all" goes to [colleaguesListener]. */
class ColleaguesViewHolder(itemView: View, val colleaguesListener: IManageAwardListener) : RecyclerView.ViewHolder(itemView) {
    /** The dashboard's team-mates section, as DashboardAdapter binds it. */
    lateinit var binding: app.binding.RecognitionHubDashboardTeammateBinding
    val listener: IManageAwardListener get() = colleaguesListener
    val context: android.content.Context get() = itemView.context

    constructor(binding: app.binding.RecognitionHubDashboardTeammateBinding, listener: IManageAwardListener, context: android.content.Context) :
        this(binding.root, listener) {
        this.binding = binding
    }
}
