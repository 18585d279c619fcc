/*
 * Drives one RecyclerView adapter for many unrelated lists, choosing the layout, holder class and
 * binding code from the viewType fixed by whichever constructor built it. Each constructor stores
 * the rows in items and packs a context, callback, search string, fragment or the shared Picasso
 * into the untyped context and mListener fields. onCreateViewHolder and onBindViewHolder then cast
 * those fields back according to viewType, so a field stored for one type can't be read as another
 * type's value. Only type 8 reports per-row types through getItemViewType, and those pick one of
 * several search holders. setData, updateItems, updateItemList and updateFollowStatus mutate items
 * in place and then dispatch DiffUtil results or notify calls, so items must be a mutable
 * ArrayList for them to work.
 */
package app.adapters2

import android.view.ViewGroup
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.DiffUtil

import config.AppConfig
import awardformat.AwardFormatter

import imageloading.PicassoProvider
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import com.oblalin.aurora.commons.model.EnterpriseSearch
import com.oblalin.aurora.commons.model.common_models.ListOfItem
import com.oblalin.aurora.commons.model.enterprise_search.Hits
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.search.ISearchBaseModel
import com.oblalin.aurora.commons.utils.CommonUtility
import com.oblalin.aurora.commons.utils.EventDateFormatter
import com.oblalin.aurora.commons.utils.HighlightSpan
import com.oblalin.aurora.recognition_hub.profile_awards.ui.ProfileAwardsFragment
import com.oblalin.aurora.recognition_hub.util.RecognitionHubCallback
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.sfcore.navigation_drawer.People.FilterChipViewHolder
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleFilterFragment
import com.oblalin.aurora.sfcore.recognition.ui.RecognizeCallback
import com.oblalin.aurora.sfcore.utils.SfUtility
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.zeus.navigation_drawer.People.FilterChipClickListener
import com.oblalin.aurora.zeus.navigation_drawer.People.ZeusFilterChipViewHolder
import com.oblalin.aurora.zeus.navigation_drawer.People.ZeusPeopleFilterFragment
import com.oblalin.aurora.zeus.recognition.ui.ZeusRecognizeCallback
import com.oblalin.aurora.zeus.utils.UtilityService

import contentclicks.ContentClickListener
import db.ListOption
import diff.ItemDiffCallback
import graphics.DrawableTint
import enterprisebinding.EnterpriseSearchItemBinding
import enterprisebinding.EnterpriseSearchItemBindingImpl
import enterprisesearch.EnterpriseSearchViewHolder
import enterprisesearch.TranscriptHitViewHolder
import extensions.ViewStyling
import viewutils.gone
import viewutils.visible
import followbutton.FollowButtonStyle
import imageloader.ImageLoadRequest
import app.adapters2.PositionClickListener
import latestcontent.LatestContentViewHolder
import latestimages.LatestImageCallback
import diff.ListDiffCallback
import listitems.ListItemViewHolder
import peoplediff.PeopleDiffCallback
import app.binding.AwardItemBinding
import app.binding.AwardItemBindingImpl
import peoplebinding.PeopleItemBinding
import recognitionhub.RecognitionPeopleViewHolder
import recognize.RecognizePeopleViewHolder
import searchholders.RecentSearchViewHolder
import searchholders.SearchEventViewHolder
import searchholders.SearchFilterViewHolder
import searchholders.SearchHitViewHolder
import searchholders.SearchLinkViewHolder
import searchholders.SearchPeopleViewHolder
import searchholders.SearchTitleViewHolder
import searchmodels.SearchResultItem
import sfbinding.RecentSearchItemBinding
import sfbinding.RecentSearchItemBindingImpl
import sfbinding.RecognizePeopleItemBinding
import sfbinding.RecognizePeopleItemBindingImpl
import sfbinding.SearchEventItemBinding
import sfbinding.SearchFilterItemBinding
import sfbinding.SearchHitItemBinding
import sfbinding.SearchLinkItemBinding
import sfbinding.SearchPeopleItemBinding
import sfbinding.SearchTitleItemBinding
import sfbinding.SearchTitleItemBindingImpl
import sfconfig.SfConfig
import sffilters.PeopleFilter
import uikit.GradientDrawables
import uikit.ZeusTheme
import zeusfilters.ZeusPeopleFilter
import zeuslistitems.ZeusListItemViewHolder
import zeusrecognition.ZeusRecognitionPeopleViewHolder

import java.util.Locale

class MultiViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set once by the constructor. It selects the branch in onCreateViewHolder, onBindViewHolder,
     * getItemCount, getItemViewType, setData and the chip drawable methods. It is the adapter's
     * mode, separate from the per-row type that getItemViewType returns, which is 0 outside type
     * 8.
     */
    @JvmField
    val viewType: Int

    /**
     * The rows. Most code casts this to ArrayList and changes it in place. Constructors that take
     * no list start it as an empty ArrayList to be filled later through setData or updateItems.
     * getItemCount reads it as a nullable List only for types 6 and 9.
     */
    @JvmField
    val items: List<*>?

    // the context, a callback or the search string, depending on the view type
    @JvmField
    var context: Any? = null

    // a callback, the Picasso instance, the parent fragment or the search text, depending on the view type
    @JvmField
    val mListener: Any?

    constructor(context: Context, callBack: ProfileAwardsFragment) : super() {
        // Type 0, award rows. bindAwardItem casts mListener to IRecyclerViewClickListener, so the
        // fragment passed here must implement that interface for binding to succeed.
        this.viewType = 0
        this.context = context
        this.mListener = callBack
        this.items = ArrayList<Any?>()
    }

    /** Award rows (type 0) whose clicks go to onItemClick (the profile's recurring awards). */
    constructor(context: Context, onItemClick: (Any?) -> Unit) : super() {
        this.viewType = 0
        this.context = context
        // Wrapping the lambda in an IRecyclerViewClickListener lets bindAwardItem make the same
        // cast on mListener as it does for the fragment constructor.
        this.mListener = object : com.oblalin.aurora.commons.views.IRecyclerViewClickListener {
            override fun onItemClick(item: Any?) = onItemClick(item)
        }
        this.items = ArrayList<Any?>()
    }

    /**
     * Type 4, latest-content cards. items is the caller's own list object, not a copy, so the
     * mutating methods below also change the caller's list.
     */
    constructor(context: Context, listOfItem: ArrayList<*>) : super() {
        this.viewType = 4
        this.items = listOfItem
        this.context = context
        mListener = PicassoProvider.getPicasso()
    }

    /**
     * Type 2, transcript hits. context must be a Context, because binding casts it to build the
     * highlight spans. mListener holds the text to highlight.
     */
    constructor(context: Context, hitsList: ArrayList<*>, searchText: String) : super() {
        this.viewType = 2
        this.context = context
        this.items = hitsList
        this.mListener = searchText
    }

    /**
     * Uses whatever viewType the caller passes, keeps the fragment in mListener and leaves context
     * null. It therefore suits types whose binding never casts context, such as 6 and 9, and the
     * chip types 5 and 10, which assign context in onCreateViewHolder.
     */
    constructor(
        fragment: BaseCommonFragment,
        list: List<*>,
        viewType: Int,
    ) : super() {
        this.viewType = viewType
        items = list
        mListener = fragment
    }

    /**
     * Type 3, recognition people list, starting empty, with the callback kept in context.
     */
    constructor(callback: RecognitionHubCallback) : super() {
        this.viewType = 3
        this.context = callback
        this.items = ArrayList<Any?>()
        // Types 3, 4, 7, 8 and 11 share the app's Picasso. The binding code casts mListener back
        // to Picasso.
        mListener = PicassoProvider.getPicasso()
    }

    /**
     * Type 5, filter chips. context stays null until onCreateViewHolder sets it to the parent's
     * context, and the chip styling methods depend on that.
     */
    constructor(parentFragment: PeopleFilterFragment, items: ArrayList<*>) : super() {
        this.viewType = 5
        this.mListener = parentFragment
        this.items = items
    }

    /**
     * Type 7, recognize-people list, starting empty. bindRecognizePeople casts mListener back to
     * Picasso.
     */
    constructor(callback: RecognizeCallback) : super() {
        this.viewType = 7
        this.context = callback
        this.items = ArrayList<Any?>()
        mListener = PicassoProvider.getPicasso()
    }

    /**
     * Type 8, search results. onCreateViewHolder hands the click listener in context to each
     * search holder, and hands the Picasso to the people and recent-search holders.
     */
    constructor(mCallBack: IRecyclerViewClickListener) : super() {
        this.viewType = 8
        this.context = mCallBack
        this.items = ArrayList<Any?>()
        mListener = PicassoProvider.getPicasso()
    }

    /**
     * Type 10, the ZeusPeopleFilter chips, built the same way as type 5.
     */
    constructor(parentFragment: ZeusPeopleFilterFragment, items: ArrayList<*>) : super() {
        this.viewType = 10
        this.mListener = parentFragment
        this.items = items
    }

    /**
     * Type 11 matches no explicit branch, so it reaches the else branches of onCreateViewHolder
     * and onBindViewHolder, which use ZeusRecognitionPeopleViewHolder.
     */
    constructor(callback: ZeusRecognizeCallback) : super() {
        this.viewType = 11
        this.context = callback
        this.items = ArrayList<Any?>()
        mListener = PicassoProvider.getPicasso()
    }

    /**
     * Type 1, enterprise search results. The search string goes in context and the click lambda in
     * mListener. onCreateViewHolder passes the lambda to EnterpriseSearchViewHolder, and
     * bindEnterpriseSearch passes the string to each row's click listener.
     */
    constructor(
        enterpriseSearchList: ArrayList<*>,
        searchString: String,
        onItemClick: (EnterpriseSearch) -> Unit
    ) : super() {
        this.viewType = 1
        this.items = enterpriseSearchList
        this.context = searchString
        this.mListener = onItemClick
    }

    /**
     * Dispatches on the adapter's viewType, not on the row type. Each branch casts holder, items
     * and the untyped fields to what its constructor stored, so a mismatch shows up as a
     * ClassCastException at bind time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> bindAwardItem(
                holder,
                position
            )

            1 -> bindEnterpriseSearch(
                holder,
                position
            )

            2 -> {
                holder as TranscriptHitViewHolder
                // For this type, items must hold Hits.
                val hits = (items as ArrayList<*>)[position] as Hits
                // A null start time shows as 00:00. For example, 125 seconds gives 125 / 60 = 2
                // and 125 % 60 = 5, so "02:05". Because %02d only pads, 6000 seconds or more
                // prints three-digit minutes.
                val startTime = hits.startTime ?: 0
                // shown as minutes:seconds
                holder.txtTime.text = String.format("%02d:%02d", startTime / 60, startTime % 60)
                val text = hits.text
                // When text is null, txtHitText is left unchanged.
                if (text != null) {
                    // HTML markup is stripped first, so the regex offsets below line up with the
                    // plain string that the spannable wraps.
                    val fullText = androidx.core.text.HtmlCompat.fromHtml(text, 0).toString()
                    val mContext = context as Context
                    val wordToHighlight = mListener as String
                    // 1dp converted to pixels for the highlight stroke. For example, a density of
                    // 3.0 gives 3.0, which toInt makes 3 px.
                    val strokeWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        1.0f,
                        mContext.resources.displayMetrics
                    ).toInt()
                    val spannable = SpannableString(fullText)
                    // highlight every whole-word occurrence of the search text
                    for (result in Regex("\\b" + Regex.escape(wordToHighlight) + "\\b").findAll(fullText)) {
                        // Regex.escape makes the search text literal, so characters such as '.' or
                        // '+' match only themselves. \b matches only next to word characters, so a
                        // term that begins or ends with punctuation may find nothing. range.last
                        // is inclusive, hence the +1 for setSpan's exclusive end.
                        spannable.setSpan(
                            HighlightSpan(mContext, strokeWidth),
                            result.range.first,
                            result.range.last + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    holder.txtHitText.text = spannable
                }
            }

            3 -> {
                holder as RecognitionPeopleViewHolder
                // The shared Picasso from mListener is set on the binding before the image URL.
                holder.binding.setPicasso(mListener as Picasso)
                val item = (items as ArrayList<*>)[position] as PeopleItem?
                val img = item?.img
                // A non-null img is expanded through CommonUtility.getFullUrl. A null img leaves
                // the URL null.
                val profilePicURL: String? = if (img != null) CommonUtility.getFullUrl(img) else null
                val binding = holder.binding
                binding.setImageUrl(profilePicURL)
                binding.txtPeopleName.text = item?.name
                val designationView = binding.txtPeopleDesignation
                // Builds the designation. When both title and department are valid, it gives the
                // title, a separator string resource, then the department. With only the
                // department valid, it gives the department alone; otherwise it gives an empty
                // string. For example, title "Engineer" with an invalid department gives just
                // "Engineer".
                val designation = if (AppConfig.isValidString(item?.title)) {
                    "${item?.title}${if (AppConfig.isValidString(item?.department)) designationView.context.getString(2131952778) + item?.department else ""}"
                } else if (AppConfig.isValidString(item?.department)) {
                    item?.department
                } else {
                    ""
                }
                designationView.text = designation
                val location = if (AppConfig.isValidString(item?.location)) item?.location else ""
                val locationView = binding.txtPeopleLocation
                locationView.text = location
                val btnFollow = binding.btnFollow
                // isFollowing is compared with true, so a null flag gets the plain follow style,
                // the same as false.
                if (item != null && item.isFollowing == true) {
                    FollowButtonStyle.customDrawableColoredText(btnFollow, AppConfig.getBrandColor())
                } else {
                    customDrawableText(btnFollow, AppConfig.getBrandColor())
                }
                // Row taps go to PositionClickListener with code 4 and this adapter. The meaning
                // of the code lies with that class.
                binding.layoutPeople.setOnClickListener(PositionClickListener(position, 4, this))
                // The signed-in person's own row hides the follow button. For a null item, a null
                // peopleId is compared with the current id.
                if (item?.peopleId == AppConfig.getCurrentPeopleId()) {
                    btnFollow.gone()
                } else {
                    btnFollow.visible()
                }
                // The follow listener is attached even while the button is hidden, with code 10.
                btnFollow.setOnClickListener(AdapterClickListener(this, position, holder, 10))
                // Visibility is decided after the text is set, so an empty designation or location
                // takes no space in the row.
                if (designationView.text.isNullOrEmpty()) {
                    designationView.gone()
                } else {
                    designationView.visible()
                }
                if (locationView.text.isNullOrEmpty()) {
                    locationView.gone()
                } else {
                    locationView.visible()
                }
            }

            4 -> {
                // Holders of this type are kept out of the recycled pool. Each card's view is
                // therefore not rebound for a different position.
                holder.setIsRecyclable(false)
                holder as LatestContentViewHolder
                //get the data
                val listOfItem = (items as ArrayList<*>)[position] as Latest
                val layoutRoot = holder.layoutRoot
                //add a margin to the right of the last view
                val layoutParams = layoutRoot?.layoutParams as StaggeredGridLayoutManager.LayoutParams
                // For example, with 3 items, positions 0 and 1 get margins (10, 0, 0, 0) in dp and
                // position 2 gets (10, 0, 10, 0). SfUtility.dpToPx converts each value.
                if (position == (items as ArrayList<*>).size - 1) {
                    layoutParams.setMargins(
                        SfUtility.dpToPx(10f),
                        0,
                        SfUtility.dpToPx(10f),
                        0
                    )
                } else {
                    layoutParams.setMargins(SfUtility.dpToPx(10f), 0, 0, 0)

                }

                // Reassigning layoutParams makes the view request a new layout with the changed
                // margins.
                layoutRoot?.layoutParams = layoutParams

                SfUtility.getDrawable(2131230856, context as Context)
                SfUtility.getDrawable(2131231466, context as Context)
                SfUtility.getDrawable(2131230905, context as Context)
                // A card with no title or no type keeps whatever the inflated layout shows, and
                // gets no click listener or background color.
                if ((listOfItem.title != null) && (listOfItem.type != null)) {
                    val layoutDate = holder.layoutDate
                    val txtType = holder.txtType
                    val imgContent = holder.imgContent
                    val txtTime = holder.txtTime
                    // Event cards show the date block and hide the image. The Album, Page and blog
                    // post branches hide the date block instead.
                    if (listOfItem.type.equals("Event", ignoreCase = true)) {
                        txtType!!.text =
                            (context as Context).resources.getString(2131952088)
                        layoutDate!!.visibility = View.VISIBLE
                        val txtMonth = holder.txtMonth
                        val txtDate = holder.txtDate
                        // Date and month are first formatted from startsAt. The timezone branch
                        // below may overwrite them from standardizedEvent.
                        if ((listOfItem.startsAt != null) && (listOfItem.startsAt.length > 0)) {
                            txtDate!!.text = SfUtility.formatEventDate(
                                context as Context, listOfItem.startsAt, true
                            )
                            txtMonth!!.text = SfUtility.formatEventMonth(
                                listOfItem.startsAt, true
                            )
                        }
                        imgContent!!.visibility = View.GONE
                        txtTime!!.visibility = View.VISIBLE
                        // Time text follows this order. A timezone name uses the standardized
                        // event fields. Otherwise, an event that is both multi-day and all-day
                        // shows a joined date range, an all-day event a fixed string resource, a
                        // multi-day event "start - end", and any other event just its start time.
                        // Because the checks run in this order, an event flagged both multi-day
                        // and all-day takes the range branch.
                        if (SfUtility.isValid(listOfItem.timezoneName)) {
                            if (listOfItem.standardizedEvent != null &&
                                SfUtility.isValid(listOfItem.standardizedEvent.startDate)
                            ) {
                                txtTime.text = listOfItem.standardizedEvent.startDate
                                txtDate!!.text = SfUtility.getDayOfMonthDate(
                                    listOfItem.standardizedEvent.monthDate
                                )
                                txtMonth!!.text = SfUtility.getMonthOfMonthDate(
                                    listOfItem.standardizedEvent.monthDate
                                )
                            }
                        } else if (listOfItem.isMultiDay && listOfItem.isAllDay) {
                            if (SfUtility.isValid(listOfItem.startsAt) && SfUtility.isValid(listOfItem.endsAt)) {
                                txtTime.text = CommonUtility.joinDateRange(
                                    SfUtility.formatStartDate(listOfItem.startsAt),
                                    SfUtility.formatEndDate(listOfItem.endsAt)
                                )
                            }
                        } else if (listOfItem.isAllDay) {
                            if (SfUtility.isValid(listOfItem.startsAt)) {
                                txtTime.text = (context as Context).resources.getString(2131952510)
                            }
                        } else if (listOfItem.isMultiDay) {
                            if (SfUtility.isValid(listOfItem.startsAt) && SfUtility.isValid(listOfItem.endsAt)) {
                                txtTime.text = SfUtility.formatStartDate(
                                    listOfItem.startsAt
                                ) + " - " + SfUtility.formatEndDate(listOfItem.endsAt)
                            }
                        } else if (SfUtility.isValid(listOfItem.startsAt) && SfUtility.isValid(listOfItem.endsAt)) {
                            // Both startsAt and endsAt must be valid to enter this branch, though
                            // only the start is formatted.
                            txtTime.text = SfUtility.formatEventTime(listOfItem.startsAt)
                        }
                    } else {
                        // Album, Page and blog post cards share one shape: a type label, a publish
                        // date and a visible type icon in both branches. The image view is shown
                        // and loaded only when that type's URL is present. Any other type value
                        // sets none of these fields.
                        val imgTypeIcon = holder.imgTypeIcon
                        val layoutIcon = holder.layoutIcon
                        if (listOfItem.type.equals("Album", ignoreCase = true)) {
                            txtType!!.text =
                                (context as Context).resources.getString(2131952084)
                            layoutDate!!.visibility = View.GONE
                            txtTime!!.text = EventDateFormatter(1).formatPublishDate(
                                context as Context, listOfItem.publishAt
                            )
                            txtTime.visibility = View.VISIBLE
                            if (listOfItem.imgUrl != null && listOfItem.imgUrl.length > 0) {
                                imgContent!!.visibility = View.VISIBLE
                                layoutIcon!!.visibility = View.VISIBLE
                                imgTypeIcon!!.setBackgroundResource(2131230856)

                                // LatestImageCallback gets index 0 here, 1 for pages and 2 for
                                // blog posts. The meaning of the index lies with that class.
                                loadImage(
                                    imgContent,
                                    SfUtility.getFullUrl(listOfItem.imgUrl),
                                    LatestImageCallback(holder, 0)
                                )
                            } else {
                                imgContent!!.visibility = View.GONE
                                layoutIcon!!.visibility = View.VISIBLE
                                imgTypeIcon!!.setBackgroundResource(2131230856)
                            }
                        } else if (listOfItem.type.equals("Page", ignoreCase = true)) {
                            txtType!!.text =
                                (context as Context).resources.getString(2131952089)
                            layoutDate!!.visibility = View.GONE
                            txtTime!!.text = EventDateFormatter(1).formatPublishDate(
                                context as Context, listOfItem.publishAt
                            )
                            txtTime.visibility = View.VISIBLE
                            if (AppConfig.isValidString(listOfItem.thumbUrl)) {
                                imgContent!!.visibility = View.VISIBLE
                                layoutIcon!!.visibility = View.VISIBLE
                                imgTypeIcon!!.setBackgroundResource(2131231466)

                                loadImage(
                                    imgContent,
                                    SfUtility.getFullUrl(listOfItem.thumbUrl),
                                    LatestImageCallback(holder, 1)
                                )
                            } else {
                                imgContent!!.visibility = View.GONE
                                layoutIcon!!.visibility = View.VISIBLE
                                imgTypeIcon!!.setBackgroundResource(2131231466)
                            }
                        } else if (listOfItem.type.equals("blog_post", ignoreCase = true) ||
                            listOfItem.type.equals("BlogPost", ignoreCase = true)
                        ) {

                            layoutDate!!.visibility = View.GONE
                            txtType!!.text = (context as Context).resources.getString(2131952085)
                            txtTime!!.text = EventDateFormatter(1).formatPublishDate(
                                context as Context, listOfItem.publishAt
                            )
                            txtTime.visibility = View.VISIBLE
                            // Blog posts read imgTHUMB720BY480URL from imgLandscapeFile, checking
                            // each level for null before reading the length.
                            if (listOfItem.imgLandscapeFile != null &&
                                listOfItem.imgLandscapeFile.imgTHUMB720BY480URL != null &&
                                listOfItem.imgLandscapeFile.imgTHUMB720BY480URL.length > 0
                            ) {
                                imgContent!!.visibility = View.VISIBLE
                                layoutIcon!!.visibility = View.VISIBLE
                                imgTypeIcon!!.setBackgroundResource(2131230905)

                                loadImage(
                                    imgContent,
                                    SfUtility.getFullUrl(listOfItem.imgLandscapeFile.imgTHUMB720BY480URL),
                                    LatestImageCallback(holder, 2)
                                )
                            } else {
                                imgContent!!.visibility = View.GONE
                                layoutIcon!!.visibility = View.VISIBLE
                                imgTypeIcon!!.setBackgroundResource(2131230905)
                            }
                        }
                    }

                    // The title is checked again because the outer check accepts an empty string.
                    val txtTitle = holder.txtTitle
                    if ((listOfItem.title != null) && (listOfItem.title.length > 0)) {
                        txtTitle!!.visibility = View.VISIBLE
                        txtTitle.text = listOfItem.title
                    } else {
                        txtTitle!!.visibility = View.GONE
                    }

                    // ContentClickListener gets code 29, the item and this adapter. It is attached
                    // to every card that passed the title and type check.
                    layoutRoot!!.setBackgroundColor(
                        androidx.core.content.ContextCompat.getColor(context as Context, 2131100528)
                    )
                    layoutRoot.setOnClickListener(ContentClickListener(29, listOfItem, this))
                }
            }

            5 -> {
                holder as FilterChipViewHolder
                val filters = items as ArrayList<*>
                // labels longer than 30 characters are cut and end with "..."
                val leaderLabelText: String = if ((filters[position] as PeopleFilter).label.length > 30) {
                    (filters[position] as PeopleFilter).label.substring(0, 30) + "..."
                } else {
                    (filters[position] as PeopleFilter).label
                }

                // For example, a 35-character label shows its first 30 characters plus "...", 33
                // in all. A label of exactly 30 characters is kept whole.
                holder.txtLabel.text = leaderLabelText

                val chip = holder.txtLabel
                // Selected chips get the filled brand drawable and use title as the content
                // description. Unselected chips get the outlined drawable and use label. Both
                // style calls cast context, which this type's onCreateViewHolder has already set.
                if ((filters[holder.bindingAdapterPosition] as PeopleFilter).selected) {
                    SetTitleProperties(chip)
                    chip.hint = leaderLabelText
                    chip.contentDescription = (filters[holder.bindingAdapterPosition] as PeopleFilter).title
                    (filters[holder.bindingAdapterPosition] as PeopleFilter).selected = true
                } else {
                    SetSubTitleProperties(chip)
                    chip.hint = leaderLabelText
                    chip.contentDescription = (filters[holder.bindingAdapterPosition] as PeopleFilter).label
                    (filters[holder.bindingAdapterPosition] as PeopleFilter).selected = false
                }
                // Chip taps go to AdapterClickListener with code 19 and the holder.
                chip.setOnClickListener(AdapterClickListener(this, position, holder, 19))
            }

            6 -> {
                holder as ListItemViewHolder
                // txtName keeps its current text when the name is null or empty. The arrow is
                // hidden for every row.
                if (items!!.size >= position) {
                    val listItem = items[position] as ListOfItem
                    if (!listItem.name.isNullOrEmpty()) {
                        holder.txtName.text = listItem.name
                    }
                    holder.txtSubtitle.visibility = View.GONE
                }
                holder.imgArrow.visibility = View.GONE
            }

            7 -> {
                bindRecognizePeople(
                    holder,
                    position
                )
            }

            8 -> {
                // Rows must implement ISearchBaseModel. The inner when switches on the row type
                // from getItemViewType, which matches the holder onCreateViewHolder built for that
                // same type.
                val model = (items as ArrayList<*>)[position] as ISearchBaseModel
                when (getItemViewType(position)) {
                    // Row types 1 and 3 carry SearchResultItem models. Types 5, 6 and 7 carry
                    // Recent_search entries, routed there by their stored content type.
                    1 -> (holder as SearchFilterViewHolder).bind(model as SearchResultItem)

                    3 -> (holder as SearchHitViewHolder).bind(model as SearchResultItem)

                    5 -> (holder as SearchPeopleViewHolder).bind(model as Recent_search)

                    6 -> (holder as SearchEventViewHolder).bind(model as Recent_search)

                    7 -> (holder as SearchLinkViewHolder).bind(model as Recent_search)

                    8 -> {
                        holder as SearchTitleViewHolder
                        // Fields are pushed into the Impl binding by hand. Store the field, set
                        // its bit in mDirtyFlags while holding the binding's monitor, notify, then
                        // call requestRebind(). The bit belongs to each binding class (1 for the title item;
                        // 8, 1 and 4 for the recent-search item), so don't copy it from one to
                        // another.
                        val titleBinding = holder.binding as SearchTitleItemBindingImpl
                        titleBinding.mItem = model as SearchResultItem
                        synchronized(titleBinding) {
                            titleBinding.mDirtyFlags = titleBinding.mDirtyFlags or 1L
                        }
                        titleBinding.notifyPropertyChanged(47)
                        titleBinding.requestRebind()
                    }

                    else -> {
                        // Reached for row type 4 and for any type not listed above, so every such
                        // row must hold a Recent_search.
                        holder as RecentSearchViewHolder
                        val recentSearch = model as Recent_search
                        val itemBinding = holder.binding as RecentSearchItemBindingImpl
                        itemBinding.mItem = recentSearch
                        synchronized(itemBinding) {
                            itemBinding.mDirtyFlags = itemBinding.mDirtyFlags or 8L
                        }
                        itemBinding.notifyPropertyChanged(47)
                        itemBinding.requestRebind()
                        // The same store, flag, notify and rebind steps repeat for Picasso with
                        // property 190 and for the callback with property 29, after the item with
                        // property 47.
                        itemBinding.mPicasso = holder.picasso
                        synchronized(itemBinding) {
                            itemBinding.mDirtyFlags = itemBinding.mDirtyFlags or 1L
                        }
                        itemBinding.notifyPropertyChanged(190)
                        itemBinding.requestRebind()
                        itemBinding.mCallback = holder.listener
                        synchronized(itemBinding) {
                            itemBinding.mDirtyFlags = itemBinding.mDirtyFlags or 4L
                        }
                        itemBinding.notifyPropertyChanged(29)
                        itemBinding.requestRebind()
                        // icon by content type
                        val locale = Locale.ROOT
                        // Both sides are lowercased with Locale.ROOT, so matching ignores case.
                        // For example, "BLOG_POST" and "BlogPost" both pick the blog icon. For a
                        // type not listed, setIcon isn't called.
                        val type = recentSearch.type.lowercase(locale)
                        if (type == "site".lowercase(locale)) {
                            holder.binding.setIcon(ViewStyling.getDrawable(holder.context, 2131231586))
                        } else if (type == "BlogPost".lowercase(locale) || type == "blog_post".lowercase(locale)) {
                            holder.binding.setIcon(ViewStyling.getDrawable(holder.context, 2131230904))
                        } else if (type == "Album".lowercase(locale)) {
                            holder.binding.setIcon(ViewStyling.getDrawable(holder.context, 2131230853))
                        } else if (type == "native_video".lowercase(locale)) {
                            holder.binding.setIcon(ViewStyling.getDrawable(holder.context, 2131231328))
                        } else if (type == "Page".lowercase(locale)) {
                            holder.binding.setIcon(ViewStyling.getDrawable(holder.context, 2131231465))
                        } else if (type == "Question".lowercase(locale)) {
                            // Only the question icon is tinted. If the drawable is null, setIcon
                            // is skipped.
                            val drawable = ViewStyling.getDrawable(holder.context, 2131231507)
                            if (drawable != null) {
                                val color = holder.context.getColor(2131099688)
                                DrawableTint.setTint(drawable, color)
                                holder.binding.setIcon(drawable)
                            }
                        }
                    }
                }
            }

            9 -> {
                holder as ZeusListItemViewHolder
                // Same steps as type 6, but with ListOption rows and ZeusListItemViewHolder.
                if (items!!.size >= position) {
                    val listItem = items[position] as ListOption
                    if (!listItem.name.isNullOrEmpty()) {
                        holder.txtName.text = listItem.name
                    }
                    holder.txtSubtitle.visibility = View.GONE
                }
                holder.imgArrow.visibility = View.GONE
            }

            10 -> {
                holder as ZeusFilterChipViewHolder
                val filters = items as ArrayList<*>
                // labels longer than 30 characters are cut and end with "..."
                val leaderLabelText: String = if ((filters[position] as ZeusPeopleFilter).label.length > 30) {
                    (filters[position] as ZeusPeopleFilter).label.substring(0, 30) + "..."
                } else {
                    (filters[position] as ZeusPeopleFilter).label
                }

                holder.txtLabel.text = leaderLabelText

                val chip = holder.txtLabel
                // Same selection styling as type 5, read from ZeusPeopleFilter.
                if ((filters[holder.bindingAdapterPosition] as ZeusPeopleFilter).selected) {
                    SetTitleProperties(chip)
                    chip.hint = leaderLabelText
                    chip.contentDescription = (filters[holder.bindingAdapterPosition] as ZeusPeopleFilter).title
                    (filters[holder.bindingAdapterPosition] as ZeusPeopleFilter).selected = true
                } else {
                    SetSubTitleProperties(chip)
                    chip.hint = leaderLabelText
                    chip.contentDescription = (filters[holder.bindingAdapterPosition] as ZeusPeopleFilter).label
                    (filters[holder.bindingAdapterPosition] as ZeusPeopleFilter).selected = false
                }

                // Chip taps use FilterChipClickListener with code 0. The follow button in the else
                // branch below uses the same class with code 1.
                chip.setOnClickListener(FilterChipClickListener(position, 0, this, holder))
            }

            else -> {
                // Reached for type 11 and for any viewType not matched above.
                holder as ZeusRecognitionPeopleViewHolder
                holder.binding.setPicasso(mListener as Picasso)
                val viewModel = (items as ArrayList<*>)[position] as PeopleItem?
                val profilePicURL: String? = UtilityService.getFullUrl(viewModel?.img)
                val binding = holder.binding
                binding.setImageUrl(profilePicURL)

                binding.txtPeopleName.text = viewModel?.name

                val designationView = binding.txtPeopleDesignation
                val designation = if (AppConfig.isValidString(viewModel?.title)) {
                    "${viewModel?.title}${if (AppConfig.isValidString(viewModel?.department)) designationView.context.getString(2131952778) + viewModel?.department else ""}"
                } else if (AppConfig.isValidString(viewModel?.department)) {
                    viewModel?.department
                } else {
                    ""
                }
                designationView.text = designation

                // Location visibility is first tied to whether a designation exists. The location
                // check below then sets visible or gone in both of its branches, so the location's
                // own validity decides the final state.
                val hasDesignation = AppConfig.isValidString(designationView.text.toString())
                val locationView = binding.txtPeopleLocation
                if (hasDesignation) locationView.visible() else locationView.gone()

                if (AppConfig.isValidString(viewModel?.location)) {
                    locationView.visible()
                    locationView.text = viewModel?.location
                } else {
                    locationView.text = ""
                    locationView.gone()
                }

                val btnFollow = binding.btnFollow
                if (viewModel != null && viewModel.isFollowing == true) {
                    FollowButtonStyle.customDrawableColoredText(btnFollow, ZeusTheme.getBrandColor())
                } else {
                    customDrawableText(btnFollow, ZeusTheme.getBrandColor())
                }
                binding.layoutPeople.setOnClickListener(PositionClickListener(position, 17, this))

                // The current person's id comes from ZeusTheme here, while type 3 reads it from
                // AppConfig.
                if (viewModel?.peopleId == ZeusTheme.getCurrentPeopleId()) {
                    btnFollow.gone()
                } else {
                    btnFollow.visible()
                }

                btnFollow.setOnClickListener(FilterChipClickListener(position, 1, this, holder))
            }

        }
    }

    /**
     * Chooses the holder by the adapter's viewType, building the class that the matching
     * onBindViewHolder branch casts to. The type argument matters only in type 8.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                // Views are inflated with attachToRoot false because RecyclerView attaches them
                // itself. Award rows use EmptyViewHolder, which bindAwardItem checks for with is.
                val binding: AwardItemBinding = DataBindingUtil.inflate(inflater, 2131558957, parent, false, null)
                return EmptyViewHolder(binding)
            }

            1 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding: EnterpriseSearchItemBinding = DataBindingUtil.inflate(inflater, 2131558584, parent, false, null)
                // The unchecked cast relies on the enterprise constructor having stored a
                // (EnterpriseSearch) -> Unit in mListener.
                return EnterpriseSearchViewHolder(binding, mListener as (EnterpriseSearch) -> Unit)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558571, parent, false)
                return TranscriptHitViewHolder(view)
            }

            3 -> {
                val binding: PeopleItemBinding = androidx.databinding.DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), 2131558938, parent, false, null
                )
                return RecognitionPeopleViewHolder(binding)
            }

            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131559088, parent, false)
                // The card's child views are looked up once here and stored on the holder. Binding
                // reads them with !!, so each id must exist in this layout.
                val holder = LatestContentViewHolder(view)
                val dateContainer = view.findViewById<LinearLayout>(2131362348)
                val imageContainer = view.findViewById<FrameLayout>(2131362744)
                val timeText = view.findViewById<TextView>(2131364316)
                holder.txtTitle = view.findViewById<TextView>(2131364266)
                holder.txtTitle = view.findViewById<TextView>(2131364266)
                holder.txtMonth = view.findViewById<TextView>(2131363324)
                holder.txtDate = view.findViewById<TextView>(2131363323)
                holder.imgContent = view.findViewById<ImageView>(2131362864)
                holder.imgTypeIcon = view.findViewById<ImageView>(2131362899)
                holder.layoutIcon = view.findViewById<FrameLayout>(2131362743)
                holder.txtType = view.findViewById<TextView>(2131362167)
                holder.txtTime = view.findViewById<TextView>(2131364267)
                holder.layoutDate = view.findViewById<LinearLayout>(2131362433)
                holder.layoutRoot = view.findViewById<RelativeLayout>(2131363235)
                return holder
            }

            5 -> {
                // Stores the parent's context so the chip styling methods, which cast context to
                // Context, have one during binding.
                this.context = parent.context
                val view = LayoutInflater.from(parent.context).inflate(2131559257, parent, false)
                return FilterChipViewHolder(view)
            }

            6 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131559295, parent, false)
                // ListItemViewHolder receives this adapter along with the view.
                return ListItemViewHolder(this, view)
            }

            7 -> {
                val binding: RecognizePeopleItemBinding = androidx.databinding.DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), 2131559255, parent, false, null
                )
                return RecognizePeopleViewHolder(binding)
            }

            8 -> {
                // These casts run on every holder creation. context must be the click listener and
                // mListener the Picasso stored by the type-8 constructor.
                val callback = context as IRecyclerViewClickListener
                val picasso = mListener as Picasso
                val inflater = LayoutInflater.from(parent.context)
                // type is the row type from getItemViewType: 1 filter, 3 hit, 5 people, 6 event, 7
                // link, 8 title. Anything else, including 4, becomes a recent-search row.
                return when (type) {
                    1 -> {
                        val binding: SearchFilterItemBinding =
                            androidx.databinding.DataBindingUtil.inflate(inflater, 2131559224, parent, false, null)
                        SearchFilterViewHolder(binding)
                    }

                    3 -> {
                        val binding: SearchHitItemBinding =
                            androidx.databinding.DataBindingUtil.inflate(inflater, 2131559226, parent, false, null)
                        SearchHitViewHolder(binding, callback)
                    }

                    5 -> {
                        val binding: SearchPeopleItemBinding =
                            androidx.databinding.DataBindingUtil.inflate(inflater, 2131559225, parent, false, null)
                        SearchPeopleViewHolder(binding, picasso, callback)
                    }

                    6 -> {
                        val binding: SearchEventItemBinding =
                            androidx.databinding.DataBindingUtil.inflate(inflater, 2131559223, parent, false, null)
                        SearchEventViewHolder(binding, callback, parent.context)
                    }

                    7 -> {
                        val binding: SearchLinkItemBinding =
                            androidx.databinding.DataBindingUtil.inflate(inflater, 2131559212, parent, false, null)
                        SearchLinkViewHolder(binding, callback)
                    }

                    8 -> {
                        val binding: SearchTitleItemBinding =
                            androidx.databinding.DataBindingUtil.inflate(inflater, 2131559285, parent, false, null)
                        SearchTitleViewHolder(binding)
                    }

                    else -> {
                        val binding: RecentSearchItemBinding =
                            androidx.databinding.DataBindingUtil.inflate(inflater, 2131559235, parent, false, null)
                        RecentSearchViewHolder(binding, picasso, parent.context, callback)
                    }
                }
            }

            9 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131559012, parent, false)
                return ZeusListItemViewHolder(this, view)
            }

            10 -> {
                // Same reason as type 5: the chip styling reads context during binding.
                this.context = parent.context
                val view = LayoutInflater.from(parent.context).inflate(2131558941, parent, false)
                return ZeusFilterChipViewHolder(view)
            }

            else -> {
                // Type 11 and any unmatched type reuse the type-3 people layout with a different
                // holder class.
                val binding: PeopleItemBinding = androidx.databinding.DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), 2131558938, parent, false, null
                )
                return ZeusRecognitionPeopleViewHolder(binding)
            }
        }
    }

    private fun bindAwardItem(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other class is skipped without binding.
        if (holder is EmptyViewHolder) {
            // Both backgrounds are tinted with the brand color before any data is set.
            ViewStyling.tintBackground(holder.binding.backgroundImage, AppConfig.getBrandColor())
            ViewStyling.tintBackground(holder.binding.imgRecognition, AppConfig.getBrandColor())
            // A row may be null. A null award gives an empty award name and no period.
            val award = (items as ArrayList<*>)[position] as AwardItem?
            val awardBinding = holder.binding as AwardItemBindingImpl
            awardBinding.mItem = award
            synchronized(awardBinding) {
                awardBinding.mDirtyFlags = awardBinding.mDirtyFlags or 1L
            }
            // Property 155 with bit 1 marks this binding's item. The listener in the next step is
            // written directly, with no dirty bit, notify or rebind.
            awardBinding.notifyPropertyChanged(155)
            awardBinding.requestRebind()
            awardBinding.mListener =
                mListener as com.oblalin.aurora.commons.views.IRecyclerViewClickListener
            holder.binding.txtAwardName.text =
                AwardFormatter.formatAwardName(holder.binding.root.context, award?.awardName ?: "")
            // The period text is set only when both startDate and frequency are valid; otherwise
            // txtAwardDate keeps its current text. The nested null checks re-read the fields to
            // get non-null values for formatAwardPeriod.
            if (AppConfig.isValidString(award?.startDate) && AppConfig.isValidString(award?.frequency)) {
                var period: String? = null
                if (award != null) {
                    val startDate = award.startDate
                    if (startDate != null) {
                        val frequency = award.frequency
                        if (frequency != null) {
                            period = AwardFormatter.formatAwardPeriod(startDate, frequency)
                        }
                    }
                }
                holder.binding.txtAwardDate.text = period
            }
            // Card taps go to PositionClickListener with code 2.
            holder.binding.cardAward.setOnClickListener(PositionClickListener(position, 2, this))

        }
    }

    private fun bindEnterpriseSearch(holder: RecyclerView.ViewHolder, position: Int) {
        holder as EnterpriseSearchViewHolder
        val mItem = (items as ArrayList<*>)[position] as EnterpriseSearch
        // For this type, context holds the search string set by the enterprise constructor.
        val searchString = context as String


        // The link color and provider name are applied only when both provider and url are valid.
        // The icon tint below applies to every row. Color.parseColor throws
        // IllegalArgumentException if the brand hex string can't be parsed.
        if (AppConfig.isValidString(mItem.provider) && AppConfig.isValidString(mItem.url)) {
            val itemBinding = holder.binding as EnterpriseSearchItemBindingImpl
            itemBinding.mLinkBGColor = Color.parseColor(AppConfig.getBrandColorHex())
            synchronized(itemBinding) {
                itemBinding.mDirtyFlags = itemBinding.mDirtyFlags or 1L
            }
            itemBinding.notifyPropertyChanged(254)
            itemBinding.requestRebind()
            holder.binding.txtProviderName.text = mItem.provider
        }

        ViewStyling.tintImage(
            holder.binding.iconExternalSearch,
            Color.parseColor(AppConfig.getBrandColorHex())
        )

        // The row's click listener gets the item, code 2, the search string and the holder.
        holder.binding.root.setOnClickListener(EnterpriseSearchClickListener(mItem, 2, searchString, holder))
        // Applies the rebind requested above right away, so the row draws with its data now
        // instead of on the next frame.
        holder.binding.executePendingBindings()
    }


    private fun bindRecognizePeople(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as RecognizePeopleViewHolder
        // Picasso, with bit 1 and property 190, and then the image URL, with bit 2 and property
        // 265, are pushed into the Impl binding by hand, the same way as the search rows.
        val picassoBinding = holder.binding as RecognizePeopleItemBindingImpl
        picassoBinding.mPicasso = mListener as Picasso
        synchronized(picassoBinding) {
            picassoBinding.mDirtyFlags = picassoBinding.mDirtyFlags or 1L
        }
        picassoBinding.notifyPropertyChanged(190)
        picassoBinding.requestRebind()

        val item = (items as ArrayList<*>)[position] as PeopleItem?
        val mUserImage: String? = SfUtility.getFullUrl(item?.img)
        val imageBinding = holder.binding as RecognizePeopleItemBindingImpl
        imageBinding.mImg = mUserImage
        synchronized(imageBinding) {
            imageBinding.mDirtyFlags = imageBinding.mDirtyFlags or 2L
        }
        imageBinding.notifyPropertyChanged(265)
        imageBinding.requestRebind()

        holder.binding.txtPeopleName.text = item?.name

        // Same designation rule as type 3: title plus separator plus department, department alone,
        // or an empty string.
        val designation = if (AppConfig.isValidString(item?.title)) {
            "${item?.title}${if (AppConfig.isValidString(item?.department)) holder.binding.txtPeopleDesignation.context.getString(2131952778) + item?.department else ""}"
        } else if (AppConfig.isValidString(item?.department)) {
            item?.department
        } else {
            ""
        }
        holder.binding.txtPeopleDesignation.text = designation
        if (AppConfig.isValidString(item?.location)) {
            holder.binding.txtPeopleLocation.text = item?.location
        } else {
            holder.binding.txtPeopleLocation.text = ""
        }
        val btnFollow = holder.binding.btnFollow
        if (item != null && item.isFollowing == true) {
            FollowButtonStyle.customDrawableColoredText(btnFollow, SfConfig.getBrandColor())

        } else {
            customDrawableText(btnFollow, SfConfig.getBrandColor())
        }
        // Row taps go to PositionClickListener with code 11, and the follow button below uses code
        // 22.
        holder.binding.layoutPeople.setOnClickListener(PositionClickListener(position, 11, this))
        // no follow button on the current user's own entry
        if (item?.peopleId == SfConfig.getCurrentPeopleId() ||
            item?.sfUserId == SfConfig.getCurrentSfUserId()
        ) {
            btnFollow.gone()
        } else btnFollow.visible()

        btnFollow.setOnClickListener(AdapterClickListener(this, position, holder, 22))

        // Visibility follows the text just set, so an empty designation or location takes no space
        // in the row.
        if (holder.binding.txtPeopleDesignation.text.isNullOrEmpty()) {
            holder.binding.txtPeopleDesignation.gone()
        } else {
            holder.binding.txtPeopleDesignation.visible()
        }

        if (holder.binding.txtPeopleLocation.text.isNullOrEmpty()) {
            holder.binding.txtPeopleLocation.gone()
        } else {
            holder.binding.txtPeopleLocation.visible()
        }
    }

    // "Follow" button look: rounded rectangle filled with the given color, white text
    private fun customDrawableText(textView: TextView, color: Int) {
        // Stroke and fill share the given color, so the 1dp border is hidden against the fill. The
        // corners use a 2dp radius.
        val drawable = GradientDrawables.create(0)
        drawable.setStroke(CommonUtility.dpToPx(1), color)
        drawable.setColor(color)
        drawable.cornerRadius = CommonUtility.dpToPx(2).toFloat()
        drawable.shape = GradientDrawable.RECTANGLE
        textView.background = drawable
        textView.text = textView.context.resources.getString(2131953363)
        // The "follow" tag is set only on this plain style. The followed style comes from
        // FollowButtonStyle.customDrawableColoredText.
        textView.tag = "follow"
        textView.setTextColor(Color.WHITE)
    }

    private fun loadImage(target: ImageView, imageUrl: String?, callback: LatestImageCallback) {
        // Builds the request with no placeholder or error image and fit on, then starts it.
        // LatestImageCallback receives the outcome for the holder.
        val request = ImageLoadRequest()
        request.sourceType = 0
        request.target = target
        request.imageUrl = imageUrl
        request.placeholder = null
        request.errorImage = null
        request.scaleType = 0
        request.callback = callback
        request.fit = true
        request.load()
    }

    override fun getItemCount(): Int {
        when (viewType) {
            // Types 6 and 9 accept a null list and report 0. Every other type casts items to
            // ArrayList.
            6, 9 -> return items?.size ?: 0
            else -> return (items as ArrayList<*>).size
        }

    }

    override fun getItemViewType(position: Int): Int {
        // Outside type 8, every row reports 0, so the type argument of onCreateViewHolder matters only for type 8.
        when (viewType) {
            8 -> {
                val model = (items as ArrayList<*>)[position] as ISearchBaseModel
                // 4 marks a recent search entry; its row type depends on the stored content type
                if (model.getTypeOfModel() == 4) {
                    // A model reporting 4 must be a Recent_search, because it is cast here. "link"
                    // gives 7, "event" gives 6, "person" or "people" gives 5, and anything else
                    // gives 4. These values pick the holder in onCreateViewHolder's inner when, where 4 falls to
                    // the recent-search else branch. Lowercasing here follows the device locale.
                    val type =
                        ((items as ArrayList<*>)[position] as Recent_search).type.lowercase(Locale.getDefault())
                    when (type) {
                        "link" -> {
                            return 7
                        }
                        "event" -> {
                            return 6
                        }
                        "person",
                        "people" -> {
                            return 5
                        }
                        else -> {
                            return 4
                        }
                    }
                } else {
                    // Any other model returns its own type number, which must be one that
                    // onCreateViewHolder handles. For example, a model reporting 3 gets a
                    // SearchHitViewHolder.
                    return ((items as ArrayList<*>)[position] as ISearchBaseModel).getTypeOfModel()
                }

            }
            else -> return 0
        }

    }


    fun setData(list: List<*>) {
        // Replaces the rows in place. When the current list is empty, the new rows are added and
        // announced as one inserted range. Otherwise a diff between the old and new lists is
        // computed, the list is swapped, and the diff is dispatched. Types 3 and 7 diff with
        // ItemDiffCallback; every other type uses PeopleDiffCallback.
        val currentItems = items as ArrayList<Any?>
        when (viewType) {
            3, 7 -> {
                if (currentItems.isEmpty()) {
                    currentItems.addAll(list)
                    // For example, 5 new rows on an empty list notify an insert at start 0 with
                    // count 5. An empty list passed in while empty notifies a zero-count range.
                    notifyItemRangeInserted(
                        0,
                        currentItems.size
                    )
                } else {
                    val result = DiffUtil.calculateDiff(
                        ItemDiffCallback(
                            currentItems,
                            list,
                            23
                        )
                    )
                    // The diff must be computed before clear(), because the callback holds
                    // currentItems itself and calculateDiff reads it synchronously. Dispatching
                    // after the swap keeps the adapter's data in step with the notifications.
                    currentItems.clear()
                    currentItems.addAll(list)
                    result.dispatchUpdatesTo(this)
                }
            }

            else -> {
                if (currentItems.isEmpty()) {
                    currentItems.addAll(list)
                    notifyItemRangeInserted(
                        0,
                        currentItems.size
                    )
                } else {
                    val result = DiffUtil.calculateDiff(
                        PeopleDiffCallback(
                            currentItems,
                            list,
                            4
                        )
                    )
                    currentItems.clear()
                    currentItems.addAll(list)
                    result.dispatchUpdatesTo(this)
                }
            }
        }
    }

    /**
     * Wraps any List in an ArrayList so it can go to updateItems.
     */
    fun updateItemsWithDiff(newItems: List<*>) = updateItems(ArrayList(newItems))

    /**
     * Diffs in every case, including from or to an empty list, using ItemDiffCallback. The order
     * is the same as setData: compute the diff, swap the contents, then dispatch.
     */
    fun updateItems(newItems: ArrayList<*>) {
        val result =
            DiffUtil.calculateDiff(
                ItemDiffCallback(
                    items as ArrayList<Any?>,
                    newItems,
                    18
                )
            )
        (items as ArrayList<Any?>).clear()
        (items as ArrayList<Any?>).addAll(newItems)
        result.dispatchUpdatesTo(this)
    }

    fun updateItemList(
        newItemList: ArrayList<*>
    ) {
        // A diff is used only when both lists are non-empty. Emptying the list, or filling an
        // empty one, replaces it and calls notifyDataSetChanged() instead.
        if (!newItemList.isEmpty() && !(items as ArrayList<Any?>).isEmpty()
        ) {
            // ListDiffCallback gets the live items list, so the diff is computed before clear().
            val result =
                DiffUtil.calculateDiff(
                    ListDiffCallback(
                        items as ArrayList<Any?>,
                        newItemList,
                        6
                    )
                )
            (items as ArrayList<Any?>).clear()
            (items as ArrayList<Any?>).addAll(newItemList)
            result.dispatchUpdatesTo(this)
        } else {
            (items as ArrayList<Any?>).clear()
            (items as ArrayList<Any?>).addAll(newItemList)
            notifyDataSetChanged()
        }

    }


    /** The zeus recipients sheet's names for updateItems and updateFollowStatus. */
    fun replaceItems(newItems: ArrayList<*>) = updateItems(newItems)

    fun updateFollowing(peopleId: String, following: Boolean) = updateFollowStatus(peopleId, following)

    /**
     * Sets isFollowing on every row whose peopleId matches, and notifies each changed position so
     * it rebinds with the new follow style. Null rows are skipped. Each row must be a PeopleItem
     * or null, or the cast fails.
     */
    fun updateFollowStatus(peopleId: String, following: Boolean) {

        (items as ArrayList<*>).forEachIndexed { index, item ->
            val people = item as PeopleItem?
            if (people != null && people.peopleId == peopleId) {
                people.isFollowing = following
                notifyItemChanged(
                    index
                )
            }
        }

    }


    // background of a selected filter chip
    fun getSelectedDrawable(): GradientDrawable {
        // Type 5 takes its brand color and dp conversion from SfConfig and SfUtility. Every other
        // type, including 10, uses ZeusTheme and UtilityService. Fill and stroke share the brand
        // color, with a 4dp corner and a 1dp stroke.
        when (viewType) {
            5 -> {
                val mBrandColor = SfConfig.getBrandColor()
                val mRowCornerRadius = SfUtility.dpToPx(4.0f)
                val mRowStrokeWidth = SfUtility.dpToPx(1.0f)

                // A new drawable on each call, so each chip owns its background state.
                val drawable = GradientDrawable()
                drawable.setColor(mBrandColor)
                drawable.cornerRadius = mRowCornerRadius.toFloat()
                drawable.setStroke(mRowStrokeWidth, mBrandColor)

                return drawable
            }

            else -> {
                val mBrandColor = ZeusTheme.getBrandColor()
                val mRowCornerRadius = UtilityService.dpToPx(4.0f)
                val mRowStrokeWidth = UtilityService.dpToPx(1.0f)

                val drawable = GradientDrawable()
                drawable.setColor(mBrandColor)
                drawable.cornerRadius = mRowCornerRadius.toFloat()
                drawable.setStroke(mRowStrokeWidth, mBrandColor)

                return drawable
            }
        }
    }

    // background of an unselected filter chip
    fun getUnselectedDrawable(): GradientDrawable {
        // Needs context to be a non-null Context. With a null context both colors are null and the
        // !! below throws NullPointerException. The chip types set context in onCreateViewHolder
        // before any bind.
        val mContext = context as Context?
        val mBackgroundColor: Int? = mContext?.getColor(2131100528)
        val mStrokeColor: Int? = (context as Context?)?.getColor(2131100512)
        val mRowCornerRadius: Int
        val mRowStrokeWidth: Int
        // Type 5 converts dp through SfUtility; every other type uses UtilityService.
        if (viewType == 5) {
            mRowCornerRadius = SfUtility.dpToPx(4.0f)
            mRowStrokeWidth = SfUtility.dpToPx(1.0f)
        } else {
            mRowCornerRadius = UtilityService.dpToPx(4.0f)
            mRowStrokeWidth = UtilityService.dpToPx(1.0f)
        }

        val drawable = GradientDrawable()
        drawable.setColor(mBackgroundColor!!)
        drawable.cornerRadius = mRowCornerRadius.toFloat()
        drawable.setStroke(mRowStrokeWidth, mStrokeColor!!)

        return drawable
    }

    /**
     * Selected chip style: text color from a color resource, over a new filled brand drawable.
     * Like getUnselectedDrawable, it throws if context is null.
     */
    fun SetTitleProperties(v: TextView) {
        val mHintTextColor: Int? = (context as Context?)?.getColor(2131100494)
        v.setTextColor(mHintTextColor!!)
        v.background = getSelectedDrawable()
    }

    /**
     * Unselected chip style: a different text color resource over the outlined drawable. It also
     * needs a non-null context.
     */
    fun SetSubTitleProperties(v: TextView) {
        val mHintTextColor: Int? = (context as Context?)?.getColor(2131099692)
        v.setTextColor(mHintTextColor!!)
        v.background = getUnselectedDrawable()
    }
}
