/*
 * Shows point amount options as equal-width tiles and tracks one selected option. Each bind sizes
 * the tile from a width computed once, tints it by selection and by whether the option can be
 * selected, and sets a click handler. A tap stores the position in selectedPosition and passes the
 * option to the callback. The setter redraws every row, so the new highlight shows at once.
 */
package app.ui.adapters

import com.oblalin.aurora.R
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.theme.ThemeUtils
import com.oblalin.aurora.commons.model.recognition.RewardPointOption
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.profile.ui.fragment.ItemClickDispatcher

class RewardPointAdapter(
    callback: ItemClickDispatcher,
) :
    ListAdapter<RewardPointOption, RecyclerView.ViewHolder>(RewardPointOptionDiffCallback) {

    val callback: IRecyclerViewClickListener = callback

    /**
     * Tile width in pixels; 0 means not computed yet, and once set it is kept even if the list
     * size later changes.
     */
    private var itemWidth = 0

    /**
     * Index of the highlighted tile, -1 for none; any assignment rebinds the whole list.
     */
    var selectedPosition = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder{
        return PointOptionViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.point_option, parent, false, null))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PointOptionViewHolder){
            val item = getItem(position)
            holder.binding.amount.text = item.amount?.toString()
            val context = holder.binding.root.context
            // fit at most five options across the screen width
            if(itemWidth == 0){
                // Example: with five or more items count is 5, so 32dp of padding plus four 6dp
                // gaps are taken from the screen width; if those come to 84px and 63px on a 1080px
                // screen, each tile is (1080 - 84 - 63) / 5 = 186px after integer division.
                val count = itemCount.coerceAtMost(5)
                // Without a context the tile falls back to a fixed 65dp.
                itemWidth = if(context != null){
                    val screenWidth = AppUtils.getScreenWidth(context)
                    (screenWidth - AppUtils.dpToPixels(32) -AppUtils.dpToPixels(6*(count-1)))/count
                }else AppUtils.dpToPixels(65)
            }
            holder.binding.root.layoutParams.width = itemWidth

            // A selected option that cannot be chosen is still highlighted, but with the secondary
            // tint instead of the brand color.
            if (selectedPosition == position) {
                holder.binding.background. backgroundTintList = ColorStateList.valueOf(
                    if (item.isCanBeSelected)
                        ThemeUtils.getBrandColor() else
                        ContextCompat.getColor(context, R.color.pointOptionBgSecondaryColor))
            }else{
                holder.binding.background. backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.backgroundSecondaryColor))
            }

            if (item.isCanBeSelected){
                holder.binding.amount.setTextColor(ContextCompat.getColor(context,R.color.whiteColor))
                holder.binding.amount.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context,R.color.pointOptionAmountBgColor))
            }else{
                holder.binding.amount.setTextColor(ContextCompat.getColor(context,R.color.pointOptionAmountTextColor))
                holder.binding.amount.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context,R.color.pointOptionSelectedBgColor))
            }
            // The position is read when the tile is tapped, and this click also triggers the full redraw
            // done by the selectedPosition setter.
            holder.binding.root.setOnClickListener {
                // NO_POSITION is returned while the holder has no current adapter position, for
                // example after its row is removed, so such a tap is ignored.
                val current = holder.adapterPosition
                if (current == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedPosition = current
                callback.onItemClick(getItem(current))
            }
        }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

}
