/*
 * Groups Java-callable static helpers for feed and content-detail screens. They build and show
 * bottom-sheet dialogs for post options, text answers, link surveys and report feedback; style
 * radio rows and buttons in the brand colour; and handle push-token and random-token chores. The
 * object holds no fields, but two helpers write values elsewhere: the FCM token into UserPrefs and
 * the unhashed random token into AppUtils.randomToken. Each dialog helper inflates its layout,
 * wires listeners that dismiss the sheet or forward to a callback, view model or event bus, then
 * sets the content view and shows the sheet.
 */
package com.oblalin.aurora.zeus.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.oblalin.aurora.commons.utils.DialogShowListener
import com.oblalin.aurora.commons.utils.FeedbackTextWatcher
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.sfcore.contentdetail.util.PreDrawActionListener
import com.oblalin.aurora.sfcore.contentdetail.util.QuestionHeightUpdater
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReportFeedbackCallback
import com.oblalin.aurora.sfcore.utils.AnswerTextWatcher
import com.oblalin.aurora.sfcore.utils.DismissDialogClickListener
import com.oblalin.aurora.zeus.R
import com.oblalin.aurora.zeus.content_detail.awareness.IQuestionAdapterCallback
import com.oblalin.aurora.zeus.content_detail.page.PageDetailViewModel
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction
import com.oblalin.aurora.zeus.splash.repo.SyncUpdateDataRepository

import app.prefs.DrawableFactory
import app.prefs.UserPrefs
import appcontext.AppContextHolder
import databinding.DialogEdittextLayoutBinding
import databinding.DialogEdittextLinkSurveyBinding
import databinding.DialogReportFeedbackSendBinding
import dialog.ThemedBottomSheetDialog
import app.eventbus.LaunchpadEventBus
import graphics.DrawableTint
import link.OpenLinkClickListener
import app.settings.AppPreferences
import app.events2.AppSettings
import ui.DrawableUtils
import W3.ViewUtils
import validation.ValueValidator

import java.security.MessageDigest
import java.security.SecureRandom

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object FeedDialogUtils {

    /**
     * Saves a freshly fetched FCM token locally first, then uploads it in the background, so the
     * saved copy exists even if the upload never finishes.
     */
    @JvmStatic
    fun uploadFcmToken(repository: SyncUpdateDataRepository, task: Task<String>) {
        // Nothing is stored or sent when task.isSuccessful is false.
        if (task.isSuccessful) {
            val fcmToken: String? = task.result
            UserPrefs.getSharedInstance().setFcmToken(fcmToken)
            val updatedFcmToken: String = task.result
            // GlobalScope ties the upload to no screen, so leaving the caller does not cancel it.
            // The empty exception handler swallows any failure from sendTokenToServer, leaving the
            // locally saved token unchanged.
            GlobalScope.launch(Dispatchers.IO.plus(CoroutineExceptionHandler { _, _ -> })) {
                repository.sendTokenToServer(updatedFcmToken)
            }
        }
    }


    /**
     * Wraps the question layout in a height updater and registers it to run just before the next
     * draw, when the layout has been measured. For example, a mask of 8 forces the card flag to
     * false, while a mask of 0 passes isCurrentSf through unchanged.
     */
    @JvmStatic
    fun setupQuestionLayoutListener(
        questionLayout: LinearLayout,
        callback: IQuestionAdapterCallback,
        isCurrentSf: Boolean,
        defaultsMask: Int
    ) {
        // Bit 8 of the mask means the flag was not passed, so it falls back to false
        val isCurrentSfCard = if ((defaultsMask and 8) != 0) false else isCurrentSf
        val heightUpdater = QuestionHeightUpdater(isCurrentSfCard, callback, questionLayout, false, 3)
        val preDrawListener = PreDrawActionListener(questionLayout, heightUpdater, 1)
        // The safe call means nothing is registered when the view tree observer is absent.
        questionLayout.viewTreeObserver?.addOnPreDrawListener(preDrawListener)
    }


    /**
     * Runs token deletion and regeneration on the IO dispatcher as fire-and-forget work. No screen
     * lifecycle cancels it and no result returns to the caller.
     */
    @JvmStatic
    fun regenerateFcmToken() {
        GlobalScope.launch(Dispatchers.IO) {
            FCMHandler.deleteAndRegenerateToken()
        }
    }

    /**
     * Shows the options sheet for the feed post at position; every row click dismisses the sheet
     * before forwarding position to feedPostOptionAction.
     */
    @JvmStatic
    fun showFeedPostOptions(
        context: Activity, feedPostOptionAction: FeedPostOptionAction,
        isHighlighted: Boolean,
        position: Int,
        isAuthor: Boolean,
        isFlagged: Boolean
    ) {

        val bottomSheetDialog =
            ThemedBottomSheetDialog(context)
        val inflate: View =
            LayoutInflater.from(context)
                .inflate(R.layout.feed_options_listview, null)
        val headding: TextView =
            inflate.findViewById<View>(R.id.txt_header_fot) as TextView
        val cancel: TextView =
            inflate.findViewById<View>(R.id.txt_cancel_fot) as TextView

        val highlightBtn: TextView =
            inflate.findViewById<View>(R.id.highlight_post) as TextView
        val txtFlag: TextView =
            inflate.findViewById<View>(R.id.txt_flag_post) as TextView
        val flagDivider: View =
            inflate.findViewById<View>(R.id.view_divider_flag_post) as View
        val editPost: View =
            inflate.findViewById<View>(R.id.edit_post) as TextView
        val editPostDivider: View =
            inflate.findViewById<View>(R.id.view_edit_divider_post) as View
        cancel.setOnClickListener(
            DismissDialogClickListener(
                bottomSheetDialog, 8
            )
        )
        // Authors can edit but never flag their own post. Other users never see edit, and they see
        // the flag row only when content moderation is on. When moderation is off, that row keeps
        // whatever visibility the layout gives it.
        if (isAuthor) {
            ViewUtils.show(editPostDivider)
            ViewUtils.show(editPost)
            ViewUtils.hide(flagDivider)
            ViewUtils.hide(txtFlag)
        } else {
            ViewUtils.hide(editPostDivider)
            ViewUtils.hide(editPost)
            if (AppSettings.isContentModerationEnabled()) {
                ViewUtils.show(flagDivider)
                ViewUtils.show(txtFlag)
                // The label and colour reflect the current state, so the same row reads as either
                // flag or unflag.
                if (isFlagged)
                    txtFlag.apply {
                        this.setText(context.getString(R.string.content_moderation_unflag_post))
                        this.setTextColor(context.getColor(R.color.dark_gray))
                    }
                else
                    txtFlag.apply {
                        this.setText(context.getString(R.string.content_moderation_flag_post))
                        this.setTextColor(context.getColor(R.color.redMonza))
                    }
            }
        }

        editPost.setOnClickListener {
            bottomSheetDialog.dismiss()
            feedPostOptionAction.onEditClick(context, position)
        }

        txtFlag.setOnClickListener {
            bottomSheetDialog.dismiss()
            // Passes the inverse of the current state, so a flagged post requests unflagging and
            // vice versa.
            feedPostOptionAction.onFlagClick(!isFlagged, position)
        }

        // The highlight row is never hidden; only its text and colour switch with isHighlighted.
        if (isHighlighted) {
            highlightBtn.setTextColor(context.getColor(R.color.responder_red))
            highlightBtn.setText(context.getString(R.string.highlight_remove))
        } else {
            highlightBtn.setTextColor(context.getColor(R.color.redMonza))
            highlightBtn.setText(context.getString(R.string.highlight))
        }


        highlightBtn.setOnClickListener {
            bottomSheetDialog.dismiss()
            feedPostOptionAction.onHighlightClick(position, context)
        }




        bottomSheetDialog.setContentView(inflate)

        // inflate.parent is the sheet container only after setContentView above, so that call must
        // come first or the cast fails.
        if (AppUtils.isTablet(context)) {
            val parent = inflate.parent as View
            val behavior = BottomSheetBehavior.from(parent)
            // The content height is known only once the sheet is laid out. Setting peek height to
            // that height and expanding on show makes tablets show the whole menu at once.
            bottomSheetDialog.setOnShowListener {
                behavior.peekHeight = inflate.height
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        bottomSheetDialog.show()
    }

    /**
     * Makes a random 32-byte value, encodes it as URL-safe Base64 without padding (43 characters)
     * and keeps that string in AppUtils.randomToken. It returns the SHA-256 of that string's ASCII
     * bytes, also as 43 unpadded Base64 characters.
     */
    @JvmStatic
    fun generateRandomToken(): String {
        var token: String
        try {
            val random = SecureRandom()
            val randomBytes = ByteArray(32)
            random.nextBytes(randomBytes)
            token = Base64.encodeToString(randomBytes, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
            // The unhashed value is stored before hashing, so the caller later holds the raw
            // string matching the returned hash.
            AppUtils.randomToken = token
            val bytes: ByteArray = token.toByteArray(charset("US-ASCII"))
            val md: MessageDigest = java.security.MessageDigest.getInstance("SHA-256")
            md.update(bytes, 0, bytes.size)
            val digest = md.digest()
            token = Base64.encodeToString(digest, Base64.NO_PADDING or Base64.NO_WRAP)
            // Swapping '+' for '-' and '/' for '_' turns the digest into the same URL-safe
            // alphabet as the raw token.
            token = token.replace('+', '-')
            token = token.replace('/', '_')

        } catch (e: java.lang.Exception) {
            // Any checked failure, such as a missing SHA-256 or US-ASCII implementation, surfaces
            // as an unchecked RuntimeException.
            throw java.lang.RuntimeException(e)
        }
        return token
    }

    /** Whether the file screens can load a file of this provider: intranet ones, or the user connected the provider's account. */
    @JvmStatic
    fun isSupportedProvider(type: String?): Boolean = isCloudAccountConnected(type)

    /**
     * Starts from true, so a value ValueValidator rejects, or an intranet or crm type, counts as
     * connected. Each named cloud provider reads its stored flag, defaulting to false when unset,
     * and any other type is false. For example, "Box" matches case-insensitively and reads
     * connectedBoxAccount, while "ftp" returns false.
     */
    @JvmStatic
    fun isCloudAccountConnected(type: String?): Boolean {
        var isConnected = true
        if (ValueValidator.isValidValue(type)) {
            if (!type.equals("intranet", ignoreCase = true) && !type.equals("crm", ignoreCase = true)) {
                // The Google Drive check comes first and goes through AppUtils.isGoogleDrive
                // rather than a plain string comparison.
                if (AppUtils.isGoogleDrive(type)) {
                    isConnected = (AppPreferences.getPrefsInstance().store as SharedPreferences)
                        .getBoolean("connectedgoogleDriveAccount", false)
                } else if (type.equals("box", ignoreCase = true)) {
                    isConnected = (AppPreferences.getPrefsInstance().store as SharedPreferences)
                        .getBoolean("connectedBoxAccount", false)
                } else if (type.equals("dropbox", ignoreCase = true)) {
                    isConnected = (AppPreferences.getPrefsInstance().store as SharedPreferences)
                        .getBoolean("connectedDropBoxAccount", false)
                } else if (type.equals("sharepoint", ignoreCase = true)) {
                    // SharePoint reads its flag from AppSettings.preferences, not from the
                    // AppPreferences store used by the other providers.
                    isConnected = AppSettings.preferences.getBoolean("connectedsharePointAccount", false)
                } else if (type.equals("onedrive", ignoreCase = true)) {
                    isConnected = (AppPreferences.getPrefsInstance().store as SharedPreferences)
                        .getBoolean("connectedoneDriveAccount", false)
                } else if (type.equals("native_video", ignoreCase = true)) {
                    // native_video depends on a feature setting instead of an account-connection
                    // flag.
                    isConnected = AppPreferences.getPrefsInstance().isNativeVideoEnabled()
                } else {
                    isConnected = false
                }
            }
        }
        return isConnected
    }


    /**
     * Shows a rounded sheet where the user types a free-text answer that goes to the view model.
     * The sheet cannot be cancelled, so it closes only through the cancel or close buttons or a
     * successful submit.
     */
    @JvmStatic
    fun showTextInputDialog(
        context: Context,
        currentAnswerId: String?,
        viewModel: PageDetailViewModel,
        container: RelativeLayout
    ) {
        val bottomSheetDialog =
            ThemedBottomSheetDialog(
                R.style.RoundShapeDialog,
                context
            )
        val inflater = LayoutInflater.from(context)
        // The container only supplies layout parameters; attachToParent is false, so the view
        // joins the sheet, not the container.
        val binding = DataBindingUtil.inflate<DialogEdittextLayoutBinding>(
            inflater, R.layout.dialog_edittext_layout, container, false, null
        )
        // The limit text is built by passing "255" into the format string.
        val messageText: String = context.getString(R.string.cs_sf_interface_content, "255")
        binding.limitText.text = messageText

        binding.answerEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        val cancelClickListener: DismissDialogClickListener = DismissDialogClickListener(
            bottomSheetDialog, 9
        )
        binding.cancelButton.setOnClickListener(cancelClickListener)
        val closeClickListener: DismissDialogClickListener = DismissDialogClickListener(
            bottomSheetDialog, 10
        )
        binding.closeButton.setOnClickListener(closeClickListener)
        binding.answerEditText.addTextChangedListener(
            AnswerTextWatcher(
                context,
                binding,
                1
            )
        )
        binding.submitButton.setOnClickListener {
            // Without an answer id, submit does nothing and the sheet stays open; with one, the
            // typed text is sent and the sheet is dismissed.
            currentAnswerId?.let {
                viewModel.sendTextAnswer(
                    binding.answerEditText.text.toString(),
                    it
                )
                bottomSheetDialog.dismiss()
            }
        }
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setContentView(binding.root)
        bottomSheetDialog.show()
    }

    /**
     * Shows a sheet for a link survey, with one button to open url and another to report
     * completion for questionId.
     */
    @JvmStatic
    fun showLinkDialog(
        context: Context,
        url: String,
        questionId: String?,
        eventBus: LaunchpadEventBus?,
        container: RelativeLayout
    ) {
        val bottomSheetDialog =
            ThemedBottomSheetDialog(
                R.style.RoundShapeDialog,
                context
            )
        val inflater = LayoutInflater.from(context)
        val layoutLinkSurveyBinding = DataBindingUtil.inflate<DialogEdittextLinkSurveyBinding>(
            inflater, R.layout.dialog_edittext_link_survey, container, false, null
        )
        layoutLinkSurveyBinding.closeButton.setOnClickListener(
            DismissDialogClickListener(
                bottomSheetDialog, 7
            )
        )
        layoutLinkSurveyBinding.openLinkButton.setOnClickListener(OpenLinkClickListener(context, url, bottomSheetDialog, 2))
        // Done does not dismiss the sheet here. It hands the sheet and questionId to the event bus
        // and does nothing when eventBus is null.
        layoutLinkSurveyBinding.doneButton.setOnClickListener {
            eventBus?.linkSurveyEvent(
                context, bottomSheetDialog,
                questionId
            )
        }
        bottomSheetDialog.setContentView(layoutLinkSurveyBinding.root)
        bottomSheetDialog.show()
    }

    /**
     * Builds and shows a full-screen feedback sheet for reportType, then returns it. The submit
     * listener only forwards the text and context to callBack and never dismisses, so the caller
     * keeps the returned sheet to close it later.
     */
    @JvmStatic
    fun createReportFeedbackDialog(
        context: Context,
        reportType: String,
        callBack: ReportFeedbackCallback
    ): ThemedBottomSheetDialog {
        val bottomSheetDialog =
            ThemedBottomSheetDialog(R.style.FullScreenDialog, context)
        val inflater = LayoutInflater.from(context)
        val binding = DialogReportFeedbackSendBinding.inflate(inflater)
        binding.setReportType(reportType)
        binding.sendFeedbackEditText.addTextChangedListener(FeedbackTextWatcher(binding, 1))
        val submitButton = binding.sendFeedbackButton
        submitButton.setOnClickListener(View.OnClickListener {
            callBack.sendReportFeedbackTapped(
                binding.sendFeedbackEditText.text.toString(),
                context
            )
        })
        binding.closeButton.setOnClickListener(
            DismissDialogClickListener(
                bottomSheetDialog, 11
            )
        )
        bottomSheetDialog.setOnShowListener(DialogShowListener(5))

        // A zero-width stroke draws no border, so the button is a solid brand-coloured rectangle
        // with corners scaled from 4sdp.
        val buttonDrawable = GradientDrawable().apply {
            setShape(GradientDrawable.RECTANGLE)
            gradientType = GradientDrawable.LINEAR_GRADIENT
            setStroke(0, UserPrefs.getBrandColorValue())
            setColor(UserPrefs.getBrandColorValue())
            cornerRadius = AppUtils.scaleDimension(context.resources.getDimension(R.dimen._4sdp))

        }
        submitButton.background = buttonDrawable
        // The submit button starts half-transparent and disabled, so it looks and acts inactive
        // until something re-enables it.
        submitButton.alpha = 0.5F
        ViewUtils.disable(submitButton)
        bottomSheetDialog.setContentView(binding.root)
        bottomSheetDialog.show()
        // Focus is requested after show so the edit text is already in the dialog's window.
        binding.sendFeedbackEditText.requestFocus()
        // The counter text is formatted with the character limit from AppContextHolder.current.
        binding.characterCountText.text = String.format(
            binding.characterCountText.context.getString(R.string.cs_sf_post_r_characters),
            AppContextHolder.current.characterLimit
        )
        return bottomSheetDialog
    }

    /**
     * Inside with, context and background refer to layCheckbox. Unchecked rows get the plain radio
     * drawable and the fill image hidden. Checked rows get a rounded rectangle with a 1dp border
     * and 2dp corners, and the fill image tinted with the brand colour.
     */
    @JvmStatic
    fun updateRadioCheckboxState(layCheckbox: LinearLayout, imgRadioFill: ImageView, isChecked: Boolean) {
        with(layCheckbox) {
            if (!isChecked) {
                val radionUnFill = DrawableUtils.getDrawable(context, R.drawable.radiobtn)
                background = radionUnFill
                ViewUtils.hide(imgRadioFill)
            } else {
                // Radio Fill
                val radius: Int = AppUtils.dpToPx(2.0F)
                val radioBorderWidth: Int = AppUtils.dpToPx(1.0F)
                val gradientDrawable = DrawableFactory.createGradientDrawable(GradientDrawable.RECTANGLE, 1).apply {
                    setColor(ContextCompat.getColor(context, R.color.main_bg))
                    setStroke(radioBorderWidth, context.getColor(R.color.status_bar_color))
                    cornerRadius = radius.toFloat()
                }
                background = gradientDrawable

                // If the fill drawable cannot be loaded, the image view keeps its previous
                // drawable but is still shown.
                var fill: Drawable? = DrawableUtils.getDrawable(context, R.drawable.radio_fill)
                fill?.let { DrawableTint.setTint(it, UserPrefs.getBrandColorValue()) }
                fill?.let { imgRadioFill.setImageDrawable(it) }
                ViewUtils.show(imgRadioFill)
            }
        }
    }

    /**
     * Gives the text view a brand-coloured rectangle with 4dp corners.
     */
    @JvmStatic
    fun applyRoundedBackground(context: Context, tvList: CustomTextView_Semibold?) {
        val cornerRadius: Int = AppUtils.dpToPx(4.0F)
        val gradientDrawable = DrawableFactory.createGradientDrawable(GradientDrawable.RECTANGLE, GradientDrawable.LINEAR_GRADIENT).apply {
            setColor(UserPrefs.getBrandColorValue())
            this.cornerRadius = cornerRadius.toFloat()
        }
        // With a null view, the drawable is built but applied to nothing.
        tvList?.background = gradientDrawable
    }
}
