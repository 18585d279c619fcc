/*
 * Binds one RecyclerView list whose kind is fixed by the constructor's viewType: search references
 * (0), compact survey rows (1) or survey cards (any other value). Callers push data through
 * setData or setItems, which replace the shared items list and refresh the view. getItemViewType
 * then sorts survey entries into normal rows and loader rows. onCreateViewHolder and
 * onBindViewHolder branch on that adapter-level mode first and on the per-item type second. Every
 * bind rebuilds all visual state from the Survey or References object, because holders are
 * recycled across positions.
 */
package survey.search.adapter

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.prefs.DrawableFactory
import app.ui.decoration.ProgressViewHolder
import app.ui.holder.PostClickListener
import bindings.SurveyCardBinding
import bindings.SurveyItemBinding
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.model.enterprise_search.smart_answer.References
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.survey.util.TagSpan
import diff.CompanyValueDiffCallback
import enterprise.search.binding.ReferenceItemBinding
import extensions.drawable
import extensions.hideView
import extensions.showView
import helpers.getBrandColor
import helpers.isValidValue
import holders.SurveyCardHolder
import holders.SurveyHolder
import java.util.Locale

/**
 * viewType selects the list shown: 0 binds search references, 1 binds survey items,
 * any other value binds survey cards. Survey lists use item type 2 for the loader row.
 */
class SearchSurveyAdapter(private val callback: IRecyclerViewClickListener,
                          private val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        BindableAdapter {

    /**
     * Single backing list for every mode, holding References objects in mode 0 and Survey objects
     * otherwise. Each bind casts the entry to the type its mode expects, so a list of the wrong
     * kind fails with ClassCastException when it is bound.
     */
    private val items: ArrayList<Any> = ArrayList()

    /**
     * The parameter viewType is the per-item type from getItemViewType, while this.viewType is the
     * adapter mode. The two are tested separately: the mode picks the layout family, and the item
     * type picks the real row or the load-more progress row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val binding = DataBindingUtil.inflate<ReferenceItemBinding>(
                        LayoutInflater.from(parent.context), R.layout.reference_item, parent, false)

                ReferenceViewHolder(binding)
            }

            1 -> {
                // Item type 1 is a normal survey; type 2, returned for loader entries, falls to
                // the progress row below.
                if (viewType == 1) {
                    val layoutInflater = LayoutInflater.from(parent.context)
                    val binding = DataBindingUtil
                            .inflate<SurveyItemBinding>(layoutInflater, R.layout.survey_item, parent, false)

                    SurveyHolder(binding, callback)
                } else {
                    val mProgressView = LayoutInflater.from(parent.context)
                            .inflate(R.layout.load_more_progress_item, parent, false)
                    ProgressViewHolder(mProgressView)
                }

            }
            else -> {
                // Card mode uses the same 1/2 split as row mode, inflating a SurveyCardHolder only
                // for non-loader surveys.
                if (viewType == 1) {
                    val layoutInflater = LayoutInflater.from(parent.context)
                    val binding = DataBindingUtil
                            .inflate<SurveyCardBinding>(layoutInflater, R.layout.survey_card, parent, false)

                    SurveyCardHolder(binding, callback)
                } else {
                    val mProgressView = LayoutInflater.from(parent.context)
                            .inflate(R.layout.load_more_progress_item, parent, false)
                    ProgressViewHolder(mProgressView)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only modes 1 and 2 look inside the item; every other mode reports 0, which is what the
     * reference branch of onCreateViewHolder ignores anyway.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items
        return when (viewType) {
            1, 2 -> {
                // Casts unconditionally, so in these modes every item must be a Survey. For
                // example, a Survey with isLoaderUi true yields 2 and gets a progress row.
                if ((item[position] as Survey).isLoaderUi) 2 else 1
            }

            else -> {
                0
            }
        }
    }

    /**
     * Re-derives the item type with getItemViewType, so the holder cast below matches the holder
     * that onCreateViewHolder built for the same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                bindReference(holder as ReferenceViewHolder, position)
            }

            1 -> {
                if (getItemViewType(position) == 1) {
                    val viewHolder = (holder as SurveyHolder)
                    val survey = items[position] as Survey
                    viewHolder.binding.handler = viewHolder.clickListener
                    viewHolder.binding.survey = survey

                    // Only completionTime 0 or 1 uses the rounded-minute plural. For example, 1
                    // goes to survey_time_round_minute, while 5 or any negative value goes to
                    // survey_time_minute.
                    if (survey.completionTime >= 0 && survey.completionTime < 2) {
                        viewHolder.setTimeSpan(R.plurals.survey_time_round_minute, survey)
                    } else {
                        viewHolder.setTimeSpan(R.plurals.survey_time_minute, survey)
                    }

                    // A null or empty windowClosesAt means no end date, so the day count is
                    // ignored. Otherwise 0 shows the last-day text, 1 uses the singular plural,
                    // and every other value, negatives included, uses the plural form.
                    if (survey.windowClosesAt.isNullOrEmpty()) {
                        viewHolder.binding.txtSurveyDay.text =
                                viewHolder.binding.txtSurveyDay.context.getString(R.string.survey_open_end_date)
                    } else {
                        if (survey.surveyClosedInDays == 0) {
                            viewHolder.binding.txtSurveyDay.text =
                                    viewHolder.binding.txtSurveyDay.context.getString(R.string.last_date_string)
                        } else if (survey.surveyClosedInDays == 1) {
                            viewHolder.setNoOfDayLeft(R.plurals.survey_date_no_of_day_left, survey)
                        } else {
                            viewHolder.setNoOfDayLeft(R.plurals.survey_date_no_of_days_left, survey)
                        }
                    }

                    // Highlight surveys that close within the next few days
                    if (isValidValue(survey.windowClosesAt) && survey.surveyClosedInDays >= 0
                            && survey.surveyClosedInDays < 4) {
                        // Reached when windowClosesAt is valid and 0 to 3 days remain. For
                        // example, 3 days left is red and 4 days left is grey.
                        viewHolder.binding.txtSurveyDay.setTextColor(ContextCompat.getColor(viewHolder.binding.txtSurveyDay.context, R.color.red))
                    } else {
                        viewHolder.binding.txtSurveyDay.setTextColor(ContextCompat.getColor(viewHolder.binding.txtSurveyDay.context, R.color.app_text_grey))
                    }
                    // A new 4dp rounded GradientDrawable filled with the brand color is built on
                    // every bind and replaces the button background, so a recycled holder never
                    // keeps an old shape.
                    val buttoncolor1 : Int =  getBrandColor()
                    val corNerRadius  : Float = AppUtils.dpToPx(4.0f).toFloat()
                    @SuppressLint("UseCompatLoadingForDrawables")
                    val shape1: GradientDrawable  = DrawableFactory.createGradientDrawable(0, 0)
                    shape1.cornerRadius = corNerRadius
                    shape1.setColor(buttoncolor1)
                    viewHolder.binding.btnStart.background  = shape1

                    // The match is case-sensitive: only the exact value "FORMS" gets the fill
                    // label, while "forms" or a null type gets the take-survey label.
                    if (isValidValue(survey.type) && survey.type.equals("FORMS", ignoreCase = false))
                        viewHolder.binding.btnStart.text = viewHolder.binding.btnStart.context.getString(R.string.btn_fill)
                    else
                        viewHolder.binding.btnStart.text = viewHolder.binding.btnStart.context.getString(R.string.take_survey)
                } else {
                    // Loader rows show an indeterminate spinner only while a network connection
                    // exists; offline the bar is hidden, leaving an empty row.
                    if (AppUtils.isNetworkConnected()) {
                        val mViewHolder = holder as ProgressViewHolder
                        mViewHolder.progressBar.showView()
                        mViewHolder.progressBar.isIndeterminate = true
                    } else {
                        val mViewHolder = holder as ProgressViewHolder
                        mViewHolder.progressBar.hideView()
                    }

                }
            }

            else -> {
                if (getItemViewType(position) == 1) {
                    val viewHolder = (holder as SurveyCardHolder)
                    // Computed from the current list size and used further down to hide the
                    // divider under the final card.
                    val isLastItem = position == items.size - 1
                    val survey = items[position] as Survey
                    viewHolder.binding.handler = viewHolder.clickListener
                    viewHolder.binding.survey = survey

                    // Only an explicit true counts as dismissed; false or null appends the
                    // notification label to the name.
                    if (survey.hasDismissedNotification == true) {
                        viewHolder.binding.txtSurveyName.text = survey.name
                    } else {
                        // The name, five spaces and the localized label are joined into one
                        // string. The span below is placed on this combined text.
                        val nameWithLabel = "${survey.name}     " +
                                "${viewHolder.binding.txtSurveyName.context.getString(R.string.newNotification)}"

                        val spannableString = SpannableStringBuilder(nameWithLabel)

                        // The tag span range is a fixed 8 characters counted back from the end of
                        // the combined string, not the measured length of the label. For example,
                        // with a 40-character string it covers indices 32 to 40.
                        val span = TagSpan(viewHolder.binding.txtSurveyName.context,
                                getBrandColor(), ContextCompat.getColor(viewHolder.binding.txtSurveyName.context,R.color.text_white))

                        // Tags the trailing notification label
                        spannableString.setSpan(span, spannableString.length - 8, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        viewHolder.binding.txtSurveyName.text = spannableString
                    }
                    // A null scheduledFor is passed on as an empty string. The formatted result
                    // fills the placeholder in end_date_string.
                    val endDate = AppUtils.formatUtcDate(survey.scheduledFor.orEmpty())
                    viewHolder.binding.txtSurveyEnddate.text = viewHolder.binding.txtSurveyEnddate.context
                            ?.getString(R.string.end_date_string)?.let { String.format(it, endDate) }


                    // Same completion-time and closing-day rules as the row branch, applied here
                    // to the card's own views.
                    if (survey.completionTime >= 0 && survey.completionTime < 2) {
                        viewHolder.setTimeSpan(R.plurals.survey_time_round_minute, survey)
                    } else {
                        viewHolder.setTimeSpan(R.plurals.survey_time_minute, survey)
                    }

                    if (survey.windowClosesAt.isNullOrEmpty()) {
                        viewHolder.binding.tvClosesInDays.text =
                                viewHolder.binding.tvClosesInDays.context.getString(R.string.survey_open_end_date)
                    } else {
                        if (survey.surveyClosedInDays == 0) {
                            viewHolder.binding.tvClosesInDays.text =
                                    viewHolder.binding.tvClosesInDays.context.getString(R.string.last_date_string)
                        } else if (survey.surveyClosedInDays == 1) {
                            viewHolder.setNoOfDayLeft(R.plurals.survey_date_no_of_day_left, survey)
                        } else {
                            viewHolder.setNoOfDayLeft(R.plurals.survey_date_no_of_days_left, survey)
                        }
                    }

                    // Highlight surveys that close within the next few days
                    if (isValidValue(survey.windowClosesAt) && survey.surveyClosedInDays >= 0
                            && survey.surveyClosedInDays < 4) {
                        // Inside the 0 to 3 day window, the calendar icon is tinted red along with
                        // the text; otherwise it goes back to black, so recycled cards do not keep
                        // the red tint.
                        viewHolder.binding.tvClosesInDays.setTextColor(ContextCompat.getColor(viewHolder.binding.tvClosesInDays.context, R.color.red))
                        viewHolder.binding.imgCalendar.setColorFilter(ContextCompat.getColor(viewHolder.binding.imgCalendar.context, R.color.red), PorterDuff.Mode.SRC_ATOP)
                    } else {
                        viewHolder.binding.tvClosesInDays.setTextColor(ContextCompat.getColor(viewHolder.binding.tvClosesInDays.context, R.color.app_text_grey))
                        viewHolder.binding.imgCalendar.setColorFilter(ContextCompat.getColor(viewHolder.binding.imgCalendar.context, R.color.black), PorterDuff.Mode.SRC_ATOP)
                    }

                    // The click listener is replaced on every bind, so it always carries the
                    // survey currently shown by this holder.
                    viewHolder.binding.surveyLayout.setOnClickListener(PostClickListener(25, survey, viewHolder))

                    // A missing or invalid intro message is replaced by the data-not-found text,
                    // so no recycled description is left behind.
                    if (isValidValue(survey.introMessage)) {
                        viewHolder.binding.txtSurveyDesc.text = survey.introMessage
                    } else {
                        viewHolder.binding.txtSurveyDesc.text =
                                viewHolder.binding.txtSurveyDesc.context.getString(R.string.data_not_found)
                    }

                    // The divider is shown or hidden on every bind. isLastItem is only
                    // re-evaluated when a row is bound again.
                    if (isLastItem) {
                        viewHolder.binding.rvDividerBig.hideView()
                    } else {
                        viewHolder.binding.rvDividerBig.showView()
                    }
                    val buttoncolor : Int =  getBrandColor()
                    val corNerRadius  : Float = AppUtils.dpToPx(4.0f).toFloat()
                    @SuppressLint("UseCompatLoadingForDrawables")
                    val shape: GradientDrawable  = DrawableFactory.createGradientDrawable(0, 0)
                    shape.cornerRadius = corNerRadius
                    shape.setColor(buttoncolor)
                    viewHolder.binding.btnStart.background  = shape


                    // Only an explicit true selects the anonymous text and icon; null is treated
                    // as non-anonymous.
                    if (survey.isAnonymous == true) {
                        viewHolder.binding.txtSurveyAnonymous.text =
                                viewHolder.binding.txtSurveyAnonymous.context.getString(R.string.anonymous_text)
                        viewHolder.binding.imgAnonymousIcon.setImageDrawable(
                            viewHolder.binding.imgAnonymousIcon.context.drawable(R.drawable.ic_anonymous)
                        )
                    } else {
                        viewHolder.binding.txtSurveyAnonymous.text =
                                viewHolder.binding.txtSurveyAnonymous.context.getString(R.string.non_anonymous_text)
                        viewHolder.binding.imgAnonymousIcon.setImageDrawable(
                            viewHolder.binding.imgAnonymousIcon.context.drawable(R.drawable.ic_nonanonymous)
                        )
                    }
                    // Same case-sensitive "FORMS" check as in the row branch.
                    if (isValidValue(survey.type) && survey.type.equals("FORMS", ignoreCase = false))
                        viewHolder.binding.btnStart.text = viewHolder.binding.btnStart.context.getString(R.string.btn_fill)
                    else
                        viewHolder.binding.btnStart.text = viewHolder.binding.btnStart.context.getString(R.string.take_survey)
                } else {
                    // Same network-dependent spinner handling as the row-mode loader.
                    if (AppUtils.isNetworkConnected()) {
                        val mViewHolder = holder as ProgressViewHolder
                        mViewHolder.progressBar.showView()
                        mViewHolder.progressBar.isIndeterminate = true
                    } else {
                        val mViewHolder = holder as ProgressViewHolder
                        mViewHolder.progressBar.hideView()
                    }

                }

            }
        }
    }



    /**
     * Binds one References entry. It wires the shared click callback, marks the binding as the
     * search screen, and picks the image styling and fallback drawable from source.objectType.
     */
    private fun bindReference(holder: ReferenceViewHolder, position: Int) {

        val item = items[position] as References
        val context = holder.binding.root.context
        holder.binding.handler = callback
        holder.binding.isSearchScreen = true

        // Long titles are cut to 15 characters with an ellipsis
        val title = item.source?.title
        // Titles longer than 16 characters are cut to 15 plus "...". For example, a 20-character
        // title becomes 18 characters, while one of exactly 16 stays whole. When the title is
        // null, no text is set on this view.
        if (title != null) {
            if (title.length > 16)
                holder.binding.referenceTitle.text =
                    (title.substring(0, 15) + "...").trim()
            else
                holder.binding.referenceTitle.text = title.trim()
        }
        holder.binding.references = item
        holder.binding.source = item.source
        holder.binding.searchImageView.background = null

        // objectType is lowercased before each comparison, so "People" and "FILE" match their
        // branches. A null source or null objectType falls through to the final else.
        if (item.source?.objectType?.lowercase() == "people") {
            // People results get a round 40f image on a light blue background with a white
            // fallback color and a generic image fallback.
            holder.binding.setFallbackColor(context.getColor(R.color.colorWhite))
            holder.binding.searchImageView.cornerRadius = 40f
            holder.binding.searchImageView.scaleType = ImageView.ScaleType.FIT_CENTER
            holder.binding.searchImageView.background = null
            holder.binding.searchImageView.setBackgroundColor(context.getColor(R.color.blue_light))
            holder.binding.setFallbackDrawable(context.drawable(R.drawable.ic_image_fallback))
        } else if (item.source?.objectType?.lowercase() == "file") {
            holder.binding.searchImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            holder.binding.setFallbackColor(null)
            val fileType = item.source?.fileType
            // fileType itself is not lowercased, so only lowercase values match these literals.
            // For example, "PDF" gets the default file icon.
            if (fileType == "pdf".lowercase(Locale.ROOT)) {
                holder.binding.setFallbackDrawable(context.drawable(R.drawable.ic_pdf_file))
            } else if (fileType == "pptx".lowercase(Locale.ROOT) || fileType == "ppt".lowercase(Locale.ROOT)) {
                holder.binding.setFallbackDrawable(context.drawable(R.drawable.ic_ppt_file))
            } else if (fileType == "docx".lowercase(Locale.ROOT) || fileType == "doc".lowercase(Locale.ROOT)) {
                holder.binding.setFallbackDrawable(context.drawable(R.drawable.ic_word_file))
            } else if (fileType == "png".lowercase(Locale.ROOT) || fileType == "jpg".lowercase(Locale.ROOT)
                || fileType == "jpeg".lowercase(Locale.ROOT) || fileType == "webm".lowercase(Locale.ROOT)
                || fileType == "image".lowercase(Locale.ROOT)
            ) {
                holder.binding.setFallbackDrawable(context.drawable(R.drawable.ic_image_filled))
            } else if (fileType == "xlsx".lowercase(Locale.ROOT)) {
                holder.binding.setFallbackDrawable(context.drawable(R.drawable.ic_excel_file))
            } else if (fileType == "video".lowercase(Locale.ROOT)) {
                holder.binding.setFallbackDrawable(context.drawable(R.drawable.ic_video_upload))
            } else {
                holder.binding.setFallbackDrawable(
                    context.drawable(
                        R.drawable.ic_file_default
                    )
                )
            }
        } else if (item.source?.objectType?.lowercase() == "content") {

            // Without a thumbnail URL, the fallback icon is shown at its own size; with a URL, the
            // scale type is left as the recycled view had it.
            if (item.source?.thumbnailImageUrl.isNullOrEmpty()) {
                holder.binding.searchImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            }

            holder.binding.searchImageView.cornerRadius = 10f

            val contentType = item.source?.contentType
            // The lowercase() calls turn these literals into "blogpost", "blog_post", "blogpost"
            // and "blog", so "BlogPost" itself matches only when it arrives already lowercased.
            if (contentType == "blogpost".lowercase(Locale.ROOT) ||
                contentType == "blog_post".lowercase(Locale.ROOT) ||
                contentType == "BlogPost".lowercase(Locale.ROOT) ||
                contentType == "Blog".lowercase(Locale.ROOT)
            ) {

                holder.binding.setFallbackDrawable(context.drawable(R.drawable.ic_image_fallback_blog))
            } else if (contentType == "native_video".lowercase(Locale.ROOT)
                || contentType == "album".lowercase(Locale.ROOT)
            ) {
                holder.binding.setFallbackDrawable(context.drawable(R.drawable.ic_image_filled))
            } else if (contentType == "page".lowercase(Locale.ROOT)) {
                holder.binding.setFallbackDrawable(
                    context.drawable(
                        R.drawable.ic_content_page
                    )
                )
            } else if (contentType == "event".lowercase(Locale.ROOT)) {
                holder.binding.setFallbackDrawable(context.drawable(R.drawable.ic_event_fallback))
            } else {
                holder.binding.setFallbackDrawable(context.drawable(R.drawable.ic_content_page))
            }
        } else {
            // Any other or missing objectType gets the content-page fallback, with the same
            // thumbnail-dependent scaling as content results.
            if (item.source?.thumbnailImageUrl.isNullOrEmpty()) {
                holder.binding.searchImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            }
            holder.binding.searchImageView.cornerRadius = 10f
            holder.binding.setFallbackDrawable(context.drawable(R.drawable.ic_content_page))
        }
    }

    /**
     * Entry point through BindableAdapter. data is cast unchecked to ArrayList<Any>, so null or
     * any other type throws here.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun setData(data: Any?) {
        setItems(data as ArrayList<Any>)
    }

    /**
     * Replaces the adapter's contents. data must be a different list object from items, because
     * items is cleared before data is copied in.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: ArrayList<Any>) {
        when (viewType) {
            0 -> {
                // The diff is computed against the old contents before items is cleared, and
                // dispatched only after the new entries are in place. Reference lists therefore
                // get granular change animations, while both survey modes do a full refresh.
                val diffResult = DiffUtil.calculateDiff(CompanyValueDiffCallback(items, data, 19))
                items.clear()
                items.addAll(data)
                diffResult.dispatchUpdatesTo(this)
            }

            1 -> {
                items.clear()
                items.addAll(data)
                notifyDataSetChanged()
            }

            else -> {
                items.clear()
                items.addAll(data)
                notifyDataSetChanged()
            }
        }
    }
}
