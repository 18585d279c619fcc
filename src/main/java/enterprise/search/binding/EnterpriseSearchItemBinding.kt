/*
 * Binds one enterprise search result to a list row. The setters store the click listener or the
 * expand/collapse helper, set a bit in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits, then writes only the affected values into the
 * views. The item's objectType and connectorType choose the title, breadcrumb name and excerpt
 * source, and which people, question and private-access views are shown. An included image binding
 * gets the same item and listener and is flushed at the end of each pass, and six click callbacks
 * send taps back to the listener by id.
 */
package enterprise.search.binding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.ClickCallback
import com.google.android.material.imageview.ShapeableImageView
import androidx.databinding.ViewDataBinding.IncludedLayouts
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.enterprise_search.R
import com.oblalin.aurora.enterprise_search.generated.callback.OnClickListener
import com.oblalin.aurora.enterprise_search.view.callback.EnterpriseSearchClickListener
import com.oblalin.aurora.commons.views.customtextview.ExpandCollapseTextView
import imageloader.ImageLoaderProvider
import app.settings2.AppUtils

/**
 * Each view is taken from a fixed slot of the bindings array that mapBindings fills, so a slot
 * number here must match the slot the layout assigns to that view.
 */
public class EnterpriseSearchItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : DataBindingBase(
    bindingComponent,
    root,
    bindings[11] as CustomTextView_Semibold?,
    bindings[14] as CustomTextView_Regular?,
    bindings[12] as TextView?,
    bindings[4] as ImageView?,
    bindings[17] as EnterpriseSearchItemImageviewBinding?,
    bindings[1] as ShapeableImageView?,
    bindings[2] as View?,
    bindings[3] as CustomTextView_Regular?,
    bindings[10] as ImageView?,
    bindings[0] as ConstraintLayout?,
    bindings[5] as ImageView?,
    bindings[8] as ImageView?,
    bindings[15] as CustomTextView_Regular?,
    bindings[13] as CustomTextView_Regular?,
    bindings[16] as CustomTextView_Regular?,
    bindings[6] as CustomTextView_Regular?,
    bindings[7] as ConstraintLayout?,
    bindings[9] as TextView?
), OnClickListener.Listener {
    // Bit 1: included layout, 2: expandCollapseTextView, 4: clickListener, 16: invalidateAll;
    // higher bits record which branch each condition took.
    public var mDirtyFlags: Long = -1L
    /**
     * Click callbacks are built once in init and attached in executeBindings; each one carries the
     * id that _internalCallbackOnClick switches on.
     */
    public val mCallback6: ClickCallback
    public val mCallback2: ClickCallback
    public val mCallback5: ClickCallback
    public val mCallback1: ClickCallback
    public val mCallback4: ClickCallback
    public val mCallback3: ClickCallback

    /**
     * Asks mapBindings for 21 slots, covering the root, the included layout and the extra ids
     * registered in sViewsWithIds.
     */
    public constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds)
    )

    /**
     * The casts of slots 18 to 20 keep no reference; those views only need to exist in the layout.
     */
    init {
        bindings[20] as Barrier?
        bindings[19] as ConstraintLayout?
        bindings[18] as ConstraintLayout?
        semiboldLabel.setTag(null)
        regularLabel.setTag(null)
        excerptView.setTag(null)
        nameIcon.setTag(null)
        // Registers the included image binding so that its rebinds and lifecycle follow this
        // binding.
        setContainedBinding(mBinding)
        avatarImage.setTag(null)
        divider.setTag(null)
        connectorNameLabel.setTag(null)
        bookmarkButton.setTag(null)
        contentLayout.setTag(null)
        moreButton.setTag(null)
        statusIcon.setTag(null)
        departmentLabel.setTag(null)
        workTitleLabel.setTag(null)
        locationLabel.setTag(null)
        nameLabel.setTag(null)
        titleLayout.setTag(null)
        titleText.setTag(null)
        setRootTag(root)
        // The ids 1 to 6 are tied to specific views in executeBindings: avatar 1, divider 2,
        // connector name 3, more button 4, name 5, bookmark 6.
        mCallback6 = ClickCallback(6, 1, this)
        mCallback2 = ClickCallback(2, 1, this)
        mCallback5 = ClickCallback(5, 1, this)
        mCallback1 = ClickCallback(1, 1, this)
        mCallback4 = ClickCallback(4, 1, this)
        mCallback3 = ClickCallback(3, 1, this)
        // Sets the full-invalidate bit so the first pass binds every view and attaches the click
        // listeners.
        invalidateAll()
    }

    /**
     * The new listener is written to the field before the dirty bit is set, so the pass that the
     * rebind triggers reads the new value.
     */
    public override fun setClickListener(value: EnterpriseSearchClickListener?) {
        clickListener = value
        // The lock guards mDirtyFlags, which executeBindings reads and resets under the same
        // monitor; without it a bit set during a pass could be lost.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(34)
        requestRebind()
    }

    /**
     * Marks bit 2, which only takes part in the 26 mask, so a new helper re-renders just the
     * excerpt and not the rest of the row.
     */
    public override fun setExpandCollapseTextView(value: ExpandCollapseTextView?) {
        expandCollapseTextView = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(58)
        requestRebind()
    }

    /**
     * Takes and clears the dirty bits in one locked step, so any change made while views are being
     * updated starts a fresh pass instead of being dropped.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val expandCollapseTextView = this.expandCollapseTextView
        val clickListener = this.clickListener
        val enterpriseSearchItem = this.enterpriseItem
        var department: String? = null
        var location: String? = null
        var connectorType: String? = null
        var connectorName: String? = null
        var workTitle: String? = null
        var displayTitle: String? = null
        var nameValue: String? = null
        var objectType: String? = null
        var excerpt: String? = null
        var isPeople = false
        var hasWorkTitle = false
        var isQuestion = false
        var hasExcerpt = false
        // Every visibility defaults to VISIBLE and is only replaced inside the 24-mask branches; a
        // pass that runs only for the helper or the listener never touches visibility.
        var iconContainerVisibility = View.VISIBLE
        var privateIconVisibility = View.VISIBLE
        var titleDisplayVisibility = View.VISIBLE
        var sitePrivateVisibility = View.VISIBLE
        var nameVisibility = View.VISIBLE
        // The 26 mask (bits 2, 8 and 16) selects passes that must recompute the excerpt; the inner
        // 24 mask (bits 8 and 16) also recomputes every other field.
        if ((dirtyFlags and 26L) != 0L) {
            if ((dirtyFlags and 24L) != 0L) {
                department = enterpriseSearchItem?.department
                location = enterpriseSearchItem?.location
                connectorType = enterpriseSearchItem?.connectorType
                connectorName = enterpriseSearchItem?.connectorName
                workTitle = enterpriseSearchItem?.workTitle
                // This block requires a non-null item, because the non-null assertion throws when
                // enterpriseItem is null.
                val item = enterpriseSearchItem!!
                // With ignoreCase, "People" and "PEOPLE" both count as a person result.
                isPeople = item.objectType.equals("people", ignoreCase = true)
                val accessType = item.accessType
                // Both "Private" and "unlisted" access show the status icon; a null accessType
                // shows nothing.
                val shouldShowPrivate = if (accessType != null) {
                    accessType.equals("Private", ignoreCase = true) || accessType.equals("unlisted", ignoreCase = true)
                } else false
                val context = root.context

                // Feed results get a localized string in place of their own title, chosen by
                // whether feedType is "comment"; this check is case-sensitive, unlike the people
                // check.
                displayTitle = if (item.objectType == "feed") {
                    if (item.feedType == "comment") {
                        context.getString(2131952444)
                    } else {
                        context.getString(2131952485)
                    }
                } else {
                    item.title
                }

                // Breadcrumb name example: connectorType "Jira" matches ignoring case and shows
                // parent.name. "Confluence" shows space.name. Any other connector falls through to
                // the objectType rules.
                nameValue = if (item.connectorType.equals("confluence", ignoreCase = true)) {
                    item.space?.name
                } else if (item.connectorType.equals("servicenow", ignoreCase = true)) {
                    item.parent?.name
                } else if (item.connectorType.equals("jira", ignoreCase = true)) {
                    item.parent?.name
                } else {
                    if (item.objectType != null) {
                        if (item.objectType.equals("people", ignoreCase = true)) {
                            context.getString(2131952013)
                        } else if (item.objectType.equals("file", ignoreCase = true)) {
                            // For files the first valid value wins: folder name, then the name of
                            // the first entry in folders, then the first site's name with no
                            // validity check.
                            when {
                                AppUtils.isValidValue(item.folder?.name) -> {
                                    item.folder?.name
                                }
                                AppUtils.isValidValue(item.folders?.getOrNull(0)?.name) -> {
                                    item.folders?.getOrNull(0)?.name
                                }
                                else -> {
                                    item.listOfSites?.getOrNull(0)?.name
                                }
                            }
                        } else {
                            // Non-file results, and results with no objectType, prefer a valid
                            // siteCategory name over the plain site name.
                            if (AppUtils.isValidValue(item.siteCategory?.name)) {
                                item.siteCategory?.name
                            } else {
                                item.site?.name
                            }
                        }
                    } else {
                        if (AppUtils.isValidValue(item.siteCategory?.name)) {
                            item.siteCategory?.name
                        } else {
                            item.site?.name
                        }
                    }
                }

                // Checks the item's own site first and only looks at the first entry of
                // listOfSites when that check fails. The nullable String equals returns false for
                // a null site, so a missing site never counts as private.
                var sitePrivateCondition = item.site?.accessType.equals("Private", ignoreCase = true) ||
                        item.site?.accessType.equals("unlisted", ignoreCase = true)
                if (!sitePrivateCondition) {
                    sitePrivateCondition = item.listOfSites?.getOrNull(0)?.accessType.equals("Private", ignoreCase = true) ||
                            item.listOfSites?.getOrNull(0)?.accessType.equals("unlisted", ignoreCase = true)
                }
                if ((dirtyFlags and 24L) != 0L) {
                    // The higher dirty bits record which branch each condition took; later steps
                    // test them to decide whether a derived value must be computed.
                    dirtyFlags = dirtyFlags or if (isPeople) 285282304L else 142641152L
                }
                hasWorkTitle = AppUtils.isValidValue(workTitle)
                val isTitleValid = AppUtils.isValidValue(displayTitle)
                val isNameValid = AppUtils.isValidValue(nameValue)
                if ((dirtyFlags and 24L) != 0L) {
                    dirtyFlags = dirtyFlags or if (hasWorkTitle) 4194304L else 2097152L
                }
                if ((dirtyFlags and 24L) != 0L) {
                    dirtyFlags = dirtyFlags or if (isPeople) 256L else 128L
                }
                if ((dirtyFlags and 24L) != 0L) {
                    dirtyFlags = dirtyFlags or if (shouldShowPrivate) 262144L else 131072L
                }
                if ((dirtyFlags and 24L) != 0L) {
                    dirtyFlags = dirtyFlags or if (isTitleValid) 1099511627776L else 549755813888L
                }
                if ((dirtyFlags and 24L) != 0L) {
                    dirtyFlags = dirtyFlags or if (sitePrivateCondition) 4294967296L else 2147483648L
                }
                // The bookmark button appears only on people results; it opens the org chart
                // through callback 6.
                iconContainerVisibility = if (isPeople) View.VISIBLE else View.GONE
                privateIconVisibility = if (shouldShowPrivate) View.VISIBLE else View.GONE
                titleDisplayVisibility = if (isTitleValid) View.VISIBLE else View.GONE
                sitePrivateVisibility = if (sitePrivateCondition) View.VISIBLE else View.GONE
                if ((dirtyFlags and 24L) != 0L) {
                    dirtyFlags = dirtyFlags or if (isNameValid) 68719476736L else 34359738368L
                }
                nameVisibility = if (isNameValid) View.VISIBLE else View.GONE
            }

            // objectType is read on every excerpt pass because the expand/collapse decision near
            // the end depends on it.
            objectType = enterpriseSearchItem?.objectType

            // Questions with an approved answer show that answer's excerpt instead of their own
            val item = enterpriseSearchItem!!
            // Example: a question with hasApproveAnswer true and two answers shows the first
            // answer's excerpt, or "" if that excerpt is null. A question with no answers falls
            // back to its own excerpt.
            excerpt = if (item.objectType.equals("question", ignoreCase = true) &&
                item.hasApproveAnswer == true &&
                (item.answers?.size ?: 0) > 0
            ) {
                item.answers?.get(0)?.excerpt ?: ""
            } else {
                item.excerpt
            }

            if ((dirtyFlags and 24L) != 0L) {
                // This equality is case-sensitive, so "Question" picks the approved-answer excerpt
                // above but does not count as a question for the answered label.
                isQuestion = objectType == "question"
                if ((dirtyFlags and 24L) != 0L) {
                    dirtyFlags = dirtyFlags or if (isQuestion) 16384L else 8192L
                }
            }

            // The 26 mask is tested again here because this value also feeds the excerpt text on
            // helper-only passes.
            hasExcerpt = AppUtils.isValidValue(excerpt)
            if ((dirtyFlags and 26L) != 0L) {
                dirtyFlags = dirtyFlags or if (hasExcerpt) 17179869184L else 8589934592L
            }
        }

        var workTitleVisibility = View.VISIBLE
        if ((dirtyFlags and 24L) != 0L) {
            // The work title is visible only when the result is a person and the title passes
            // isValidValue.
            val isPeopleAndHasWorkTitle = if (isPeople) hasWorkTitle else false
            if ((dirtyFlags and 24L) != 0L) {
                dirtyFlags = dirtyFlags or if (isPeopleAndHasWorkTitle) 274877906944L else 137438953472L
            }
            workTitleVisibility = if (isPeopleAndHasWorkTitle) View.VISIBLE else View.GONE
        }

        var isDepartmentValid = false
        // 20971520 combines bit 22, which is set only when hasWorkTitle is true, with bit 24. In
        // practice department validity is computed only once a valid work title has been seen.
        if ((dirtyFlags and 20971520L) != 0L) {
            isDepartmentValid = AppUtils.isValidValue(department)
        }

        var isQuestionAnswered = false
        // Bit 16384 is set only when isQuestion is true, so only questions read hasApproveAnswer.
        // safeUnbox turns a null into false.
        if ((dirtyFlags and 16384L) != 0L) {
            isQuestionAnswered = ViewDataBinding.safeUnbox(enterpriseSearchItem?.hasApproveAnswer)
        }

        var excerptText: String? = null
        if ((dirtyFlags and 26L) != 0L) {
            // An invalid excerpt is replaced by an empty string, so a stale excerpt from a
            // recycled row is overwritten rather than left in place.
            excerptText = if (!hasExcerpt) "" else excerpt
        }

        var isLocationValid = false
        if ((dirtyFlags and 65536L) != 0L) {
            isLocationValid = AppUtils.isValidValue(location)
        }

        var hideExcerpt = false
        if ((dirtyFlags and 134217728L) != 0L) {
            hideExcerpt = !hasExcerpt
        }

        var regularLabelVisibility = View.VISIBLE
        var locationVisibility = View.VISIBLE
        var departmentVisibility = View.VISIBLE
        var answeredVisibility = View.VISIBLE
        var excerptVisibility = View.VISIBLE
        if ((dirtyFlags and 24L) != 0L) {
            // Clears values that apply only to certain result types: the answered label to
            // questions, and location and department to people.
            if (!isQuestion) {
                isQuestionAnswered = false
            }
            if (!isPeople) {
                isLocationValid = false
            }
            // Read before department validity is cleared for non-people, so this label depends
            // only on a valid work title and a valid department.
            val showRegularSection = if (hasWorkTitle) isDepartmentValid else false
            if (!isPeople) {
                isDepartmentValid = false
            }
            // People results never show an excerpt, whatever it contains.
            if (isPeople) {
                hideExcerpt = true
            }
            if ((dirtyFlags and 24L) != 0L) {
                dirtyFlags = dirtyFlags or if (isQuestionAnswered) 1073741824L else 536870912L
            }
            if ((dirtyFlags and 24L) != 0L) {
                dirtyFlags = dirtyFlags or if (isLocationValid) 64L else 32L
            }
            if ((dirtyFlags and 24L) != 0L) {
                dirtyFlags = dirtyFlags or if (showRegularSection) 1024L else 512L
            }
            if ((dirtyFlags and 24L) != 0L) {
                dirtyFlags = dirtyFlags or if (isDepartmentValid) 1048576L else 524288L
            }
            if ((dirtyFlags and 24L) != 0L) {
                dirtyFlags = dirtyFlags or if (hideExcerpt) 67108864L else 33554432L
            }
            regularLabelVisibility = if (showRegularSection) View.VISIBLE else View.GONE
            locationVisibility = if (isLocationValid) View.VISIBLE else View.GONE
            departmentVisibility = if (isDepartmentValid) View.VISIBLE else View.GONE
            answeredVisibility = if (isQuestionAnswered) View.VISIBLE else View.GONE
            excerptVisibility = if (hideExcerpt) View.GONE else View.VISIBLE
        }

        if ((dirtyFlags and 24L) != 0L) {
            semiboldLabel.setVisibility(answeredVisibility)
            regularLabel.setVisibility(regularLabelVisibility)
            excerptView.setVisibility(excerptVisibility)
            nameIcon.setVisibility(nameVisibility)
            // Hands the item to the included image binding and marks that binding's bit 4 under
            // its own lock, so its next pass rebinds the item.
            val imageBinding = mBinding as EnterpriseSearchItemBindingImpl
            imageBinding.enterpriseItem = enterpriseSearchItem
            synchronized(imageBinding) {
                imageBinding.mDirtyFlags = imageBinding.mDirtyFlags or 4L
            }
            imageBinding.notifyPropertyChanged(212)
            imageBinding.requestRebind()
            // The avatar image is chosen from connectorType, the same value that callbacks 1 to 3
            // pass to breadcrumbsClick.
            ImageLoaderProvider.setConnectorIcon(avatarImage, connectorType)
            BindingAdapters.setText(connectorNameLabel, connectorName)
            bookmarkButton.setVisibility(iconContainerVisibility)
            moreButton.setVisibility(sitePrivateVisibility)
            statusIcon.setVisibility(privateIconVisibility)
            BindingAdapters.setText(departmentLabel, department)
            departmentLabel.setVisibility(departmentVisibility)
            BindingAdapters.setText(workTitleLabel, workTitle)
            workTitleLabel.setVisibility(workTitleVisibility)
            BindingAdapters.setText(locationLabel, location)
            locationLabel.setVisibility(locationVisibility)
            BindingAdapters.setText(nameLabel, nameValue)
            nameLabel.setVisibility(nameVisibility)
            BindingAdapters.setText(titleText, displayTitle)
            titleText.setVisibility(titleDisplayVisibility)
        }

        // Feed and tiles results render through the expand/collapse helper, with a limit of 3 and
        // the excerpt text. Every other type sets the text directly, so the helper is needed only
        // for those two types.
        if ((dirtyFlags and 26L) != 0L) {
            val textViewToSet = this.excerptView
            if (objectType != "feed" && objectType != "tiles") {
                textViewToSet.text = excerptText
            } else {
                expandCollapseTextView!!.setExpandableText(
                    textViewToSet.context,
                    textViewToSet,
                    3,
                    "",
                    false,
                    excerptText
                )
            }
        }

        // The 20 mask (bit 4 or full invalidate) forwards the listener to the included binding
        // whenever this binding's listener changes.
        if ((dirtyFlags and 20L) != 0L) {
            (mBinding as EnterpriseSearchItemBindingImpl).clickListener = clickListener
        }

        // Listeners are attached only on a full invalidate. The callbacks read clickListener and
        // enterpriseItem when the tap happens, so later changes need no reattachment.
        if ((dirtyFlags and 16L) != 0L) {
            avatarImage.setOnClickListener(mCallback1)
            divider.setOnClickListener(mCallback2)
            connectorNameLabel.setOnClickListener(mCallback3)
            bookmarkButton.setOnClickListener(mCallback6)
            moreButton.setOnClickListener(mCallback4)
            nameLabel.setOnClickListener(mCallback5)
        }

        // Flushes the included binding after its item and listener have been pushed, so it binds
        // in the same pass and not on a later frame.
        mBinding.executePendingBindings()
    }

    /**
     * Pending work in the included binding also counts, because this binding's pass is what
     * flushes it.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return mBinding.hasPendingBindings()
    }

    /**
     * Assigning 16 replaces every pending bit, since bit 16 alone makes each mask above pass.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        mBinding.invalidateAll()
        requestRebind()
    }

    /**
     * Only local field 0, the included image binding, is observed; fieldId 0 on it sets bit 1 and
     * reports a change.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        var changed = false
        if (localFieldId != 0) {
            return false
        }
        observable as EnterpriseSearchItemImageviewBinding?
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
                changed = true
            }
        }
        return changed
    }

    /**
     * Callbacks 6, 3, 2 and 1 do nothing unless both the listener and the item are set. Callbacks
     * 4 and 5 call breadcrumbsClick with "site" even when the item is null.
     */
    public override fun _internalCallbackOnClick(id: Int, view: View?) {
        when (id) {
            6 -> {
                val listener = clickListener
                val item = enterpriseItem
                if (listener != null && item != null) {
                    // The org chart is opened with the item's id; only people results show this
                    // button.
                    listener.orgChart(item.id)
                }
            }
            4 -> {
                clickListener?.breadcrumbsClick("site", enterpriseItem)
            }
            5 -> {
                clickListener?.breadcrumbsClick("site", enterpriseItem)
            }
            3 -> {
                val listener = clickListener
                val item = enterpriseItem
                if (listener != null && item != null) {
                    listener.breadcrumbsClick(item.connectorType, item)
                }
            }
            2 -> {
                val listener = clickListener
                val item = enterpriseItem
                if (listener != null && item != null) {
                    listener.breadcrumbsClick(item.connectorType, item)
                }
            }
            1 -> {
                val listener = clickListener
                val item = enterpriseItem
                if (listener != null && item != null) {
                    listener.breadcrumbsClick(item.connectorType, item)
                }
            }
        }
    }

    public companion object {
        /**
         * Slot 7, the title layout, includes the image layout, whose binding is stored in slot 17.
         */
        private val sIncludes: IncludedLayouts = IncludedLayouts(21).apply {
            setIncludes(7, arrayOf("enterprise_search_item_imageview"), intArrayOf(17), intArrayOf(R.layout.enterprise_search_item_imageview))
        }

        @JvmField
        public val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.htvDotSeperaterForOr, 18)
            put(R.id.contentLayout, 19)
            put(R.id.contentContainer, 20)
        }
    }
}
