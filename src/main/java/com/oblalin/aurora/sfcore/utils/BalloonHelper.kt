/*
 * Builds and shows popup balloons from the Balloon library for three menus (post attachments,
 * campaign actions, profile contact actions), and a static helper shows an invite confirmation
 * dialog. Each balloon method builds a balloon from a layout tied to a lifecycle owner and looks
 * up the option views in its content view. It then sets their text and visibility from the
 * caller's flags and gives them click listeners that receive the balloon and an integer code. A
 * backdrop view is shown just before the balloon, and the dismiss listener hides it again.
 */
package com.oblalin.aurora.sfcore.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import adapters.ActivityClickListener
import app.prefs.AppPreferences
import app.ui.holder.PostClickListener
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.oblalin.aurora.commons.model.common_models.feed.campaign.Campaign
import com.oblalin.aurora.commons.utils.CallBackDialogUtil
import com.oblalin.aurora.commons.utils.ClipboardClickListener
import com.oblalin.aurora.commons.utils.PermissionClickListener
import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.sfcore.views.PostMentionTopicEditText
import config.AppConfig

class BalloonHelper {

    /**
     * Not assigned anywhere in this class, so it must be set before anything reads it, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var callBackDialogUtil: CallBackDialogUtil

    /**
     * isAdmin adds the document option and changes the location label; originalPost decides
     * whether the configured mode may hide options.
     */
    fun showAttachmentBalloon(
        activity: FragmentActivity,
        postEditText: PostMentionTopicEditText?,
        lifecycleOwner: LifecycleOwner,
        anchorView: ImageView,
        transparentView: View,
        originalPost: Boolean?,
        isAdmin: Boolean
    ) {
        // Width is 75% of the screen width; tying the balloon to lifecycleOwner lets the library
        // dismiss it when that owner is destroyed.
        val balloon = Balloon.Builder(activity)
            .setLayout(R.layout.layout_attachment_balloon)
            .setArrowOrientation(ArrowOrientation.START)
            .setWidthRatio(0.75f)
            .setCornerRadius(2f)
            .setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            .setIsVisibleOverlay(true)
            .setLifecycleOwner(lifecycleOwner)
            .build()

        // A tap on the backdrop closes the balloon, and the dismiss listener set below then hides
        // the backdrop, so every close ends in the same state.
        transparentView.setOnClickListener { v: View? ->
            balloon.dismiss()
        }

        val addMedia = balloon.getContentView().findViewById<TextView>(R.id.tv_add_media)
        if(isAdmin){
            addMedia.text = activity.getString(R.string.txt_photo_or_video)
        }else{
            addMedia.text=activity.getString(R.string.txt_photo_or_video)
        }
        // Media and document share one listener class, told apart by the last argument, 0 or 1.
        addMedia.setOnClickListener(ConnectorCountCollector(postEditText, activity, this,balloon,0))

        val addDecument=balloon.getContentView().findViewById<TextView>(R.id.tv_add_document)
        // Only admins get the document option; the mode check below can hide it again but never
        // shows it.
        if(isAdmin){
            addDecument.visibility=View.VISIBLE
        } else {
            addDecument.visibility=View.GONE
        }
        addDecument.setOnClickListener(ConnectorCountCollector(postEditText, activity, this,balloon,1))

        val addLocation=balloon.getContentView().findViewById<TextView>(R.id.tv_add_location)
        val removeAttachment=balloon.getContentView().findViewById<TextView>(R.id.tv_remove_attachments)
        removeAttachment.visibility=View.VISIBLE
        // The configured mode ("none" or "images") limits the offered options
        if (originalPost == null || !originalPost) {
            if (  AppPreferences.getInstance().locationEnabled.equals("none", ignoreCase = true) && !AppConfig.isAppManager() && !AppConfig.isSiteManager()
            ) {
                addMedia.visibility = View.GONE
                addLocation.visibility = View.GONE
                addDecument.visibility = View.GONE
                removeAttachment.visibility = View.GONE
            }else if(  AppPreferences.getInstance().locationEnabled.equals("images", ignoreCase = true) && !AppConfig.isAppManager() && !AppConfig.isSiteManager()){
                addDecument.visibility = View.GONE
                removeAttachment.visibility = View.GONE
            }
        }
        // The tv_add_location option is labeled as a video choice, a video URL for admins; its
        // listener gets isAdmin and code 3.
        if(isAdmin){
            addLocation.text=activity.getString(R.string.txt_attach_video_url)
        } else {
            addLocation.text=activity.getString(R.string.txt_attach_video)
        }
        addLocation.setOnClickListener(PermissionClickListener(isAdmin, activity, this,balloon,3))

        // Link and remove use codes 24 and 28 with different listener classes.
        balloon.getContentView().findViewById<TextView>(R.id.tv_add_link).setOnClickListener(PostClickListener(24, this, balloon))
        removeAttachment.setOnClickListener(ActivityClickListener(activity, 28, this, balloon))
        balloon.setOnBalloonDismissListener { transparentView.visibility = View.GONE }

        // The backdrop must be visible before the balloon opens so outside taps reach its
        // listener; showAlignEnd places the balloon after the anchor's end edge, matching the
        // START arrow.
        transparentView.visibility = View.VISIBLE
        balloon.showAlignEnd(anchorView)
    }

    /**
     * When viewParent is not null, it is the backdrop that closes the balloon on tap.
     */
    fun socialCampaignActionsSheet(
        context: Context,
        campaign: Campaign,
        lifecycleOwner: LifecycleOwner,
        anchorView: View,
        viewParent: View?,
        canFavorite: Boolean,
        canGiveFeedback: Boolean
    ) {
        // Example: feedback with favorite gives 0.5 of the screen width, feedback alone 0.2, and
        // no feedback 0.3 whatever canFavorite is.
        val ratio = if (canGiveFeedback) {
            if (canFavorite) 0.5f else 0.2f
        } else {
            0.3f
        }

        val balloon = Balloon.Builder(context).apply {
            setLayout(R.layout.layout_campaign_social_action_sheet)
            setArrowOrientation(ArrowOrientation.END)
            setWidthRatio(ratio)
            setCornerRadius(2f)
            setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            setIsVisibleOverlay(true)
            setLifecycleOwner(lifecycleOwner)
        }.build()

        if (balloon.isShowing) balloon.dismiss()

        viewParent?.setOnClickListener { balloon.dismiss() }

        val feedback = balloon.getContentView().findViewById<TextView>(R.id.tv_give_feedback)
        val dummyVIew = balloon.getContentView().findViewById<LinearLayout>(R.id.ll_dummy)
        val dummyVIew2 = balloon.getContentView().findViewById<LinearLayout>(R.id.ll_dummy2)
        val favFav = balloon.getContentView().findViewById<TextView>(R.id.tv_fav_unfav)
        val edit = balloon.getContentView().findViewById<TextView>(R.id.tv_edit)
        val delete = balloon.getContentView().findViewById<TextView>(R.id.tv_delete)

        // Feedback and favorite are always black; edit and delete are recolored only in the
        // feedback case and otherwise keep the layout's color.
        feedback.setTextColor(context.getColor(R.color.black))
        favFav.setTextColor(context.getColor(R.color.black))

        // The two ll_dummy rows show only with feedback; they still get ActionClickListener codes
        // 0 and 1 below when hidden.
        if (canGiveFeedback) {
            edit.setTextColor(context.getColor(R.color.black))
            delete.setTextColor(context.getColor(R.color.black))

            dummyVIew.visibility = View.VISIBLE
            dummyVIew2.visibility = View.VISIBLE

        } else {
            dummyVIew.visibility = View.GONE
            dummyVIew2.visibility = View.GONE
        }

        // The two SelectedItemFilter calls differ only in argument order: campaign first for
        // feedback, context first for favorite.
        feedback.setOnClickListener(SelectedItemFilter(campaign,context,balloon))
        favFav.setOnClickListener(SelectedItemFilter(context,campaign,balloon))
        dummyVIew.setOnClickListener(ActionClickListener(this,context,campaign,balloon,0))
        dummyVIew2.setOnClickListener(ActionClickListener(this,context,campaign,balloon,1))
        balloon.setOnBalloonDismissListener { viewParent?.visibility = View.GONE }
        viewParent?.visibility = View.VISIBLE
        // Unlike the other methods, the last call is k with the anchor and both flags rather than
        // a showAlign call.
        balloon.k(anchorView, canGiveFeedback, canFavorite)

    }

    /**
     * type picks the labels and which rows stay visible. Matching is exact and case-sensitive, so
     * a null or unknown type leaves the type and value texts unset, with only the share row wired.
     */
    fun profileCallEmailPhoneSkypeActions(
        context: FragmentActivity, type: String?, value: String,
        lifecycleOwner: ProfileFragmentNew, anchorView: View, viewParent: View?
    ) {
        val balloon = Balloon.Builder(context).apply {
            setLayout(R.layout.layout_call_email_sheet)
            setArrowOrientation(ArrowOrientation.TOP)
            setWidthRatio(0.5f)
            setCornerRadius(4f)
            setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            setIsVisibleOverlay(true)
            setLifecycleOwner(lifecycleOwner)
        }.build()

        viewParent?.setOnClickListener { balloon.dismiss() }

        val tvType: TextView = balloon.getContentView().findViewById(R.id.tv_type)
        val tvValue: TextView = balloon.getContentView().findViewById(R.id.tv_value)
        val callDevice: TextView = balloon.getContentView().findViewById(R.id.tv_call_device)
        callDevice.setTextColor(context.getColor(R.color.black))
        val callSecondary: LinearLayout = balloon.getContentView().findViewById(R.id.ll_call_secondary)

        val sendEmail: LinearLayout = balloon.getContentView().findViewById(R.id.ll_send_email)
        balloon.getContentView().findViewById<TextView>(R.id.tv_send_email).setTextColor(context.getColor(R.color.black))
        balloon.getContentView().findViewById<TextView>(R.id.tv_call_secondary).setTextColor(context.getColor(R.color.black))

        val shareClipboard: TextView = balloon.getContentView().findViewById(R.id.tv_share)
        shareClipboard.setTextColor(context.getColor(R.color.black))

        // Clipboard sharing is wired for every type, with code 12 and the raw value.
        shareClipboard.setOnClickListener(ClipboardClickListener(12, this, context, value, balloon))

        // FeedbackCollector codes: Skype 0, Mobile 1 to 3, Landline 4 to 6, Email 7, Zoom 8.
        // Skype, Zoom and Email hide the secondary-call and email rows; Mobile and Landline show
        // the raw type string as the title.
        when (type) {
            "Skype" -> {
                tvType.setText(context.getString(R.string.skype_name))
                tvValue.text = value
                callSecondary.visibility = View.GONE
                callDevice.setOnClickListener(FeedbackCollector(context, value,balloon,0))
                sendEmail.visibility = View.GONE
                callDevice.text = context.getString(R.string.send_post_to_skype)
            }
            "Mobile" -> {
                tvType.text = type
                tvValue.text = value
                callDevice.setOnClickListener(FeedbackCollector(value, context,balloon,1))
                callDevice.setText(context.getString(R.string.txt_call_from_device))
                sendEmail.setOnClickListener(FeedbackCollector(value, context,balloon,2))
                callSecondary.setOnClickListener(FeedbackCollector(context, value,balloon,3))

            }
            "Zoom" -> {
                tvType.setText(context.getString(R.string.zoom_meeting))
                tvValue.text = value
                callSecondary.visibility = View.GONE
                callDevice.setOnClickListener(FeedbackCollector(value, context,balloon,8))
                sendEmail.visibility = View.GONE
                callDevice.text = context.getString(R.string.txt_send_post_to_zoom)
            }
            "Landline" -> {
                tvType.text = type
                tvValue.text = value
                callDevice.setOnClickListener(FeedbackCollector(value, context,balloon,4))
                callDevice.setText(context.getString(R.string.txt_call))
                sendEmail.setOnClickListener(FeedbackCollector(value, context,balloon,5))
                callSecondary.setOnClickListener(FeedbackCollector(context, value,balloon,6))
            }
            "Email" -> {
                tvType.text = type
                tvValue.text = value
                callSecondary.visibility = View.GONE
                callDevice.setOnClickListener(FeedbackCollector(value, context,balloon,7))
                sendEmail.visibility = View.GONE
                callDevice.text = context.getString(R.string.txt_send_post_to_outlook)
            }
        }

        balloon.setOnBalloonDismissListener { viewParent?.visibility = View.GONE }
        viewParent?.visibility = View.VISIBLE
        // Placed below the anchor, matching the TOP arrow.
        balloon.showAlignBottom(anchorView)
    }

    companion object {
        @JvmStatic
        fun showConfirmationDialog(
            activity: Activity,
            isResend: Boolean,
            inviteMsg: String?
        ) {
            // isResend picks the title, HTML message and positive label; the positive button hands
            // inviteMsg, isResend, activity and code 0 to ToolbarView.
            val builder = AlertDialog.Builder(activity)
            val msg: String
            if (isResend) {
                builder.setTitle(activity.getString(R.string.txt_resend_invite))
                // The mode-flag form of Html.fromHtml needs API 24 or newer.
                builder.setMessage(Html.fromHtml(activity.getString(R.string.invite_message_confirmation), Html.FROM_HTML_MODE_COMPACT))
                msg = activity.getString(R.string.txt_resend)
            } else {
                builder.setTitle(activity.getString(R.string.txt_get_invite))
                builder.setMessage(Html.fromHtml(activity.getString(R.string.search_invite_message), Html.FROM_HTML_MODE_COMPACT))
                msg = activity.getString(R.string.txt_dialog_yes)
            }
            // Back press and outside taps do nothing; only the two buttons close the dialog.
            builder.setCancelable(false)
            builder.setPositiveButton(("" + msg), ToolbarView(inviteMsg, isResend, activity, 0))
            builder.setNegativeButton(
                ("" + activity.getResources().getString(R.string.txt_dialog_no))
            ) { dialog, _ -> dialog.dismiss() }
            val alertDialog = builder.create()
            // getButton returns null until the dialog is shown, so the recoloring must come after
            // show().
            alertDialog.show()
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(Color.RED)
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(activity.getColor(R.color.black))
        }
    }
}
