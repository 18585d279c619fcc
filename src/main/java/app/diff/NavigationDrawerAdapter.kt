/*
 * Shows the navigation drawer as a RecyclerView list of NavigationDrawerItemMain entries, picking
 * a row layout from each entry's type and diffing updates with ItemDiffCallback(0).
 * getItemViewType maps type to a view type. onCreateViewHolder inflates the matching binding and
 * stores the parent's Context. onBindViewHolder then fills the holder from the entry's item,
 * casting it to the model class that row expects. Rows include a profile header, navigation items
 * with an optional pending-chat badge and tinted icon, fixed-height spacers, clickable footer text
 * and an app version line.
 */
package app.diff

import app.binding.AbstractSimpleTextBinding
import app.binding.AbstractTextBinding
import app.binding.NavigationItemBinding
import app.binding.ProfileBinding
import app.binding.ViewBaseBinding

import android.content.Context
import com.oblalin.aurora.R
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter

import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.navigation_drawer.adapter.NavigateListner
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.utils.AuroraCommonUtils
import com.oblalin.aurora.commons.utils.DebugFlags

import adapters.DispatchingClickListener
import app.chat.ChatUtils
import inflate.BindingInflater
import com.oblalin.aurora.commons.utils.CommonUtils
import app.navigation.model.EmptyView
import app.navigation.model.NavigationAppVersion
import app.navigation.model.NavigationDrawerItem
import app.navigation.model.NavigationDrawerItemMain
import app.navigation.model.NavigationFooterView
import app.navigation.model.ProfileModel
import session.UserSession
import ui.DrawableUtils
import app.ui.ViewUtils

/**
 * picasso is passed to AppUtils.loadCircleImage to load the profile photo.
 */
class NavigationDrawerAdapter(
    val drawerLayout: DrawerLayout?,
    val picasso: Picasso,
    val navigateListener: NavigateListner,
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Set in onCreateViewHolder from the parent view, which RecyclerView calls before binding any
     * holder. The null checks in onBindViewHolder cover the time before it is set.
     */
    var context: Context? = null

    companion object {
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback(0)
    }

    /**
     * Returns the size of the list last submitted to the ListAdapter.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * Every entry must be a NavigationDrawerItemMain, or the cast throws. Types 0 to 4 keep their
     * value. onCreateViewHolder has no case for 3, so rows of type 3 get a FooterViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // Unknown item types fall back to the navigation item layout
        return when ((currentList[position] as NavigationDrawerItemMain).type) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> 1
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The holder class decides which model the entry's item is cast to. Items must therefore
        // match the type getItemViewType chose, or a ClassCastException is thrown.
        when (holder) {
            is ProfileViewHolder -> {
                val profileModel = (currentList[position] as NavigationDrawerItemMain).item as ProfileModel
                with(holder.binding) {
                    profileName.text = profileModel.name
                    profileName.contentDescription = profileModel.name
                    // getString fills the view_profile_of format with the name. With no context,
                    // the message and the image's content description are null.
                    val message = context?.getString(R.string.view_profile_of, profileModel.name)
                    imageView.contentDescription = message
                    // Uses the session's small photo URL when AppUtils.isValidString accepts it,
                    // and otherwise a fixed default address.
                    val imagePath =
                        if (AppUtils.isValidString(UserSession.smallPhotoUrl)) {
                            UserSession.smallPhotoUrl
                        } else {
                            "https://company.example"
                        }
                    if (context != null) {
                        AppUtils.loadCircleImage(imagePath, context!!, imageView, picasso)
                    }
                    val brandColor = AuroraCommonUtils.brandAnchorColor
                    dashboardText.setTextColor(brandColor)
                    // Each of the four header views gets its own listener, built with this adapter
                    // and a different index from 0 to 3.
                    llProfile.setOnClickListener(ProfileClickListener(this@NavigationDrawerAdapter, 0))
                    dashboardText.setOnClickListener(ProfileClickListener(this@NavigationDrawerAdapter, 1))
                    profileName.setOnClickListener(ProfileClickListener(this@NavigationDrawerAdapter, 2))
                    imgDownArrow.setOnClickListener(ProfileClickListener(this@NavigationDrawerAdapter, 3))
                }
            }
            is NavigationItemViewHolder -> {
                val navigationModel = (currentList[position] as NavigationDrawerItemMain).item as NavigationDrawerItem
                // The navigation listener receives the entry's drawable resource id, index 0 and
                // this adapter.
                holder.binding.itemLayout.setOnClickListener(
                    NavigationItemClickListener(
                        navigationModel.resId,
                        0,
                        this,
                    ),
                )
                holder.binding.txtName.text = navigationModel.name
                holder.binding.imageviewPlaceHolder.setImageResource(navigationModel.resId)

                val chatCount = ChatUtils.getPendingChatsCount()

                // The badge appears only on the entry whose icon is R.drawable.ic_chat, and only
                // while the pending count is positive. Otherwise it is hidden, which also removes
                // a badge left on a recycled holder.
                if (chatCount > 0 && navigationModel.resId ==
                    R.drawable.ic_chat
                ) {
                    CommonUtils.applyBadgeBackground(holder.binding.chatFramePill, ChatUtils.getPendingChatsCount())
                    CommonUtils.applyPillStyle(holder.binding.pendingChatsCountTextView, ChatUtils.getPendingChatsCount())

                    // Counts above 99 are capped in the text: for example, 150 shows 99+ and 7
                    // shows 7.
                    holder.binding.pendingChatsCountTextView.text =
                        if (ChatUtils.getPendingChatsCount() > 99) "99+" else ChatUtils.getPendingChatsCount().toString()
                    ViewUtils.showView(holder.binding.chatFramePill)
                } else {
                    ViewUtils.hideView(holder.binding.chatFramePill)
                }

                // Entries are matched by their displayed name against the current locale's
                // strings, so changing one of these string resources changes which branch runs.
                if (navigationModel.name == context?.getString(R.string.key_token_wins_done_together) ||
                    navigationModel.name == context?.getString(R.string.enterprise_search) ||
                    navigationModel.name == context?.getString(R.string.key_token_learning) ||
                    navigationModel.name == context?.getString(R.string.key_token_training)
                ) {
                    // These entries tint the image view itself
                    context?.let { ctx ->
                        if (DebugFlags.isEnabled) {
                            // Runs only when DebugFlags.isEnabled and the context is set. The
                            // drawable becomes the background, while the filter is applied to the
                            // image view itself.
                            val drawable =
                                DrawableUtils.getDrawable(ctx, navigationModel.resId)
                            if (drawable != null) {
                                holder.binding.imageviewPlaceHolder.background = drawable
                                // BlendModeColorFilter needs API 29 (Q), so older releases use the
                                // PorterDuff mode instead. Both use SRC_ATOP, so the color is
                                // drawn only over the image's opaque pixels.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    holder.binding.imageviewPlaceHolder.colorFilter =
                                        BlendModeColorFilter(
                                            ctx.getColor(R.color.restore_home_stack_blendmode_color),
                                            BlendMode.SRC_ATOP,
                                        )
                                } else {
                                    holder.binding.imageviewPlaceHolder.setColorFilter(
                                        ctx.getColor(R.color.restore_home_stack_blendmode_color),
                                        PorterDuff.Mode.SRC_ATOP,
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // Other entries tint the background drawable
                    context?.let { ctx ->
                        if (DebugFlags.isEnabled) {
                            val drawable =
                                DrawableUtils.getDrawable(ctx, navigationModel.resId)
                            // Here the filter goes on the background drawable instead. A null
                            // drawable skips the tint but is still assigned as the background.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                drawable?.colorFilter =
                                    BlendModeColorFilter(
                                        ctx.getColor(R.color.restore_home_stack_blendmode_color),
                                        BlendMode.SRC_ATOP,
                                    )
                            } else {
                                drawable?.setColorFilter(
                                    ctx.getColor(R.color.restore_home_stack_blendmode_color),
                                    PorterDuff.Mode.SRC_ATOP,
                                )
                            }
                            // Clearing the view's own filter removes a tint that a recycled holder
                            // may still carry from one of the four entries above.
                            holder.binding.imageviewPlaceHolder.clearColorFilter()
                            holder.binding.imageviewPlaceHolder.background = drawable
                        }
                    }
                }
            }
            is EmptyViewHolder -> {
                val model = (currentList[position] as NavigationDrawerItemMain).item as EmptyView
                // The spacer keeps a wrap_content width and takes model.height, in pixels, as its
                // height.
                holder.binding.contentView.layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, model.height)
            }
            is FooterViewHolder -> {
                val footerModel = (currentList[position] as NavigationDrawerItemMain).item as NavigationFooterView
                holder.binding.textView.text = footerModel.name
                // The footer listener receives index 1, this adapter and the footer model.
                holder.binding.textView.setOnClickListener(DispatchingClickListener(1, this, footerModel))
            }
            is AppVersionViewHolder -> {
                val model = (currentList[position] as NavigationDrawerItemMain).item as NavigationAppVersion
                // The version text is the app_version format filled with two fixed strings. The
                // text is null while context is unset.
                holder.binding.textView.text =
                    context?.getString(
                        R.string.app_version,
                        "5.3.3",
                        530030.toString(),
                    )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Stored here so onBindViewHolder can resolve strings, colors and drawables.
        context = parent.context
        // Each branch force-unwraps the inflated binding, so a null result from BindingInflater
        // throws here. View type 3 and any unlisted type fall through to the footer layout.
        return when (viewType) {
            0 -> {
                val profileBinding =
                    BindingInflater.inflate(parent, R.layout.profile, parent, false, null) as ProfileBinding?
                ProfileViewHolder(profileBinding!!)
            }
            1 -> {
                val itemBinding =
                    BindingInflater.inflate(parent, R.layout.navigation_item, parent, false, null) as NavigationItemBinding?
                NavigationItemViewHolder(itemBinding!!)
            }
            2 -> {
                val emptyViewBinding =
                    BindingInflater.inflate(parent, R.layout.view_base, parent, false, null) as ViewBaseBinding?
                EmptyViewHolder(emptyViewBinding!!)
            }
            4 -> {
                val itemBinding =
                    BindingInflater.inflate(parent, R.layout.navigation_item_text, parent, false, null) as AbstractSimpleTextBinding?
                AppVersionViewHolder(itemBinding!!)
            }
            else -> {
                val itemBinding =
                    BindingInflater.inflate(parent, R.layout.abstract_text, parent, false, null) as AbstractTextBinding?
                FooterViewHolder(itemBinding!!)
            }
        }
    }
}
