/*
 * Drives one RecyclerView adapter for four separate lists, fixed once by the constructor through
 * viewKind: FeedType rows (0), SubFilter rows (1), PeopleItem rows with a loader row (2) and
 * ResultItem search rows (3). getItemViewType maps each element to a row code, onCreateViewHolder
 * turns that code into a holder, and onBindViewHolder casts the holder back and fills it, so all
 * three must agree on every code. New data arrives through setData or updateItems, which copy it
 * into the shared items list and then either redraw or dispatch a diff. The loosely typed
 * dependency field is shared state whose meaning changes with the kind: a Picasso instance, a view
 * model, a parent Context or the selected FeedType.
 */
package app.adapters2

import adapterhelpers.AdapterHelpers

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import appcontext.AppContextHolder

import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.model.enterprise_search.SubFilter
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.utils.ViewStateUtils
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.enterprise_search.view.callback.FilterClickListener
import com.oblalin.aurora.recognition_hub.dashboard.adapters.NomineeViewHolder
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionHubViewModel
import com.oblalin.aurora.zeus.utils.AppUtils as ZeusAppUtils

import diff.CompanyValueDiffCallback
import adapters.DispatchingClickListener
import app.binding.BaseFeedTypeBinding
import app.binding.FeedTypeBinding
import survey.search.adapter.FilterViewHolder
import enterprise.search.binding.FilterBinding
import enterprise.search.binding.SubFilterBinding
import imageloading.HelperAppUtils
import app.diff.FeedTypeClickListener
import app.ui.decoration.ProgressViewHolder
import com.oblalin.aurora.commons.utils.CommonUtils
import logging.Logger
import app.binding.recognition.PeopleItemBinding
import app.binding.recognition.PeopleItemBindingImpl
import app.ui.binding2.EventItemBinding
import searchbinding.FileItemBinding
import searchbinding.FileItemBindingImpl
import searchbinding.GenericItemBinding
import searchbinding.LinkItemBinding
import searchbinding.SiteItemBinding
import searchbinding.SuggestedTermItemBinding
import searchbinding.UserItemBinding
import searchbinding.VideoItemBinding
import searchbinding.VideoItemBindingImpl
import diff.ContentDiffCallback
import searchholders.EventViewHolder
import searchholders.FileViewHolder
import searchholders.GenericViewHolder
import searchholders.LinkViewHolder
import searchholders.SiteViewHolder
import searchholders.SuggestedTermViewHolder
import searchholders.UserViewHolder
import searchholders.VideoViewHolder
import searchmodel.ResultItem
import spans.SearchTermSpan
import textviews.TextViewUtils
import V.DrawableTintUtils
import uihelpers.DrawableHelpers
import app.prefs.UserPrefs
import util.CommonFunctions
import ui.DrawableUtils
import W3.ViewUtils

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>, BindableAdapter {
    /**
     * Fixed list mode set by the constructor: 0 for FeedType, 1 for SubFilter, 2 for PeopleItem
     * and 3 for ResultItem. Every dispatch in this class branches on it, and the bind and update
     * paths treat any value other than 0 to 2 as search.
     */
    val viewKind: Int
    /**
     * Listener given to the constructor. It is an IRecyclerViewClickListener for kinds 0, 2 and 3
     * and a FilterClickListener for kind 1, and it is cast back to that type wherever it is used.
     */
    val callback: Any
    /**
     * Backing list for every kind. For kind 0 it is the caller's own list object rather than a
     * copy, so updateItems changes that caller's list in place.
     */
    val items: ArrayList<Any?>
    /**
     * Shared slot whose type depends on viewKind: a Picasso instance for search (3), the
     * RecognitionHubViewModel for people (2), the parent Context once a filter holder is created
     * (1), and the most recently bound selected FeedType for kind 0. Each reader casts it to the
     * type its kind expects, so storing any other type breaks those casts.
     */
    var dependency: Any? = null
    // ---------------- Constructors ----------------

    /** For Search Content View */
    constructor(mCallBack: IRecyclerViewClickListener) : super() {
        viewKind = 3
        this.callback = mCallBack
        items = arrayListOf()
        // Builds a dedicated Picasso whose downloads go through the OkHttp client from AppUtils.
        // onCreateViewHolder later passes this one instance to every search holder.
        val builder = Picasso.Builder(AppContextHolder.instance)
        val httpClient = AppUtils.getOkHttpClient()
        dependency = builder.downloader(OkHttp3Downloader(httpClient)).build()
    }

    /** For Filter List */
    constructor(enterpriseSearchClickListener: FilterClickListener) : super() {
        // Starts empty. dependency stays null until onCreateViewHolder stores the parent context
        // in it.
        viewKind = 1
        this.callback = enterpriseSearchClickListener
        items = arrayListOf()
    }

    /** For Feed Type List */
    constructor(callback: IRecyclerViewClickListener, items: ArrayList<Any?>) : super() {
        // Keeps a reference to the list it is given instead of copying it, so the caller and the
        // adapter share the same elements.
        viewKind = 0
        this.items = items
        this.callback = callback
    }

    /** For People Item List */
    constructor(
        callback: IRecyclerViewClickListener,
        viewModel: RecognitionHubViewModel
    ) : super() {
        viewKind = 2
        this.callback = callback
        // bindPeople reads delegateItem from this view model on every bind, and each
        // NomineeViewHolder receives the same instance when it is created.
        dependency = viewModel
        items = arrayListOf()
    }


    // ---------------- Show List Count ----------------

    override fun getItemCount(): Int {
        // Every kind reports the size of items, so the count always matches whatever the last
        // updateItems call left there.
        return when (viewKind) {
            0 -> items.size
            1 -> items.size
            2 -> items.size
            else -> items.size
        }
    }


    // ---------------- View Type ----------------

    override fun getItemViewType(position: Int): Int {

        // Only kinds 2 and 3 produce more than one view type. Kinds 0 and 1 always return 0, and
        // onCreateViewHolder ignores that value for them.
        return when (viewKind) {

            /** People Kind View Type */
            2 -> {
                // Ordinary people entries are type 1, and entries flagged isLoaderUi are type 2,
                // which becomes a ProgressViewHolder. Each element must be a PeopleItem or the
                // cast throws.
                val people = items[position] as PeopleItem
                if (!people.isLoaderUi) 1 else 2
            }

            /** Search Content View Type */
            3 -> {
                // Search rows take the code of the first rule that matches, and type is checked
                // before contentType. For example, an item whose type is site and whose
                // contentType is file becomes 3, not 8. A null element matches no rule and falls
                // through to 2, the generic layout.
                val item = items[position] as ResultItem?
                when {
                    // The values user and people share code 1 and the UserViewHolder layout. All
                    // comparisons ignore case, so USER also matches.
                    item?.type.equals(
                        "user", ignoreCase = true
                    ) || item?.type.equals(
                        "people", ignoreCase = true
                    ) -> 1

                    item?.type?.equals(
                        "site", ignoreCase = true
                    ) == true -> 3

                    item?.type?.equals(
                        "Link", ignoreCase = true
                    ) == true -> 5

                    item?.type?.equals(
                        "SuggestedTerm", ignoreCase = true
                    ) == true -> 6

                    // contentType decides the code only when type matched none of the checks
                    // above. NativeVideo is tested first, then file, then event.
                    item?.contentType?.equals(
                        "NativeVideo", ignoreCase = true
                    ) == true -> 9

                    item?.contentType?.equals(
                        "file", ignoreCase = true
                    ) == true -> 8

                    // Every remaining result, including those whose own code would be 2, gets the
                    // generic layout. No rule returns 7.
                    item?.contentType.equals(
                        "event", ignoreCase = true
                    ) -> 4
                    else -> 2
                }
            }
            else -> 0
        }
    }


    // ---------------- Bind ViewHolder ----------------

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Feed types, filters and people are filled by the private helpers below. Search rows are
        // filled inline, branch by branch, according to view type.
        when (viewKind) {

            0 -> bindFeedType(holder, position)
            1 -> bindFilter(holder, position)
            2 -> bindPeople(holder, position)
            else -> {
                // ---------------- Search Content List ----------------
                val item = items[position] as ResultItem?
                if (item != null) {
                    // Recomputes the view type from the element, so each branch's cast matches the
                    // holder that onCreateViewHolder built for the same code.
                    when (getItemViewType(position)) {
                        1 -> (holder as UserViewHolder).bind(item)
                        3 -> (holder as SiteViewHolder).bind(item)
                        4 -> {
                            // Events are bound through the binding's own setters, which receive
                            // the item and the holder's callback.
                            val eventViewHolder = holder as EventViewHolder
                            val eventBinding: EventItemBinding = eventViewHolder.binding
                            eventBinding.setItem(item)
                            eventBinding.setCallback(eventViewHolder.callback)
                        }

                        5 -> (holder as LinkViewHolder).bind(item)
                        6 -> {
                            val suggestedTermViewHolder = holder as SuggestedTermViewHolder
                            // The holder's string resource is formatted with two arguments, the
                            // original term and the suggested term. The suggested term is then
                            // located inside the formatted text so it can be marked.
                            val tempSuggestionList =
                                arrayOf(item.originalTerm, item.suggestedTerm)
                            val strSearchCodeWord = suggestedTermViewHolder.context.getString(
                                2131953789, *tempSuggestionList
                            )
                            val searchString = item.suggestedTerm
                            val recentSearch = suggestedTermViewHolder.binding.tvShowResultForTitle
                            val spannableString: SpannableString
                            if (null != searchString) {
                                // This indexOf call is case-sensitive (ignoreCase is false) and
                                // starts at 0, so it finds the first exact occurrence. For
                                // example, if the suggested term cat starts at index 14, both
                                // spans cover 14 to 17, end exclusive.
                                val start = strSearchCodeWord.indexOf(
                                    searchString, 0, false
                                )
                                spannableString = SpannableString(strSearchCodeWord)
                                val colourSpan = ForegroundColorSpan(
                                    UserPrefs.getBrandColorValue()
                                )
                                // The same range gets a ForegroundColorSpan coloured with
                                // UserPrefs.getBrandColorValue and a SearchTermSpan built from the
                                // code 10, the holder's callback and the item.
                                val clickSpan = SearchTermSpan(
                                    10, suggestedTermViewHolder.callback, item
                                )
                                spannableString.setSpan(
                                    colourSpan, start,
                                    start + searchString.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                spannableString.setSpan(
                                    clickSpan, start,
                                    start + searchString.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                // LinkMovementMethod is what makes a TextView pass taps on to
                                // clickable spans, so it is set before the spanned text is shown.
                                recentSearch.movementMethod =
                                    LinkMovementMethod.getInstance()
                                recentSearch.text = spannableString
                            } else {
                                // With no suggested term, this bind does not touch the title text
                                // view.
                                spannableString = SpannableString("")
                            }
                        }

                        9 -> {
                            val videoViewHolder = holder as VideoViewHolder
                            // The item and the callback are written straight into the binding.
                            // Each write sets its field, ORs its own dirty bit (4 for the item,
                            // 0x10 for the callback) while holding the binding's lock, notifies
                            // the property and requests a rebind, the same steps a binding setter
                            // takes.
                            val videoBinding = videoViewHolder.binding as VideoItemBindingImpl
                            videoBinding.mItem = item
                            synchronized(videoBinding) {
                                videoBinding.mDirtyFlags = videoBinding.mDirtyFlags or 4L
                            }
                            videoBinding.notifyPropertyChanged(158)
                            videoBinding.requestRebind()
                            videoBinding.mCallback = videoViewHolder.callback
                            synchronized(videoBinding) {
                                videoBinding.mDirtyFlags = videoBinding.mDirtyFlags or 0x10L
                            }
                            videoBinding.notifyPropertyChanged(29)
                            videoBinding.requestRebind()

                            val binding: VideoItemBinding = videoViewHolder.binding
                            // The title, date, play icon and thumbnail are then set on the views
                            // directly, outside the binding expressions.
                            binding.titleText.setText(item.title)

                            val sdfDate = item.createdAt
                            var dateToStr: String
                            try {
                                // createdAt is parsed without a zone offset, so the device's
                                // default time zone applies. A null or unparsable value ends up in
                                // the catch below and shows an empty date.
                                val format = SimpleDateFormat(
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS",  // Source Date Format
                                    CommonUtils.getCurrentLocale(
                                        AppContextHolder.instance
                                    )
                                )
                                val convertedDate = format.parse(sdfDate)
                                val date = Date(convertedDate.time)

                                val date1 = Calendar.getInstance()
                                date1.time = date

                                val today = Calendar.getInstance()
                                val yesterday = Calendar.getInstance()
                                yesterday.add(Calendar.DATE, -1)

                                // A date with the same year and day of year as now shows one
                                // string. A date matching the calendar moved back one day shows
                                // another. Anything older shows a prefix string followed by the
                                // MMM dd, yyyy form: short month name, two-digit day, four-digit
                                // year. Because yesterday is built with add, it also carries the
                                // previous year on the first day of a year.
                                if (date1[Calendar.YEAR] == today[Calendar.YEAR] && date1[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]) {
                                    dateToStr =
                                        videoViewHolder.context.getString(2131952045)
                                } else if (date1[Calendar.YEAR] == yesterday[Calendar.YEAR] && date1[Calendar.DAY_OF_YEAR] == yesterday[Calendar.DAY_OF_YEAR]) {
                                    dateToStr =
                                        videoViewHolder.context.getString(2131952062)
                                } else {
                                    val temp =
                                        videoViewHolder.context.getString(2131953156)
                                    val dateFormat = SimpleDateFormat(
                                        "MMM dd, yyyy",
                                        CommonUtils.getCurrentLocale(
                                            AppContextHolder.instance
                                        )
                                    )
                                    dateToStr = temp + dateFormat.format(date)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Logger.logException(e)
                                dateToStr = ""
                            }

                            binding.dateText.text = dateToStr

                            val playButtonDrawable = DrawableUtils.getDrawable(
                                videoViewHolder.context, 2131230854
                            )
                            // When the play drawable is not null, it is passed to
                            // DrawableTintUtils.setTint with the holder context's colour.
                            if (null != playButtonDrawable) {
                                val playButtonColor =
                                    videoViewHolder.context.getColor(2131099688)
                                DrawableTintUtils.setTint(
                                    playButtonDrawable, playButtonColor
                                )
                            }
                            // The thumbnail is requested only for an imageUrl that
                            // CommonFunctions.isValidValue accepts. Otherwise the image view is
                            // not touched in this bind.
                            if (CommonFunctions.isValidValue(item.imageUrl)) {
                                val mediaImageUrl: String? = item.imageUrl

                                val playButtonDrawableForGlide =
                                    DrawableUtils.getDrawable(
                                        videoViewHolder.context, 2131230854
                                    )
                                // A second copy of the play drawable serves as the placeholder.
                                // Picasso applies the transformation from ZeusAppUtils, fits the
                                // image to the view's size, centre-crops it and loads it with no
                                // completion callback.
                                val picassoRequest =
                                    videoViewHolder.picasso.load(mediaImageUrl)
                                picassoRequest.placeholder(playButtonDrawableForGlide!!)
                                picassoRequest.transform(ZeusAppUtils.imageTransformation(binding.thumbnailImage.context))
                                picassoRequest.fit()
                                picassoRequest.centerCrop()
                                picassoRequest.into(binding.thumbnailImage, null)
                            }

                        }

                        8 -> {
                            val fileViewHolder = holder as FileViewHolder
                            // The callback is written first with dirty bit 2, then the item with
                            // dirty bit 1, each followed by a notify and a rebind request. After
                            // that the views are filled by hand.
                            val fileBinding = fileViewHolder.binding as FileItemBindingImpl
                            fileBinding.mCallback = fileViewHolder.callback
                            synchronized(fileBinding) {
                                fileBinding.mDirtyFlags = fileBinding.mDirtyFlags or 2L
                            }
                            fileBinding.notifyPropertyChanged(29)
                            fileBinding.requestRebind()
                            fileBinding.mItem = item
                            synchronized(fileBinding) {
                                fileBinding.mDirtyFlags = fileBinding.mDirtyFlags or 1L
                            }
                            fileBinding.notifyPropertyChanged(155)
                            fileBinding.requestRebind()

                            val binding: FileItemBinding = fileViewHolder.binding
                            binding.textViewFileName.setText(item.title)

                            // ViewUtils.show is called on the file size text view, which then
                            // receives the formatted creation date rather than a size.
                            val con = binding.textViewFileSize
                            ViewUtils.show(con)

                            val dateCreatedStr = item.createdAt

                            val dateCreatedStrRetToCard: String?
                            val context = fileViewHolder.context
                            // A null or empty createdAt gives an empty string. Any other value is
                            // parsed with a zone offset (the Z pattern), unlike the video branch,
                            // and then compared with today and yesterday by year and day of year.
                            dateCreatedStrRetToCard =
                                if (dateCreatedStr != null && !dateCreatedStr.isEmpty()) {
                                    val format = SimpleDateFormat(
                                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",  // Source Date Format
                                        CommonUtils.getCurrentLocale(
                                            AppContextHolder.instance
                                        )
                                    )
                                    val convertedDate = format.parse(dateCreatedStr)
                                    val date = Date(convertedDate.time)
                                    var sdf: SimpleDateFormat

                                    val currentCal = Calendar.getInstance()
                                    currentCal.time = date

                                    val today = Calendar.getInstance()
                                    val yesterday = Calendar.getInstance()
                                    yesterday.add(Calendar.DATE, -1)

                                    val dateToStr: String

                                    sdf = SimpleDateFormat(
                                        "h:mma",
                                        CommonUtils.getCurrentLocale(
                                            AppContextHolder.instance
                                        )
                                    )
                                    // Today and yesterday show their string, a comma and the h:mma
                                    // time, for example 3:05PM for 15:05 in an English locale.
                                    // Older dates switch the formatter to MMM dd, yyyy.
                                    if (currentCal[Calendar.YEAR] == today[Calendar.YEAR] && currentCal[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]) {
                                        dateToStr = context.resources.getString(
                                            2131952045
                                        ) + ", " + sdf.format(date)
                                    } else if (currentCal[Calendar.YEAR] == yesterday[Calendar.YEAR] && currentCal[Calendar.DAY_OF_YEAR] == yesterday[Calendar.DAY_OF_YEAR]) {
                                        dateToStr = context.resources.getString(
                                            2131952062
                                        ) + ", " + sdf.format(date)
                                    } else {
                                        sdf = SimpleDateFormat(
                                            "MMM dd, yyyy",
                                            CommonUtils.getCurrentLocale(
                                                AppContextHolder.instance
                                            )
                                        )
                                        // For older dates, the formatter's AM and PM strings are
                                        // replaced with two string resources, while the other
                                        // symbols come from the default locale.
                                        val symbols =
                                            DateFormatSymbols(Locale.getDefault())
                                        symbols.amPmStrings = arrayOf(
                                            context.getString(2131951834),
                                            context.getString(2131953229)
                                        )
                                        sdf.dateFormatSymbols = symbols
                                        dateToStr = sdf.format(date)
                                    }
                                    dateToStr
                                } else {
                                    ""
                                }
                            con.text = dateCreatedStrRetToCard

                            val createdBy = binding.imageFilePreview
                            // ViewUtils.show is called on both the preview image view and the
                            // extension label on every bind.
                            ViewUtils.show(createdBy)

                            val priorityLabel = binding.fileExtension
                            ViewUtils.show(priorityLabel)
                            // The extension is lower-cased through CommonFunctions.toLowerLocale.
                            // A null extension leaves the label text null, which a TextView shows
                            // as empty.
                            val priorityLabelTxt =
                                item.fileExtension
                            var priorityLabelColorCode: String? = null

                            if (priorityLabelTxt != null) priorityLabelColorCode =
                                CommonFunctions.toLowerLocale(priorityLabelTxt)

                            priorityLabel.text = priorityLabelColorCode
                        }

                        else -> {
                            // Covers code 2 and any unmatched code. The item, Picasso, callback
                            // and context go to the binding's setters, and only the category icon
                            // is chosen in this code.
                            val genericViewHolder = holder as GenericViewHolder
                            val binding: GenericItemBinding = genericViewHolder.binding

                            binding.setItem(item)
                            binding.setPicasso(genericViewHolder.picasso)
                            binding.setCallback(genericViewHolder.callback)
                            val context = genericViewHolder.context
                            binding.setContext(context)

                            // contentType is lower-cased with Locale.ROOT so the result does not
                            // depend on the device language. A null contentType stays null.
                            val typeOfCategoryIcon: String? =
                                item.contentType?.lowercase(Locale.ROOT)
                            val locale = Locale.ROOT

                            // The equalsLowercased checks put blog_post and BlogPost on one icon,
                            // native_video and Album on a second, and Page on a third. Any other
                            // content type sets no category icon.
                            if (AdapterHelpers.equalsLowercased("blog_post", locale, "toLowerCase(...)", typeOfCategoryIcon)
                                || AdapterHelpers.equalsLowercased("BlogPost", locale, "toLowerCase(...)", typeOfCategoryIcon)
                            ) {
                                binding.setCategoryIcon(
                                    DrawableUtils.getDrawable(
                                        context, 2131230904
                                    )
                                )
                            } else if (AdapterHelpers.equalsLowercased("native_video", locale, "toLowerCase(...)", typeOfCategoryIcon)
                                || AdapterHelpers.equalsLowercased("Album", locale, "toLowerCase(...)", typeOfCategoryIcon)
                            ) {
                                binding.setCategoryIcon(
                                    DrawableUtils.getDrawable(
                                        context, 2131230853
                                    )
                                )
                            } else if (AdapterHelpers.equalsLowercased("Page", locale, "toLowerCase(...)", typeOfCategoryIcon)) {
                                binding.setCategoryIcon(
                                    DrawableUtils.getDrawable(
                                        context, 2131231465
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }


    // ---------------- Create ViewHolder ----------------

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewKind picks the holder family. For kinds 2 and 3 viewType then picks the
        // layout.
        when (viewKind) {

            // ---------------- Feed Type ----------------
            0 -> {
                // Feed type rows use one layout bound as BaseFeedTypeBinding. bindFeedType later
                // casts that same binding to FeedTypeBinding.
                val binder = DataBindingUtil.inflate<BaseFeedTypeBinding>(
                    AdapterHelpers.inflaterFrom(viewGroup, "parent"),
                    2131558619,
                    viewGroup,
                    false,
                    null
                )
                return FeedTypeViewHolder(binder)

            }

            // ---------------- Filter ----------------
            1 -> {
                // Each filter holder created here overwrites dependency with the parent's context.
                dependency = viewGroup.context
                val binder =
                    AdapterHelpers.inflateBinding(viewGroup, 2131559451, viewGroup, false, null) as FilterBinding
                return FilterViewHolder(binder)
            }

            // ---------------- People Nominee ----------------
            2 -> {
                // Type 1, an ordinary people entry, gets a NomineeViewHolder with the adapter's
                // listener and view model. Any other type, meaning the loader entry, gets a plain
                // ProgressViewHolder.
                return if (viewType == 1) {
                    val binding = DataBindingUtil.inflate<PeopleItemBinding>(
                        LayoutInflater.from(viewGroup.context),
                        2131558990,
                        viewGroup,
                        false,
                        null
                    )
                    NomineeViewHolder(
                        binding,
                        callback as IRecyclerViewClickListener,
                        dependency as RecognitionHubViewModel
                    )
                } else {
                    val view = LayoutInflater.from(viewGroup.context).inflate(2131558745, viewGroup, false)
                    ProgressViewHolder(view)
                }
            }

            else -> {
                // Both casts depend on the search constructor. It is the only constructor that
                // sets viewKind 3, and it also stores the Picasso instance.
                val listener = callback as IRecyclerViewClickListener
                val picasso = dependency as Picasso
                lateinit var viewHolder: RecyclerView.ViewHolder
                val context = viewGroup.context
                // Each code from getItemViewType maps to the holder class that the matching bind
                // branch casts to. Code 2 and any unknown code fall through to GenericViewHolder.
                viewHolder = when (viewType) {
                    1 -> {
                        // Each layout is inflated against the parent without being attached,
                        // because RecyclerView adds the row view itself.
                        val binder = AdapterHelpers.inflateBinding(
                            viewGroup, 2131558810, viewGroup, false, null
                        ) as UserItemBinding
                        UserViewHolder(binder, picasso, listener)
                    }

                    3 -> {
                        val binder = AdapterHelpers.inflateBinding(
                            viewGroup, 2131558833, viewGroup, false, null
                        ) as SiteItemBinding
                        SiteViewHolder(
                            binder, picasso,
                            listener, context
                        )
                    }

                    4 -> {
                        val binder = AdapterHelpers.inflateBinding(
                            viewGroup, 2131558772, viewGroup, false, null
                        ) as EventItemBinding
                        EventViewHolder(
                            binder,
                            listener, context
                        )
                    }

                    5 -> {
                        val binder = AdapterHelpers.inflateBinding(
                            viewGroup, 2131558806, viewGroup, false, null
                        ) as LinkItemBinding
                        LinkViewHolder(
                            binder, picasso, listener
                        )
                    }
                    6 -> {
                        val binder = AdapterHelpers.inflateBinding(
                            viewGroup,
                            2131558561,
                            viewGroup,
                            false,
                            null
                        ) as SuggestedTermItemBinding
                        SuggestedTermViewHolder(
                            binder, listener, context
                        )
                    }

                    9 -> {
                        val binder = AdapterHelpers.inflateBinding(
                            viewGroup,
                            2131559468,
                            viewGroup,
                            false,
                            null
                        ) as VideoItemBinding
                        VideoViewHolder(
                            binder,
                            picasso,
                            listener,
                            context
                        )
                    }

                    8 -> {
                        val binder = AdapterHelpers.inflateBinding(
                            viewGroup, 2131559462, viewGroup, false, null
                        ) as FileItemBinding
                        FileViewHolder(
                            binder,
                            picasso,
                            listener,
                            context
                        )
                    }

                    else -> {
                        val binder = AdapterHelpers.inflateBinding(
                            viewGroup,
                            2131558770,
                            viewGroup,
                            false,
                            null
                        ) as GenericItemBinding
                        GenericViewHolder(
                            binder, picasso, context,
                            listener
                        )
                    }
                }
                return viewHolder
            }
        }
    }


    // ---------------- Bind Data ----------------

    override fun setData(any: Any?) {
        // A null value or anything other than an ArrayList fails this cast. Otherwise the contents
        // are copied in by updateItems.
        updateItems(any as ArrayList<Any?>)
    }

    fun updateItems(list: ArrayList<Any?>) {
        // Feed types replace the list and redraw every row. The other kinds compute a diff between
        // the current items and the new list first, then swap the contents, then dispatch the
        // diff, so the adapter already reports the new list when RecyclerView applies the changes.
        // The list passed in must not be items itself, because clear() would empty it before
        // addAll ran.
        when (viewKind) {
            0 -> {
                items.clear()
                items.addAll(list)
                notifyDataSetChanged()
            }
            1 -> {
                // Filters and people share CompanyValueDiffCallback and differ only in the integer
                // third argument: 20 here and 14 for people.
                val result = DiffUtil.calculateDiff(
                    CompanyValueDiffCallback(items, list, 20)
                )
                items.clear()
                items.addAll(list)
                result.dispatchUpdatesTo(this)
            }
            2 -> {
                val result = DiffUtil.calculateDiff(
                    CompanyValueDiffCallback(items, list, 14)
                )
                items.clear()
                items.addAll(list)
                result.dispatchUpdatesTo(this)
            }
            else -> {
                // Search results are diffed with ContentDiffCallback, with 0 as its third
                // argument.
                val result = DiffUtil.calculateDiff(
                    ContentDiffCallback(items, list, 0)
                )
                items.clear()
                items.addAll(list)
                result.dispatchUpdatesTo(this)
            }
        }
    }


    // ---------------- Private Helpers ----------------

    private fun bindFeedType(holder: RecyclerView.ViewHolder, position: Int) {
        val baseVh = holder as FeedTypeViewHolder
        // The element must be a FeedType. The model goes into the binding with dirty bit 1 and is
        // notified and rebound, and the remaining views are set directly.
        val item = items[position] as FeedType
        val binding = baseVh.binding as FeedTypeBinding
        binding.mFeedTypeModel = item
        synchronized(binding) {
            binding.mDirtyFlags = binding.mDirtyFlags or 1L
        }
        binding.notifyPropertyChanged(71)
        binding.requestRebind()

        val baseBinding: BaseFeedTypeBinding = baseVh.binding
        val isSelected = item.isSelected
        val txtOption = baseBinding.layCheckbox
        val circleOption = baseBinding.imgRadioFill
        // ViewStateUtils.setRadioCheckedState receives the checkbox layout, the radio fill image
        // and isSelected.
        ViewStateUtils.setRadioCheckedState(txtOption, circleOption, isSelected)

        // The option container gets a FeedTypeClickListener holding this row's position, the code
        // 1 and this adapter. The stored position stays current because feed type updates call
        // notifyDataSetChanged, which rebinds every row.
        baseBinding.optionContainer.setOnClickListener(
            FeedTypeClickListener(
                position, 1, this
            )
        )

        // The site name gets a DispatchingClickListener built from the code 3, the bound item and
        // this adapter.
        baseBinding.siteName.setOnClickListener(
            DispatchingClickListener(
                3,
                item, this
            )
        )

        // Binding a selected item stores it in dependency, and an unselected row leaves the
        // previous value. As a result, dependency holds the most recently bound selected item.
        if (item.isSelected) {
            dependency = item
        }
        val context = baseBinding.root.context
        // Only the feed type equal to this string resource keeps any compound drawable. With a
        // valid siteId, the feed type text's drawables are cleared and the site name's are tinted
        // with CommonFunctions.getBrandColor. Without one, the feed type text's drawables are
        // tinted with a colour resource and the site name's are cleared. Every other feed type
        // clears only the feed type text's drawables.
        if (item.feedType == context.getString(2131953635)) {
            if (CommonFunctions.isValidValue(item.siteId)) {
                baseBinding.feedTypeText.setCompoundDrawables(null, null, null, null)
                TextViewUtils.tintCompoundDrawable(
                    baseBinding.siteName, CommonFunctions.getBrandColor()
                )
            } else {
                TextViewUtils.tintCompoundDrawable(
                    baseBinding.feedTypeText,
                    ContextCompat.getColor(context, 2131099682)
                )
                val textView = baseBinding.siteName
                textView.setCompoundDrawables(null, null, null, null)
            }
        } else baseBinding.feedTypeText.setCompoundDrawables(null, null, null, null)
    }

    private fun bindFilter(holder: RecyclerView.ViewHolder, position: Int) {
        val filterViewHolder = holder as FilterViewHolder
        // Each filter element must be a SubFilter. The item goes in with dirty bit 4 and the
        // FilterClickListener with dirty bit 2, each followed by a notify and a rebind request,
        // the same steps a binding setter takes.
        val filter = items[position] as SubFilter
        val listener = callback as FilterClickListener
        val binding = filterViewHolder.binding as SubFilterBinding
        binding.mListOfItem = filter
        synchronized(binding) {
            binding.mDirtyFlags = binding.mDirtyFlags or 4L
        }
        binding.notifyPropertyChanged(77)
        binding.requestRebind()
        binding.mCallback = listener
        synchronized(binding) {
            binding.mDirtyFlags = binding.mDirtyFlags or 2L
        }
        binding.notifyPropertyChanged(34)
        binding.requestRebind()
    }

    private fun bindPeople(holder: RecyclerView.ViewHolder, position: Int) {
        // Type 1 rows are nominees. Any other row is the loader entry, whose holder is a
        // ProgressViewHolder.
        if (getItemViewType(position) == 1) {
            val nomineeViewHolder = holder as NomineeViewHolder
            val item = items[position] as PeopleItem
            // delegateItem is read from the view model on every bind. isEditable becomes true only
            // for the listed status strings and stays false when delegateItem is null.
            val nominationItem = (dependency as RecognitionHubViewModel).delegateItem
            var isEditable = false
            if (nominationItem != null) isEditable =
                nominationItem.status == "OVERDUE" || nominationItem.status == "CLOSED" || nominationItem.status == "OVERDUE" || nominationItem.status == "OPEN_TIME_CONSTRAINT"
            val peopleBinding = nomineeViewHolder.binding as PeopleItemBindingImpl
            // Three values are written in order, each with a notify and rebind request: the
            // Picasso from HelperAppUtils with dirty bit 4, the adapter's listener with bit 2, and
            // the item with bit 1.
            peopleBinding.mPicasso = HelperAppUtils.getPicasso()
            synchronized(peopleBinding) {
                peopleBinding.mDirtyFlags = peopleBinding.mDirtyFlags or 4L
            }
            peopleBinding.notifyPropertyChanged(190)
            peopleBinding.requestRebind()
            peopleBinding.mCallback = callback as IRecyclerViewClickListener // the holder keeps it private; it is this adapter's callback
            synchronized(peopleBinding) {
                peopleBinding.mDirtyFlags = peopleBinding.mDirtyFlags or 2L
            }
            peopleBinding.notifyPropertyChanged(29)
            peopleBinding.requestRebind()
            peopleBinding.mItem = item
            synchronized(peopleBinding) {
                peopleBinding.mDirtyFlags = peopleBinding.mDirtyFlags or 1L
            }
            peopleBinding.notifyPropertyChanged(155)
            peopleBinding.requestRebind()

            val binding: PeopleItemBinding = nomineeViewHolder.binding
            // For a votePercentage of 42, the label reads (42%) and the progress bar is set to 42.
            // The bar is updated only when the value is not null.
            binding.votePercentageText.text = "(" + item.votePercentage + "%)"
            val votePercentage = item.votePercentage
            if (null != votePercentage) {
                binding.voteProgress.progress = votePercentage.toInt()
            }
            binding.voteProgress.setIndicatorColor(CommonFunctions.getBrandColor())

            // The drawable goes through DrawableHelpers.applyTint when it is present. It is then
            // handed, possibly null, to the checkbox's ActionClickListener together with the item,
            // the code 12 and the holder.
            val tempCirclePlusDrawable = DrawableUtils.getDrawable(
                binding.root.context,
                2131231527
            )
            if (null != tempCirclePlusDrawable) {
                DrawableHelpers.applyTint(tempCirclePlusDrawable, "<this>", tempCirclePlusDrawable)
            }

            // The checkbox is shown only for the statuses that set isEditable, but its click
            // listener is attached in both cases.
            if (isEditable) {
                ViewUtils.show(binding.layCheckbox)
            } else ViewUtils.hide(binding.layCheckbox)
            val finalTempCirclePlusDrawable = tempCirclePlusDrawable
            binding.layCheckbox.setOnClickListener(
                ActionClickListener(
                    item, 12, nomineeViewHolder, finalTempCirclePlusDrawable
                )
            )
        } else {
            // On the loader row, AppUtils.shouldShowLoader decides whether the progress bar is
            // shown as indeterminate or hidden.
            if (AppUtils.shouldShowLoader()) {
                val progressViewHolder = holder as ProgressViewHolder
                ViewUtils.show(progressViewHolder.progressBar)
                progressViewHolder.progressBar.isIndeterminate = true
            } else {
                val progressViewHolder = holder as ProgressViewHolder
                ViewUtils.hide(progressViewHolder.progressBar)
            }
        }
    }
}
