package banner

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecognitionHubDashboardPeerBinding
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener

/** The dashboard's peer award section: its button gives a peer-to-peer award (see m_2 kind 7). */
class AwardBorderViewHolder(val binding: RecognitionHubDashboardPeerBinding, val context: Context, val listener: IManageAwardListener) :
    RecyclerView.ViewHolder(binding.root)
