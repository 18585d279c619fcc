/*
 * Shows response or sentiment results in a RecyclerView, with the row kind fixed by the viewType
 * constructor argument. Each created row records its container's inflated background in a map.
 * Binding then either gives the user's own result a freshly built outlined rounded shape or
 * restores that recorded background, so recycled rows never keep another row's outline. Progress
 * bars are tinted per item from the model's color resource.
 */
package app.adapters

import com.oblalin.aurora.R
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import java.util.WeakHashMap
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseSentimentBinding
import viewutils.gone
import viewutils.visible
import app.inflate.ViewUtils
import app.prefs.UserPrefs
import app.ui.binding2.ResponseItemBinding
import com.oblalin.aurora.commons.model.sentiment.SentimentModel
import app.model.ResponseModel
import config.AppConfig
import app.sentiment.SentimentViewHolder

// viewType 0: response items, otherwise sentiment items
class ResponseAdapter(
    private val viewType: Int,
    private val context: FragmentActivity,
    private val items: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Layout-defined container backgrounds, kept so recycled rows can get them back.
    private val defaultBackgrounds = WeakHashMap<View, Drawable?>()

    override fun getItemCount(): Int {
        return when (viewType){
            0 -> items.size
            else -> items.size
        }
    }

    /**
     * Uses the constructor's mode and ignores the viewType argument.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val binding = DataBindingUtil.inflate<ResponseItemBinding>(ViewUtils.getLayoutInflater(parent, "parent"), R.layout.response_item, parent, false, null)
                // Recorded before any bind can replace it, keyed by the container view so each
                // recycled holder restores its own original.
                defaultBackgrounds[binding.container] = binding.container.background
                ResponseViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<BaseSentimentBinding>(ViewUtils.getLayoutInflater(parent, "parent"), R.layout.base_sentiment, parent, false, null)
                defaultBackgrounds[binding.container] = binding.container.background
                SentimentViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val responseModel = items[position] as ResponseModel
                val responseViewHolder = holder as ResponseViewHolder
                responseViewHolder.binding.item = responseModel

                if ((items[position] as ResponseModel).isYourResponse) {
                    val shape = GradientDrawable()
                    shape.shape = GradientDrawable.RECTANGLE
                    // Eight values cover the x and y radius of all four corners, all set to the
                    // same dimension.
                    shape.cornerRadii = FloatArray(8){context.resources.getDimension(R.dimen._6sdp)}
                    shape.setColor(context.getColor(R.color.colorWhite))
                    // Stroke width is 5 pixels; response rows are outlined in the theme color,
                    // whereas sentiment rows below use the brand color.
                    shape.setStroke(5, AppConfig.getThemeColor())
                    responseViewHolder.binding.container.background = shape
                } else responseViewHolder.binding.container.background = defaultBackgrounds[responseViewHolder.binding.container]

                // SRC_IN replaces the progress drawable's color with the item's color, which is
                // read as a color resource id.
                responseViewHolder.binding.progressBar.progressDrawable.colorFilter = PorterDuffColorFilter(context.getColor((items[position] as ResponseModel).color), PorterDuff.Mode.SRC_IN)
            }
            else -> {
                val sentimentModelView = items[position] as SentimentModel
                val sentimentViewHolder = holder as SentimentViewHolder
                sentimentViewHolder.binding.item = sentimentModelView

                if ((items[position] as SentimentModel).isYourResponse) {
                    val shape = GradientDrawable()
                    shape.shape = GradientDrawable.RECTANGLE
                    shape.cornerRadii = FloatArray(8){context.resources.getDimension(R.dimen._6sdp)}
                    shape.setColor(context.getColor(R.color.colorWhite))
                    shape.setStroke(5, UserPrefs.getBrandColorValue())
                    sentimentViewHolder.binding.container.background = shape
                    // The user's own sentiment row hides this view; other rows show it.
                    sentimentViewHolder.binding.view.gone()
                } else {
                    sentimentViewHolder.binding.container.background = defaultBackgrounds[sentimentViewHolder.binding.container]
                    sentimentViewHolder.binding.view.visible()
                }

                sentimentViewHolder.binding.progressBar.progressDrawable.colorFilter = PorterDuffColorFilter(context.getColor((items[position] as SentimentModel).color), PorterDuff.Mode.SRC_IN)

                // Checked after the branch above, so the last row always hides the view,
                // overriding the visible() call.
                if (sentimentModelView.isLastElement) sentimentViewHolder.binding.view.gone()

            }
        }
    }
}
