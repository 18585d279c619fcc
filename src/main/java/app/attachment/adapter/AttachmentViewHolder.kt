/*
 * Creates the view holder for one attachment row, doing all setup once in init. On landscape
 * tablets with the adapter's largeLayout set, it gives the row, spinner, retry icon and overlay
 * fixed sizes taken from dimension resources. Every holder then gets a brand-color tint on its
 * spinner and remove and retry listeners that report back through the adapter. Orientation and
 * largeLayout are read only here, so later changes affect new holders only.
 */
package app.attachment.adapter

import com.oblalin.aurora.R
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.AttachmentItemBinding
import app.inflate.ViewResources
import ui.DrawableUtils
import com.oblalin.aurora.commons.utils.CommonLibKotlin
import app.settings2.AppUtils

/**
 * adapter is not kept as a field; it is only handed to the click listeners.
 */
class AttachmentViewHolder(
    adapter: AttachmentAdapter,
    val binding: AttachmentItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    init {
        val currentLayoutParams = binding.parentLayout.layoutParams
        // Phones skip all resizing and keep the inflated layout params.
        if (CommonLibKotlin.isTabletDevice()) {
            if (CommonLibKotlin.isLandscapeTablet(binding.root.context) && adapter.largeLayout) {
                // The row box is built from dp_115 by dp_110, each read through getDimension2 and
                // then converted with dpToPx.
                val layoutParams = RelativeLayout.LayoutParams(
                    CommonLibKotlin.dpToPx(
                        ViewResources.getDimension2(
                            binding.root,
                            R.dimen.dp_115
                        ).toInt()
                    ),
                    CommonLibKotlin.dpToPx(
                        ViewResources.getDimension2(binding.root, R.dimen.dp_110)
                            .toInt()
                    )
                )
                // This margin is a raw pixel value, not passed through dpToPx.
                layoutParams.marginStart = 4
                binding.parentLayout.layoutParams = layoutParams

                var layoutParamsCircularProgressBar = RelativeLayout.LayoutParams(
                    CommonLibKotlin.dpToPx(
                        ViewResources.getDimension2(
                            binding.root,
                            R.dimen.dp_20
                        ).toInt()
                    ),
                    CommonLibKotlin.dpToPx(
                        ViewResources.getDimension2(
                            binding.root,
                            R.dimen.dp_20
                        ).toInt()
                    )
                )
                // -1 equals RelativeLayout.TRUE, which turns CENTER_IN_PARENT on.
                layoutParamsCircularProgressBar.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
                binding.progressBar.layoutParams = layoutParamsCircularProgressBar


                layoutParamsCircularProgressBar = RelativeLayout.LayoutParams(
                    CommonLibKotlin.dpToPx(
                        ViewResources.getDimension2(
                            binding.root,
                            R.dimen.dp_20
                        ).toInt()
                    ),
                    CommonLibKotlin.dpToPx(
                        ViewResources.getDimension2(
                            binding.root,
                            R.dimen.dp_20
                        ).toInt()
                    )
                )
                layoutParamsCircularProgressBar.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
                binding.progressBar.layoutParams = layoutParamsCircularProgressBar


                // The retry icon gets its own 22 by 21 box, also centred in its parent.
                layoutParamsCircularProgressBar = RelativeLayout.LayoutParams(
                    CommonLibKotlin.dpToPx(
                        ViewResources.getDimension2(
                            binding.root,
                            R.dimen.dp_22
                        ).toInt()
                    ),
                    CommonLibKotlin.dpToPx(
                        ViewResources.getDimension2(
                            binding.root,
                            R.dimen.dp_21
                        ).toInt()
                    )
                )
                layoutParamsCircularProgressBar.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
                binding.imageViewRetry.layoutParams = layoutParamsCircularProgressBar

                // FrameLayout params only take effect if progressLayout's parent is a FrameLayout.
                val layoutParamsrelativeLayout = FrameLayout.LayoutParams(
                    CommonLibKotlin.dpToPx(
                        ViewResources.getDimension2(
                            binding.root,
                            R.dimen.dp_20_1
                        ).toInt()
                    ),
                    CommonLibKotlin.dpToPx(
                        ViewResources.getDimension2(
                            binding.root,
                            R.dimen.dp_20_1
                        ).toInt()
                    )
                )
                binding.progressLayout.layoutParams = layoutParamsrelativeLayout
            } else {
                // Portrait tablets, or tablets with largeLayout off, put back the same params read
                // before resizing.
                binding.parentLayout.layoutParams = currentLayoutParams
            }
        }

        // The brand color is read once per holder, so a later change reaches only new holders.
        val color =
            ColorStateList.valueOf(AppUtils.getBrandColor())
        binding.progressBar.progressTintList = color
        binding.progressBar.backgroundTintList = color
        binding.progressBar.indeterminateTintList = color
        // Action 0 means remove and 1 means retry, matching the when branches in
        // AttachmentClickListener.
        binding.imageViewRemove.setOnClickListener(AttachmentClickListener(adapter, this, 0))
        binding.imageViewRetry.setOnClickListener(AttachmentClickListener(adapter, this, 1))
        val icon = DrawableUtils.getDrawable(binding.root.context, R.drawable.ic_baseline_camera_24)
        // BlendModeColorFilter needs API 29; older versions take the PorterDuff overload with the
        // same SRC_ATOP white tint.
        if (Build.VERSION.SDK_INT >= 29) {
            icon?.colorFilter = BlendModeColorFilter(
                binding.root.context.getColor(R.color.white),
                BlendMode.SRC_ATOP
            )
        } else {
            icon?.setColorFilter(binding.root.context.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
        }
    }
}
