/*
 * Builds in code a horizontal tile list with previous and next buttons. The next button moves
 * currentPosition forward by one and scrolls there. The previous button's taps go to a separate
 * listener that is given this panel.
 */
package tiles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A panel of tiles paged with previous and next buttons; [currentPosition] is the tile shown first. */
class PanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** The panel's views. */
    class Views(val recyclerView: RecyclerView, val previousButton: View, val nextButton: View)

    val binding = Views(
        RecyclerView(context).apply { layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) },
        ImageView(context).apply { visibility = View.INVISIBLE },
        ImageView(context),
    )
    var currentPosition = 0

    init {
        // The buttons are added after the list, so the FrameLayout draws them on top of it.
        addView(binding.recyclerView)
        addView(binding.previousButton)
        addView(binding.nextButton)
        binding.previousButton.setOnClickListener(
            com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion.WriteQuestionClickListener(this, 9))
        binding.nextButton.setOnClickListener {
            val count = binding.recyclerView.adapter?.itemCount ?: 0
            // Moves only while a later tile exists: with 3 tiles at position 2, the test 3 < 3
            // fails and nothing happens. A missing adapter counts as 0 tiles.
            if (currentPosition + 1 < count) {
                currentPosition++
                binding.recyclerView.smoothScrollToPosition(currentPosition)
                // The previous button starts invisible at position 0 and shows once the panel has
                // moved forward.
                binding.previousButton.visibility = View.VISIBLE
            }
        }
    }
}
