package decision

import android.view.View
import android.widget.ImageView

/** The views of a decision card: the card ([root]), its background ([decisionCard]) and its icon. */
class DecisionCardViews(val root: View, val decisionCard: View, val imgDecision: ImageView)
