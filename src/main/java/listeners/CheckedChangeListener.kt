package listeners

import android.widget.CompoundButton
import com.oblalin.aurora.zeus.help.HelpFeedbackActivity

/** Switch listeners; kind 4 highlights the help form while its switch is on. */
class CheckedChangeListener(val target: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            4 -> (target as HelpFeedbackActivity).setHighlight(isChecked)
        }
    }
}
