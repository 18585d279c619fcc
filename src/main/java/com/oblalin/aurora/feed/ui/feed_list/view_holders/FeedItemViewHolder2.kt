/*
 * Fills one recycled feed card from a Feed item. It first sets the generated binding variables,
 * then renders the post text, the optional nomination card, the like icon and count, a preview of
 * the latest comment, the comment controls and the timestamp. Most sections set views in both
 * branches, so a recycled view does not keep the previous item's state. Click listeners are
 * created on each bind and capture the item and position they were bound with, while the card also
 * keeps the holder's shared feedCallback.
 */
package com.oblalin.aurora.feed.ui.feed_list.view_holders

import android.text.method.LinkMovementMethod
import androidx.compose.animation.core.c0_2
import androidx.recyclerview.widget.RecyclerView
import app.feed.binding.FeedItemBinding2
import app.feed.binding.FeedItemBindingImpl2
import helpers.CountUtils
import viewutils.gone
import extensions.hide
import extensions.show
import expand.ExpandCollapseHelper
import common.getPeopleId
import common.isNotBlankString
import validation.isValidValue
import feedtext.bindLinkedHtml
import feedtext.bindUserName
import feedtext.buildFeedText
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.model.common_models.FeedListingTypes
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.utils.TimeUtils
import com.oblalin.aurora.commons.utils.spans.SharedPostSpan
import com.oblalin.aurora.feed.R
import com.oblalin.aurora.feed.utils.IFeedListener

class FeedItemViewHolder2(val binding: FeedItemBinding2, val feedCallback: IFeedListener) : RecyclerView.ViewHolder(binding.root) {

    val context = binding.root.context
    fun bind(position: Int, item: Feed, expandCollapseTextView: ExpandCollapseHelper, picasso: Picasso, callBack: SharedPostSpan.SharedSpanClickInterface, feedComingFrom: FeedListingTypes) {
        val isNominationFeed = item.dataItem?.associatedEntity?.metaData?.subType == "NOMINATION"

        // bind the layout variables and schedule a rebind for each of them
        val bindingImpl = binding as FeedItemBindingImpl2
        bindingImpl.mItem = item
        // Each variable marks its own dirty bit under a lock on the binding instance, then raises
        // a property change and requests a rebind, so the next binding pass recomputes the
        // expressions that depend on it.
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 4L
        }
        bindingImpl.notifyPropertyChanged(155)
        bindingImpl.requestRebind()
        bindingImpl.mPosition = position
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 0x40L
        }
        bindingImpl.notifyPropertyChanged(196)
        bindingImpl.requestRebind()
        bindingImpl.mFeedCallback = feedCallback
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 8L
        }
        bindingImpl.notifyPropertyChanged(29)
        bindingImpl.requestRebind()
        bindingImpl.mPicasso = picasso
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 0x10L
        }
        bindingImpl.notifyPropertyChanged(190)
        bindingImpl.requestRebind()

        // The tag carries the adapter position, and LinkMovementMethod makes the link spans
        // produced by buildFeedText respond to taps.
        binding?.commentTextView?.setLinksClickable(true)
        binding?.commentTextView?.setTag(position)
        binding?.commentTextView?.setMovementMethod(LinkMovementMethod.getInstance())
                // Posts without valid textHtml get empty text instead of keeping a recycled view's
                // old text; isShowMoreShowing chooses the expandable rendering with a "show less"
                // label over plain text.
                if (isValidValue(item.textHtml)) {
                    if (item.isShowMoreShowing) {
                        // This uses bindingAdapterPosition rather than the position parameter.
                        expandCollapseTextView.bindExpandableText(context, binding.commentTextView, context.getString(R.string.text_show_less), buildFeedText(item), bindingAdapterPosition)
                    } else {
                        expandCollapseTextView.bindPlainText(binding.commentTextView, buildFeedText(item))
                    }
                } else {
                    binding.commentTextView.text = ""
                }

        bindUserName(item, binding.textViewUserName, feedComingFrom, callBack, true, true, false)


        // In case of nomination post
        if (item.recognitionNominationItem == null) {
            // With no nomination, the whole nomination section is hidden and its binding flag is
            // set.
            binding.setHideNominationPost(true)
            binding.nominationLayout.parent.hide()
        } else {
            binding.setHideNominationPost(false)
            binding.nominationLayout.parent.show()
            val award: AwardItem? = item.recognitionNominationItem?.award
            binding.nominationLayout.obj = item.recognitionNominationItem
            // Award names containing "rti18n" are treated as string-resource keys, with dots and
            // colons turned into underscores: "a.rti18n:x" becomes "a_rti18n_x".
            if (isValidValue(award?.awardName) && award != null && award.awardName?.contains("rti18n") == true) {
                val string = award.awardName?.replace(".", "_")?.replace(":", "_")
                // resolve the localized award name by resource key, falling back to the key itself
                binding.nominationLayout.tvAwardName.text = if (context != null) {
                    try {
                        // getIdentifier returns 0 for an unknown key, and getString(0) throws
                        // Resources.NotFoundException, a RuntimeException, so the converted key
                        // itself is shown, trimmed.
                        context.getString(context.resources.getIdentifier(string, "string", context.packageName))
                    } catch (e: RuntimeException) {
                        (string ?: "").trim()
                    }
                } else {
                    null
                }
            } else {
                // Names without the marker are shown as they stand, and a null award clears the
                // text.
                binding.nominationLayout.tvAwardName.text = award?.awardName

            }
            // nominate button only for other people's open nominations
            if (item.recognitionNominationItem?.delegateId !=  getPeopleId() && item.recognitionNominationItem?.author?.peopleId != getPeopleId() && item.recognitionNominationItem?.status != "CANCELLED" && item.recognitionNominationItem?.status != "CLOSED") {
                binding.nominationLayout.btnNominate.show()
            } else {
                binding.nominationLayout.btnNominate.gone()
            }

            item.recognitionNominationItem?.run { c0_2.bindNominationCard(context, picasso, binding.nominationLayout, this) }
        }
        // Update Like
        if (item.liked) {
                AppUtils.tintIconPrimary(context)
                binding.ivFeedLike.setImageResource(R.drawable.ic_like_filled_24dp)
                binding.ivFeedLike.tag = "likedAdded"
        }else{
            binding.ivFeedLike.tag = "likedempty"
            binding.ivFeedLike.setImageResource(R.drawable.ic_like_empty_24dp)
            AppUtils.tintIconMuted(R.drawable.ic_like_empty_24dp,context)
        }

        // A null reactionCount counts as 0. The count is shown, with a screen-reader description,
        // only when it is above zero; otherwise it is gone and the description is cleared.
        binding.likeCount.setText(CountUtils.orZero(item.reactionCount).toString())
        if (CountUtils.orZero(item.reactionCount)>0){
            binding.likeCount.show()

            binding.likeCount.contentDescription =context.getString(R.string.screen_reader_total_likes,CountUtils.orZero(item.reactionCount).toString())
        } else {
            binding.likeCount.gone()
            binding.likeCount.contentDescription = ""
        }

        // Nomination Feed Update Flow
        if (item.recognitionNominationItem != null){
            val recognitionNominationItem = item.recognitionNominationItem
            // The nominate button uses mode 0 and the nomination image uses mode 1 on the same
            // nomination.
            binding.nominationLayout.btnNominate.setOnClickListener(NominationClickListener(recognitionNominationItem, this, 0))
            binding.nominationLayout.imageNominationPost.setOnClickListener(NominationClickListener(recognitionNominationItem, this, 1))
        }
        val comments = item.recentComments
        val commentCount = CountUtils.parseCount(item.commentCount)

        // The preview needs both a recentComments object and a parsed count above zero; otherwise
        // the whole group is gone.
        if (comments != null && commentCount != null && commentCount > 0) {
            binding.groupLastComment.show()
            // The preview uses the last entry of listOfItems; an empty or missing list leaves
            // feedItem null.
            val feedItem = if (item.recentComments?.listOfItems?.isNotEmpty() == true) {
                val index = item.recentComments?.listOfItems?.size ?:0
                item.recentComments?.listOfItems?.get(index - 1)
            } else null

            // The author's picture loads only when network-backed UI is allowed and the image
            // string is valid; otherwise a fixed placeholder URL is loaded.
            if(AppUtils.canIShowNetworkableUI() && feedItem?.authoredBy !=null && AppUtils.isValidString(feedItem.authoredBy?.img)){
                AppUtils.loadCircleImage( feedItem.authoredBy?.img, context, binding.lastUserImage, picasso)
            }else{
                AppUtils.loadCircleImage("https://company.example", context, binding.lastUserImage, picasso)
            }
            // handle comment/s plural/singular and mentions
            val commentCount: Int = if (CountUtils.parseCount(item.commentCount)>=999) {
                999
            } else {
                CountUtils.parseCount(item.commentCount)
            }
            var commentCountPlr: String
            commentCountPlr = if (CountUtils.parseCount(item.commentCount) > 1) {
                (commentCount.toString() + " " +
                        context.resources.getString(R.string.comment_count_plr))
            } else {
                (commentCount.toString() + " " +
                        context.resources.getString(R.string.comment))
            }
            binding.tvRecentCommentTitle.setText(commentCountPlr)
            // The trailing space separates the author name from the comment text beside it.
            binding.tvMentionedName.setText(feedItem?.authoredBy?.name + " ")
            if (isValidValue(feedItem?.textHtml)) {
                val textHtml = feedItem?.textHtml ?: ""
                // Image tags are removed (the non-greedy match ends at the first ">") before the
                // HTML is rendered with links; a comment without valid text shows the shared-image
                // string instead.
                bindLinkedHtml(binding.lastComment, textHtml.replace("<img.+?>".toRegex(), ""))

            } else {
                binding.lastComment.setText(context.resources.getString(R.string.s_shared_image))
            }
        } else {
            binding.groupLastComment.gone()
        }

        if (isNotBlankString(item.feedId)) {
            // The comment card, icon and container are enabled only when the item has a non-blank
            // feedId.
            binding.cardComment.isEnabled = true
            binding.imageComment.isEnabled = true
            binding.containerComment.isEnabled = true
        } else {
            binding.cardComment.isEnabled = false
            binding.imageComment.isEnabled = false
            binding.containerComment.isEnabled = false
        }
        // The comment icon's listener is attached in every case and carries the callback, item,
        // position and mode 0.
        binding.imageComment.setOnClickListener(FeedPositionClickListener(feedCallback, item, position, 0))


        // This group is always hidden, whatever the item.
        binding.viewGroup2.gone()

        if (isValidValue(item.createdAt)) {
            binding.textViewUserDate.show()
            // The Elvis fallback only satisfies the non-null parameter, since createdAt was
            // already validated.
            binding.textViewUserDate.text = TimeUtils.formatDateTimeString(binding.root.context, item.createdAt ?: "", true)
        } else {
            binding.textViewUserDate.gone()
        }
    }

    }
