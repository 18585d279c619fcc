/*
 * Binds one feed post onto a recycled row: the header lines, body text with optional show-more, a
 * shared-content or link preview, the avatar and name line, the date, like state, a latest-reply
 * preview, actions that depend on having a server id, media, a campaign card, and a
 * removed-by-moderation notice. `bind` is the only entry point and runs top to bottom. Later steps
 * can override views set earlier: the group-item name replaces the chosen header text, and the
 * removal check at the end hides the author row, the like bar and the text. Most branches set
 * their views both to shown and to hidden, so state left by the previous post on a reused row is
 * replaced. The `FeedItemViews` helpers do the detailed rendering, while this holder picks which
 * helper runs and in what order.
 */
package com.oblalin.aurora.feed.ui.feed_list.view_holders

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import core.CoreUtils
import app.adapters2.ActionClickListener
import collections.CollectionUtils
import com.oblalin.aurora.commons.model.campaign.Network
import com.oblalin.aurora.commons.model.campaign.Networks
import com.oblalin.aurora.commons.model.campaign.UrlPreview
import com.oblalin.aurora.commons.model.common_models.FeedListingTypes
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.utils.AuroraCommonUtils
import com.oblalin.aurora.commons.utils.spans.SharedPostSpan.SharedSpanClickInterface
import com.oblalin.aurora.feed.R
import com.oblalin.aurora.feed.utils.IFeedListener
import W4.EventFeedBinding
import app.feed.binding.StringUtils
import app.prefs.DrawableFactory
import helpers.CountUtils
import ui.DrawableUtils
import extensions.hide
import extensions.show
import extensions.tintDrawable
import feed.render.CampaignImageCallback
import feed.render.FeedItemViews
import imageloading.PicassoProvider
import logging.ErrorLogger
import app.prefs.AppPreferences
import expand.ExpandCollapseHelper
import java.net.URL

/**
 * View holder that binds a single feed post.
 */
class FeedItemViewHolder(
    val binding: EventFeedBinding,
    val callback: IFeedListener,
    val expandCollapseTextView: ExpandCollapseHelper,
    val sharedSpanClickInterface: SharedSpanClickInterface,
    val feedListingTypes: FeedListingTypes,
    val itemPosition: Int,
    val hideLastReply: Boolean
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * `position` controls the top divider and is passed to the click handlers and helpers.
     * `isSharedContent` means the post is shown as embedded content: that hides the date and
     * selects the embedded form of the shared-content binding.
     */
    fun bind(data: Feed, position: Int, isSharedContent: Boolean) {

        // The data-binding variables are set first, so layout expressions see the current post
        // before the code below adjusts visibility.
        binding.feed = data
        binding.feedListener = callback
        binding.position = position

        val hasGroupContent = data.isGroupContentItem

        // The top divider appears on every row except the first, and never on group-content items.
        // For example, position 0 hides it, and position 3 shows it for a non-group post.
        if (position != 0 && hasGroupContent == false) {
            binding.bottomlines.show()
        } else {
            binding.bottomlines.hide()
        }

        // Group items swap the overflow button for the group separator; other posts get the
        // reverse.
        if (hasGroupContent) {
            binding.morebutton.hide()
            binding.contentGroupSeperator.show()
        } else {
            binding.morebutton.show()
            binding.contentGroupSeperator.hide()
        }

        // The reply-preview divider is 1.5dp tall. Group items inset it by 10dp on both sides,
        // while other posts run it full width. Fresh LayoutParams are built on each bind, so
        // margins from a previously bound group item do not carry over.
        val commentDividerHeight = AppUtils.dpToPx(1.5f)
        val layoutParams =
                RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        commentDividerHeight,
                )
        if (hasGroupContent) {
            layoutParams.setMargins(AppUtils.dpToPx(10f), 0, AppUtils.dpToPx(10f), 0)
            binding.lastReplyLayout.divider.layoutParams = layoutParams
        } else {
            layoutParams.setMargins(0, 0, 0, 0)
            binding.lastReplyLayout.divider.layoutParams = layoutParams
        }

        binding.commentTextView.setLinksClickable(true)
        binding.commentTextView.tag = position



        // Text is only assigned when textHtml is valid. Otherwise the view keeps old content, but
        // the visibility block below hides it.
        if (CoreUtils.isValidValue(data.textHtml)) {
            // With show-more active, the helper builds collapsible text that carries the show-less
            // label. Otherwise the text is set plainly and a tap opens the post.
            if (data.isShowMoreShowing == true) {
                expandCollapseTextView.setupWithShowMore(
                        binding.getRoot().getContext(),
                        binding.commentTextView,
                  binding.getRoot().getContext().getResources().getString(R.string.text_show_less),
                        FeedItemViews.buildFeedText(data),
                        position
                )
            } else {
                expandCollapseTextView.setText(binding.commentTextView, FeedItemViews.buildFeedText(data))
                // A tap on the whole text opens the post.
                binding.commentTextView.setOnClickListener(FeedPositionClickListener(callback, data, position, 1))
            }
        }

        // The shared-content branch takes precedence over the link preview. It is used when the
        // variant is "shared_content" or when the caller renders this post embedded. In embedded
        // mode the date is hidden, and the content is bound only when its type is present. The
        // link preview is hidden in both cases.
        if (data.variant == "shared_content" || isSharedContent) {
            if (isSharedContent) {
                binding.textViewUserDate.hide()
                if (data.content?.type != null) {
                FeedItemViews.bindSharedContent(position, data, binding, true)}
            } else {
                FeedItemViews.bindSharedContent(position, data, binding, false)
            }
            binding.linkPreview.root.hide()

        } else if (data.listOfLinks != null && CollectionUtils.collectionSizeOrZero(data.listOfLinks!!) > 0 && CoreUtils.isValidValue(data.listOfLinks?.get(0))) {


            // Only the first entry of listOfLinks is checked and previewed. A list whose first
            // entry is invalid falls to the branch that hides both previews, even if later entries
            // are valid.
            binding.textViewUserDate.show()
            binding.sharedContentLayout.root.hide()

            FeedItemViews.bindExternalLink(
                    data, binding.linkPreview,
                    data.listOfLinks?.get(0) ?: "", callback, feedListingTypes, false
            )
        } else {
            // With no shared content and no usable first link, both preview areas are hidden and
            // the date stays visible.
            binding.textViewUserDate.show()
            binding.sharedContentLayout.root.hide()
            binding.linkPreview.root.hide()
        }

        // Body visibility is decided separately from setting the text. The body is hidden when
        // textHtml is invalid, when the built text is invalid, or when the html is exactly
        // "<p></p>" or "<p><br/></p>", compared ignoring case. For example, "<P></P>" is hidden,
        // but "<p> </p>" is shown, because only those two forms are matched.
        run {
            if (CoreUtils.isValidValue(data.textHtml)) {
                if (CoreUtils.isValidValue(FeedItemViews.buildFeedText(data))) {

                    if (data.textHtml.equals("<p></p>", ignoreCase = true) || data.textHtml?.equals("<p><br/></p>", ignoreCase = true) == true) {
                        binding.commentTextView.hide()
                    } else {
                        binding.commentTextView.show()
                    }
                } else {
                    binding.commentTextView.hide()
                }
            } else {
                binding.commentTextView.hide()
            }
        }

        // This movement method lets link spans in the body receive taps.
        binding.commentTextView.movementMethod = LinkMovementMethod.getInstance()
        val authoredBy = data.authoredBy
        // The author image is loaded only when authoredBy exists and its img is non-blank, and
        // only then is the accessibility description set. Otherwise the fixed fallback avatar URL
        // is loaded.
        if (authoredBy != null && CoreUtils.isNotBlankString(authoredBy.img)) {
            AppUtils.loadCircleImage(
                authoredBy.img,
                binding.getRoot().getContext(),
                binding.imageUserProfile,
                PicassoProvider.getPicasso()
            )
            binding.imageUserProfile.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)

            binding.imageUserProfile.setContentDescription(
                binding
                    .root.context
                    .getString(
                        R.string.profile_picture,
                        data.authoredBy?.name
                    )
            )
        } else {
            AppUtils.loadCircleImage("https://avatar.example", binding.getRoot().getContext(), binding.imageUserProfile, PicassoProvider.getPicasso())
        }

        // The name view's description is cleared on each bind, so one from an earlier post cannot
        // remain.
        binding.textViewUserName.contentDescription = null

        // The name is shown when it is non-blank and hidden otherwise. The helpers below then
        // rewrite this view's text.
        if (CoreUtils.isNotBlankString(authoredBy?.name) && authoredBy != null){
            val userName = data.authoredBy?.name
            binding.textViewUserName.show()
            binding.textViewUserName.text = userName

        } else {
            binding.textViewUserName.hide()
        }

        // This chooses the header text. Outside CONTENT and SITE listings, a post with a site gets
        // the author-and-site form when its content has no author of its own. It gets the
        // site-author form otherwise, including when content is null. Next come shared posts, then
        // the plain author name. The last two branches call the same helper.
        if (feedListingTypes != FeedListingTypes.CONTENT && feedListingTypes != FeedListingTypes.SITE && data.site != null) {

            data.content?.let {
                if (it.authoredBy == null){
                    FeedItemViews.bindAuthorAndSiteText(data, binding.textViewUserName, sharedSpanClickInterface)
                } else {
                    FeedItemViews.bindSiteAuthorText(data, binding.textViewUserName, sharedSpanClickInterface)
                }
            } ?: run { FeedItemViews.bindSiteAuthorText(data, binding.textViewUserName, sharedSpanClickInterface) }


        } else if (data.sharedFeed != null && feedListingTypes != FeedListingTypes.CONTENT) {
            FeedItemViews.bindSharedPostText(data, binding.textViewUserName, sharedSpanClickInterface)
        } else if (data.content != null && feedListingTypes != FeedListingTypes.CONTENT) {
            FeedItemViews.bindAuthorName(data, binding.textViewUserName, sharedSpanClickInterface)
        } else {
            FeedItemViews.bindAuthorName(data, binding.textViewUserName, sharedSpanClickInterface)
        }

        // Group items always end with the plain author name, replacing whatever header text was
        // chosen above.
        if (hasGroupContent) {
            FeedItemViews.bindAuthorName(data, binding.textViewUserName, sharedSpanClickInterface)
        }

        // The date is formatted from createdAt, or hidden when createdAt is invalid. Only the
        // preview branches above show the date, so embedded shared content keeps it hidden either
        // way.
        if (CoreUtils.isValidValue(data.createdAt)) {
            binding.textViewUserDate.text = AuroraCommonUtils.formatDateTimeString(binding.getRoot().getContext(), data.createdAt ?: "", true)
        } else {
            binding.textViewUserDate.hide()
        }

        // The like icon and count are rendered from the post, with null passed as the last
        // argument.
        FeedItemViews.bindLikeState(
            binding.likeIcon,
            binding.likeCount,
            data,
            null
        )

        // Latest reply preview below the post
        val lastReplyLayout = binding.lastReplyLayout

        val feedMode = CoreUtils.getFeedMode()
        // The `hideLastReply` constructor flag suppresses the preview regardless of the data.
        if (hideLastReply) {
            lastReplyLayout.root.hide()
        } else {
            // The preview needs at least one recent comment and a feed mode other than "timeline".
            // It shows the last item of listOfItems.
            if (data.recentComments != null && CollectionUtils.listSizeOrZero(data.recentComments?.listOfItems) > 0 && feedMode != "timeline") {
                lastReplyLayout.root.show()

                val lastFeed = data.recentComments?.listOfItems?.last()
                val user = lastFeed?.authoredBy
                // The reply author's image is fetched only when the network is available and the
                // image is valid. Otherwise the fallback avatar is loaded.
                val isConnected: Boolean = AppUtils.isNetworkAvailable()
                val profileImage = lastReplyLayout.lastUserImage
                if (isConnected && user != null && CoreUtils.isValidValue(user.img)) {
                    AppUtils.loadCircleImage(user.img, lastReplyLayout.root.context, profileImage, PicassoProvider.getPicasso())
                } else {
                    AppUtils.loadCircleImage("https://avatar.example", lastReplyLayout.root.context, profileImage, PicassoProvider.getPicasso())
                }

                // The reply count is capped at 999 and picks the singular label unless the count
                // is above 1. For example, "42" shows "42 replies", "1" and "0" use the reply
                // label, and any parsed value of 999 or more shows "999 replies".
                val stringCount = CountUtils.parseCount(data.commentCount)
                val commentCount = if (stringCount < 999) CountUtils.parseCount(data.commentCount) else 999
                if (commentCount > 1) {
                    lastReplyLayout.lastReplyCount.text = commentCount.toString() + " " + lastReplyLayout.root.context.getResources().getString(R.string.replies)
                } else {
                    lastReplyLayout.lastReplyCount.text = commentCount.toString() + " " + lastReplyLayout.root.context.getResources().getString(R.string.reply)
                }

                val userName = StringUtils.concatWith(lastFeed?.authoredBy?.name, " ")
                lastReplyLayout.lastUserName.text = userName


                val lastComment = lastReplyLayout.lastComment

                // A blank trimmed reply body shows the shared-content label instead. Otherwise
                // every match of "<img.+?>" is stripped; the non-greedy pattern ends each match at
                // the first ">", so text after an image tag survives.
                if (CoreUtils.isNotBlankString(lastFeed?.textHtml?.trim())) {

                    val validResponse: String? = lastFeed?.textHtml?.let { StringUtils.replaceRegex("<img.+?>", it, "") }
                    FeedItemViews.setLastCommentText(lastComment, validResponse)
                } else {
                    lastComment.text = lastReplyLayout.root.context.getResources().getString(R.string.shared_content)
                }
                // The reply name and text are each kept to one line with an ellipsis at the end,
                // so the preview has a fixed height.
                lastReplyLayout.lastUserName.isSingleLine = true
                lastComment.maxLines = 1
                lastComment.isSingleLine = true
                lastReplyLayout.lastUserName.ellipsize = TextUtils.TruncateAt.END
                lastComment.ellipsize = TextUtils.TruncateAt.END


                // A reply whose moderation status is "removed" swaps the comment row for a notice.
                // The notice is the is_deleted format filled with the moderate_reply string.
                val isLastReplyRemove: Boolean =
                    lastFeed?.moderationResult != null && lastFeed.moderationResult?.status == "removed"
                val removeLayout = lastReplyLayout.removePostLayout2
                val lastCommentLayout = lastReplyLayout.lastCommentLayout
                if (isLastReplyRemove) {
                    lastCommentLayout.hide()
                    removeLayout.show()
                    val deletedString =
                        lastReplyLayout.root.context.getString(
                            R.string.is_deleted, lastReplyLayout.root
                                .context.getString(R.string.moderate_reply)
                        )
                    lastReplyLayout.removedText.text = deletedString
                } else {
                    lastCommentLayout.show()
                    removeLayout.hide()
                }
            } else {
                // With no recent comments, or in timeline mode, only lastreplyparentlayout is
                // hidden.
                lastReplyLayout.lastreplyparentlayout.hide()
            }
        }


        // Without a valid feedId, the comment and like actions are disabled and the postingComment
        // indicator shows. The flag is also passed to bindMediaFiles.
        var ishasValidId = false
        if (CoreUtils.isValidValue(data.feedId)) {
            binding.commentButton.isEnabled = true
            binding.likeParentLayout.isEnabled = true
            binding.postingComment.hide()
            ishasValidId = true
        } else {
            binding.commentButton.isEnabled = false
            binding.likeParentLayout.isEnabled = false
            binding.postingComment.show()
            ishasValidId = false
        }


        // The helper decides whether the failure layout shows for this post and listing type.
        FeedItemViews.bindPostStatus(data, binding.layoutCommentFailed,
                binding.imagesParentLayout, feedListingTypes)

        FeedItemViews.bindMediaFiles(binding.imagesParentLayout, binding.fileParentLayout, ishasValidId, data, position, callback)

        // The campaign card appears only for the "shared_social_campaign" variant. When
        // campaignStatus is 1, only the bottom bar is shown; any other status shows the full card.
        if (data.variant == "shared_social_campaign") {
            binding.linkPreviewCampaign.show()
            val campaignBinding = binding.campaignLayout
            if (data.campaignStatus == 1) {
                campaignBinding.linkMainLayout.hide()
                campaignBinding.bottomBar.root.show()
            } else {

                campaignBinding.linkMainLayout.show()
                campaignBinding.bottomBar.root.hide()
                val context = binding.root.context
                // The overlay drawable is tinted with the brand colour and used as the background
                // of all three has-shared badges.
                val overLayDrawable = DrawableUtils.getDrawable(context,
                        R.drawable.shared_overlay)
                overLayDrawable.tintDrawable(CoreUtils.getBrandColor())
                campaignBinding.hasSharedTwitter.background = overLayDrawable
                campaignBinding.hasSharedFacebook.background = overLayDrawable
                campaignBinding.hasSharedlinkedin.background = overLayDrawable
                val campaign = data.campaign

                // The share button is visible only when the isEmployeeAdvocacyEnabled preference
                // is true and the campaign is active.
                val isEmployeeAdvocacyEnabled = AppPreferences.preferences.getBoolean("isEmployeeAdvocacyEnabled", false)
                if (isEmployeeAdvocacyEnabled) {
                    if (campaign?.isActive == true) {
                        campaignBinding.shareCampaignButton.show()
                    } else {
                        campaignBinding.shareCampaignButton.hide()
                    }


                } else {
                    campaignBinding.shareCampaignButton.visibility = View.GONE
                }

                // Each of fb, tw and ln is handled the same way. A missing network hides its
                // layout. A present one shows its share count, plus its badge when hasShared is
                // true. When networks is null, none of the three layouts are touched.
                val networks: Networks? = campaign?.networks
                if (networks != null) {
                    if (networks.fb != null) {
                        val fb: Network? = networks.fb
                        campaignBinding.facebookCount.text = fb?.shareCount.toString()
                        campaignBinding.facebookLayout.show()
                        if (networks.fb?.hasShared == true) {
                            campaignBinding.hasSharedFacebook.show()
                        } else {
                            campaignBinding.hasSharedFacebook.hide()
                        }
                    } else {
                        campaignBinding.facebookLayout.hide()
                    }

                    if (networks.tw != null) {
                        val tw: Network? = networks.tw
                        campaignBinding.twitterCount.text = tw?.shareCount?.toString()
                        campaignBinding.twitterLayout.show()
                        if (networks.tw?.hasShared == true) {
                            campaignBinding.hasSharedTwitter.show()
                        } else {
                            campaignBinding.hasSharedTwitter.hide()
                        }
                    } else {
                        campaignBinding.twitterLayout.hide()
                    }

                    if (networks.ln != null) {
                        val ln: Network? = networks.ln
                        campaignBinding.linkedinCount.text = ln?.shareCount.toString()
                        campaignBinding.linkedinLayout.show()
                        if (networks.ln?.hasShared == true) {
                            campaignBinding.hasSharedlinkedin.show()
                        } else {
                            campaignBinding.hasSharedlinkedin.hide()
                        }
                    } else {
                        campaignBinding.linkedinLayout.hide()
                    }
                }

                if (campaign?.urlPreview != null) {
                    val urlPreview: UrlPreview? = campaign.urlPreview
                    try {
                        campaignBinding.noImageCampaignParent.hide()
                        campaignBinding.linkLayoutCampaignParent.show()
                        campaignBinding.campaignUrlText.text = URL(campaign.campaignUrl).host.replace("WWW.".toRegex(), "") + ""
                        campaignBinding.linkLayoutCampaignParent.tag = campaign.campaignUrl
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ErrorLogger.logException(e)
                        campaignBinding.campaignUrlText.text = ""
                        campaignBinding.linkLayoutCampaignParent.tag = ""
                    }

                    // The click listener receives the preview, action code 6, the binding and the
                    // context.
                    campaignBinding.linkLayoutCampaignParent.setOnClickListener(ActionClickListener(urlPreview, 6, binding, context))

                    // With a title, the text block and URL text sit at the bottom. Without one,
                    // they sit at the top, and the block gets a 5-pixel top margin. All margins
                    // here are raw pixels, not dp.
                    if (CoreUtils.isValidValue(urlPreview?.title)) {
                        campaignBinding.linkTitleCampaign.show()
                        campaignBinding.linkTitleCampaign.text = urlPreview?.title

                        val layoutParamsUrlParent = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        layoutParamsUrlParent.gravity = Gravity.BOTTOM
                        campaignBinding.campaignTextLayout.setLayoutParams(layoutParamsUrlParent)

                        val layoutParamsUrlTitle = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        layoutParamsUrlTitle.gravity = Gravity.BOTTOM
                        layoutParamsUrlTitle.setMargins(10, 0, 5, 0)
                        campaignBinding.campaignUrlText.setLayoutParams(layoutParamsUrlTitle)

                    } else {

                        campaignBinding.linkTitleCampaign.hide()
                        campaignBinding.linkTitleCampaign.text = ""

                        val layoutParamsUrlParent = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        layoutParamsUrlParent.gravity = Gravity.TOP
                        layoutParamsUrlParent.setMargins(0, 5, 0, 0)
                        campaignBinding.campaignTextLayout.setLayoutParams(layoutParamsUrlParent)

                        val layoutParamsUrlTitle = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        layoutParamsUrlTitle.gravity = Gravity.TOP
                        layoutParamsUrlTitle.setMargins(10, 0, 5, 0)
                        campaignBinding.campaignUrlText.setLayoutParams(layoutParamsUrlTitle)
                    }

                    // A valid thumbnail is loaded with callback flag 0. When neither thumbnail nor
                    // title is valid, the placeholder is shown only if urlPreview.url is valid;
                    // with no url, the image views keep their previous state. When a title exists
                    // but no thumbnail, the placeholder is shown.
                    if (!CoreUtils.isValidValue(urlPreview?.thumbnailUrl) && !CoreUtils.isValidValue(urlPreview?.title)) {
                        if (CoreUtils.isValidValue(urlPreview?.url)) {
                            if (CoreUtils.isValidValue(urlPreview?.thumbnailUrl)) {
                                PicassoProvider.getPicasso().load(AppUtils.normalizeUrl(urlPreview?.thumbnailUrl ?: ""))
                                        .into(campaignBinding.linkImagePreviewCampaign, CampaignImageCallback(binding,1))
                            } else {
                                campaignBinding.linkImagePreviewCampaign.hide()
                                campaignBinding.placeholderlinkPreviewCampaign.show()
                            }
                        }
                    } else if (CoreUtils.isValidValue(urlPreview?.thumbnailUrl)) {
                        PicassoProvider.getPicasso()
                                .load(AppUtils.normalizeUrl(urlPreview?.thumbnailUrl ?: ""))
                                .into(campaignBinding.linkImagePreviewCampaign, CampaignImageCallback(binding,0))
                    } else {
                        campaignBinding.linkImagePreviewCampaign.hide()
                        campaignBinding.placeholderlinkPreviewCampaign.show()
                    }
                } else {
                    // With no preview, the no-image block gets a brand-coloured rounded rectangle
                    // with a 1dp stroke and 4dp corners. Type 0 and shape 0 are GradientDrawable's
                    // linear gradient and rectangle. The eight radii are an x and y value for each
                    // of the four corners.
                    campaignBinding.noImageCampaignParent.show()
                    campaignBinding.linkLayoutCampaignParent.hide()
                    val shapeDrawable = GradientDrawable()
                    shapeDrawable.gradientType = 0
                    shapeDrawable.setStroke(AppUtils.dpToPx(1f), CoreUtils.getBrandColor())
                    val radius: Float = AppUtils.dpToPx(4f).toFloat()
                    shapeDrawable.setCornerRadii(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
                    shapeDrawable.shape = 0
                    shapeDrawable.setColor(CoreUtils.getBrandColor())
                    campaignBinding.noImageCampaignParent.background = shapeDrawable
                }

                // The share button is restyled on every bind with a brand-coloured outline and
                // text. Its click posts a ShareEvent that carries the campaign as both sharedData
                // and data.
                val shareCampaign = campaignBinding.shareCampaignButton
                val shapeDrawableShare = DrawableFactory.createShapeDrawable(0)
                shapeDrawableShare.setStroke(AppUtils.dpToPx(1f), CoreUtils.getBrandColor())
                val radiusShare: Float = AppUtils.dpToPx(4f).toFloat()
                shapeDrawableShare.setCornerRadii(floatArrayOf(radiusShare, radiusShare, radiusShare, radiusShare, radiusShare, radiusShare, radiusShare, radiusShare))
                shareCampaign.setBackground(shapeDrawableShare)
                shareCampaign.setTextColor(CoreUtils.getBrandColor())
                // The home screen of either shell opens the campaign's share screen on this event (sfcore reads shouldShare/sharedData).
                shareCampaign.setOnClickListener { bus.EventBus.getInstance().post(events.ShareEvent(shouldShare = true, sharedData = campaign, share = true, data = campaign)) }

            }
        } else {
            // Other variants hide the campaign card entirely.
            binding.linkPreviewCampaign.hide()
        }


        FeedItemViews.bindProfileHeader(data, binding, isSharedContent, sharedSpanClickInterface, feedListingTypes)

        // Replace the post with a "removed" notice when moderation removed it
        val rootView = binding.root.context
        // The removal check runs last so it overrides earlier visibility. It hides the author row,
        // the like bar and the body text. Group items use removePostLayout3 and removedGroupText,
        // while others use removePostLayout and removedText. Both use the is_deleted format with a
        // locale-lowercased post label.
        val moderationResult = data.moderationResult
        val isPostRemoved = moderationResult != null && moderationResult.status == "removed"

        val userLayout = binding.userLayout
        val removePostLayout = binding.removePostLayout
        val removePostLayoutPost = binding.removePostLayout3

        if (isPostRemoved) {
            userLayout.hide()
            binding.likeParentLayout.hide()
            binding.commentTextView.hide()
            if (data.isGroupContentItem) {
                removePostLayoutPost.show()
                removePostLayout.hide()
                val deletedString: String = rootView.getString(R.string.is_deleted,
                        CoreUtils.toLowerLocale(rootView.getString(R.string.post)))
                binding.removedGroupText.text = deletedString
            } else {
                removePostLayoutPost.hide()
                removePostLayout.show()
                val deletedString: String =
                        rootView.getString(R.string.is_deleted, CoreUtils.toLowerLocale(rootView.getString(R.string.post)))
                binding.removedText.text = deletedString
            }
        } else {
            // A post that was not removed gets its author row and like bar back. The body text
            // keeps the visibility decided earlier from textHtml.
            userLayout.show()
            binding.likeParentLayout.show()
            removePostLayout.hide()
            removePostLayoutPost.hide()
        }
    }
}
