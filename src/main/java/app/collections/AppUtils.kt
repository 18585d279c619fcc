/*
 * Declares six abstract suspend handlers for events, effects, actions, data loading and URIs, and
 * keeps a set of static helpers in the companion object. The helpers tint and clear text views,
 * place badges, toggle feed flags, and gate Log calls by a shared logLevel. They also cut strings
 * to a byte budget, find or start a loader thread whose context class loader is cached, build
 * search-filter JSON from AppSettings flags, launch an image chooser, keep an RSA-wrapped AES key
 * in SharedPreferences, and rewrite inline image tags in HTML. Mutable state shared between calls
 * lives in companion vars: logLevel, cameraAllowed, and the cached loader with its thread. Several
 * helpers call each other: attachDrawable sets bounds first, startImagePicker gets its capture URI
 * from createPickImageUri, and getOrCreateAesKey wraps keys through encryptWithRsa, both of which
 * need a "crypto" private key entry.
 */
package app.collections

import com.google.android.material.badge.BadgeDrawable
import core.ErrorEventBus
import core.ErrorEvent
import V.DrawableTintUtils
import events.Action
import events.Effect
import events.Event
import app.ui.decoration.TypefaceCache
import app.deeplink.IntentFactory
import app.events2.AppSettings

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.Parcelable
import android.os.StrictMode
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.InputEvent
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.bugfender.sdk.n0_2
import com.google.gson.JsonArray
import com.mixpanel.android.mpmetrics.SuperPropertyUpdate
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.ContentImage

import dagger.MembersInjector

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.charset.Charset
import java.security.KeyStore
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.SecretKeySpec


import org.jsoup.Jsoup
import org.jsoup.helper.Validate
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.select.Elements
import org.jsoup.select.NodeTraversor
import org.jsoup.select.NodeVisitor
import org.jsoup.select.QueryParser

/**
 * The class declares SuperPropertyUpdate and MembersInjector<AppUtils> as supertypes but defines
 * none of their members, so any abstract members they carry must come from concrete subclasses
 * along with the six handlers below.
 */
abstract class AppUtils : SuperPropertyUpdate, MembersInjector<AppUtils> {
    /**
     * Every handler is a suspend function returning Any?, so it can only be called from a
     * coroutine or another suspend function, and callers must cast or ignore the result.
     */
    abstract suspend fun handleEvent(event: Event): Any?
    abstract suspend fun handleEffect(event: Effect): Any?
    abstract suspend fun loadData(): Any?
    abstract suspend fun onUriSelected(iUriInputEvent: Uri): Any?
    abstract suspend fun onUriInputEvent(iUriInputEvent: Uri, inputEvent: InputEvent): Any?
    abstract suspend fun handleAction(action: Action): Any?

    companion object {
        // The drawable is looked up by raw resource id and tinted through DrawableTintUtils only
        // when the lookup succeeds; if it returns null, the null is still passed on and the
        // right-hand slot is simply emptied.
        fun CustomTextView_Semibold.tintCompoundDrawable (color: Int) {
            // end drawable, tinted with the given color
            var drawableLeft = ContextCompat.getDrawable(
                this.context, 2131231105
            )
            if (drawableLeft != null) {
                DrawableTintUtils.applyTint(drawableLeft, color )
            }

            // The third argument is the right slot; passing null for left, top and bottom also
            // removes any drawables that were already in those slots.
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft, null);
        }



        // The view's drawing rectangle is in the view's own coordinates and includes its scroll
        // offset. The badge is then asked to recompute its position against the view, with null as
        // the second argument.
        fun setDrawableBounds(
            drawable: BadgeDrawable,
            view: View
        ) {
            val drawingRect = Rect()
            view.getDrawingRect(drawingRect)
            drawable.setBounds(drawingRect)
            drawable.updateBadgeCoordinates(view, null)
        }

        // Shows the drawable as foreground of its parent layout, or in the view's overlay when it has none.
        fun attachDrawable(
            drawable: BadgeDrawable,
            view: View
        ) {
            // Bounds and coordinates are set before the drawable is handed to a host, so whichever
            // host receives it, the parent's foreground or the view's overlay, draws it at its
            // computed position.
            setDrawableBounds(drawable, view)
            val parent = drawable.customBadgeParent
            if (parent != null) {
                // setForeground replaces whatever foreground drawable the parent already had.
                parent.setForeground(drawable)
            } else {
                view.overlay.add(drawable)
            }
        }

        // SRC_IN keeps each drawable's shape (its alpha) and fills it with the solid color; empty
        // slots in compoundDrawables are null and are skipped.
        fun AppCompatTextView.setCompoundDrawableColorFilter(color: Int) {
            compoundDrawables.forEach {
                it?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }


        // Returns a new Feed built with copy and leaves the argument untouched, unlike toggleLike,
        // which changes its argument in place and returns nothing.
        fun toggleFavourite(feed: Feed): Feed {
            return feed.copy(isFavourite = !feed.isFavourite)
        }

        // Example with reactions ["like"] and reactionCount 3: "like" is removed, liked becomes
        // false and the count becomes 3 - 1 = 2; a count of 0 stays 0. Without "like", the list
        // gains it, liked becomes true and 3 becomes 4. If reactions is null, contains yields null
        // rather than true, so the else branch runs: the add is skipped, but liked still becomes
        // true and the count still rises.
        fun toggleLike(feed: Feed) {
                if(feed?.reactions?.contains("like") == true){
                    feed?.reactions?.remove("like")
                    feed.liked = false
                    feed?.reactionCount?.let { totalLikes ->
                        if(totalLikes > 0) {
                            feed?.reactionCount = totalLikes - 1
                        }
                    }
                } else {
                    feed?.reactions?.add("like")
                    feed?.liked = true
                    feed?.reactionCount?.let { totalLikes ->
                        feed?.reactionCount = totalLikes +1
                    }
                }
        }

        var cachedVector: ImageVector? = null

        fun isSameValue(value: Int, anotherValue: Int): Boolean = value == anotherValue

        // Maps 1, 2 and 3 to "Clip", "Ellipsis" and "Visible"; any other number, including 0 and
        // negatives, gives "Invalid".
        fun getTextOverflowName(value: Int): String =
            if (isSameValue(value, 1)) "Clip" else if (isSameValue(
                    value, 2
                )
            ) "Ellipsis" else if (isSameValue(value, 3)) "Visible" else "Invalid"

        fun logWarning(tag: String, msg: String) {
            if (isLogEnabled(Log.WARN))
                Log.w(tag, msg)
        }

        fun logVerbose(tag: String, msg: String) {
            if (isLogEnabled(Log.VERBOSE))
                Log.v(tag, msg)
        }

        fun logDebug(tag: String, msg: String) {
            if (isLogEnabled(Log.DEBUG))
                Log.d(tag, msg)
        }

        fun logError(tag: String, msg: String) {
            if (isLogEnabled(Log.ERROR))
                Log.e(tag, msg)
        }

        fun logErrorWithThrowable(tag: String, msg: String, t: Throwable) {
            if (isLogEnabled(Log.ERROR))
                Log.e(tag, msg, t)
        }

        // A message passes when its priority is at or above logLevel. Log priorities rise from
        // VERBOSE (2) through DEBUG (3), INFO (4) and WARN (5) to ERROR (6), so with the default
        // WARN, logWarning and both error helpers print while logDebug and logVerbose stay silent.
        fun isLogEnabled(level: Int): Boolean {
            return logLevel <= level
        }

        // Process-wide and writable at runtime: setting Log.VERBOSE lets all five helpers print,
        // and any value above Log.ERROR silences them all.
        var logLevel: Int = Log.WARN

        // The font file comes from TypefaceCache by name: the Medium file when isMedium is true,
        // the Regular file otherwise, including when the argument is left at its default.
        fun CustomTextView_Semibold.setRobotoTypeface(isMedium: Boolean = false) {
            val typeface =
                if (isMedium) TypefaceCache.getTypeface("Roboto-Medium.ttf") else TypefaceCache.getTypeface(
                    "Roboto-Regular.ttf"
                )
            setTypeface(typeface)
        }

        // Assigns an empty string rather than null, so the view keeps a non-null, empty text.
        fun AppCompatTextView.clearTextView() {
            if (text != null) {
                text = ""
            }
        }

        // Empties the existing Editable in place instead of assigning a new text object; a null
        // text does nothing.
        fun EditText.clearEditText() {
            text?.clear()
        }

        // For dips, applyDimension multiplies by the display density and toInt truncates toward
        // zero: at density 2.625, 10 dp gives 26.25, returned as 26.
        fun dpToPx(dp: Int, context: Context): Int {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                context.resources.displayMetrics
            ).toInt()
        }

        // Walks the cause links from the given throwable. The set's add returns false for a
        // throwable already seen, which ends the loop, so a cycle where A is caused by B and B by
        // A yields [A, B] instead of looping forever. mutableSetOf keeps insertion order, so the
        // list runs from the outermost throwable inward.
        fun getCauseChain(throwable: Throwable): List<Throwable> {
            val causeChain = mutableSetOf<Throwable>()
            var currentThrowable: Throwable? = throwable
            while (currentThrowable != null && causeChain.add(currentThrowable)) {
                currentThrowable = currentThrowable.cause
            }
            return causeChain.toList()
        }

        // Builds a prefix of value whose size in the default charset stays within MAX_BLOCK_SIZE
        // minus the ellipsis bytes, then appends the ellipsis. value must be non-null; both
        // branches apply !! to it.
        fun truncateWithEllipsis(value: String?): String? {
            val ellipsis = "…"
            // In UTF-8 the ellipsis takes 3 bytes, so the budget becomes 64512 - 3 = 64509 bytes.
            val ellipsisSize = ellipsis.toByteArray(Charset.defaultCharset()).size

            val builder = StringBuilder()
            var utf8Length = 0

            var length: Int
            // The per-character count runs only when the default charset's display name is exactly
            // "UTF-8"; any other charset uses the ratio estimate in the else branch.
            if (Charset.defaultCharset().displayName() == "UTF-8") {
                length = MAX_BLOCK_SIZE - ellipsisSize
                var truncated: String = value!!
                // Iterate through the string of UTF-8 chars and count bytes.
                var i = 0
                while (i < value.length) {
                    val c = value[i]
                    val charBytes: Int
                    // Char codes up to 127 count 1 byte, up to 2047 count 2, codes 55296..57343
                    // count 4 and also consume the next char, and everything else counts 3. For
                    // example, "aé" counts 1 + 2 = 3 bytes.
                    if (c.code <= 127) {
                        charBytes = 1
                    } else if (c.code <= 2047) {
                        charBytes = 2
                    } else if (c.code in 55296..57343) {
                        charBytes = 4
                    } else {
                        charBytes = 3
                    }

                    // If adding the current character exceeds the maximum desired size, truncate.
                    if (utf8Length + charBytes > length) {
                        // The char that would overflow the budget and everything after it are
                        // dropped. If the loop ends without breaking, truncated keeps the whole
                        // value.
                        truncated = value.substring(0, i)
                        break
                    }
                    utf8Length += charBytes
                    // After a 4-byte entry, i moves forward by two, so the cut made by substring
                    // never falls between those two chars.
                    i++
                    if (charBytes == 4) {
                        // If character takes 4 bytes, then it has 1 extra char.
                        i++
                    }
                }
                builder.append(truncated)
            } else {
                // truncateLength scales the char count by the budget over the encoded byte count
                // (plus n0_2.a), giving a starting prefix that the loop below then shortens.
                length = MAX_BLOCK_SIZE - ellipsisSize
                // Estimate where to truncate based on ratio of encoded bytes vs char count.
                var truncateLength =
                    Math.round((length.toDouble() * value!!.length).toDouble() /
                            (value.toByteArray(Charset.defaultCharset())
                                .size + n0_2.a)).toInt()
                var currentStr = value.substring(0, truncateLength)
                // Gradually remove one char at a time until there's few enough bytes.
                while (n0_2.a(currentStr) > length) {
                    truncateLength = currentStr.length - 1
                    currentStr = value.substring(0, truncateLength)
                }
                builder.append(currentStr)
            }
            // Both branches end here, so the returned string always ends with the ellipsis.
            builder.append(ellipsis)
            return builder.toString()
        }

        // 63 * 1024 = 64512 bytes, the budget shared by both truncation branches.
        private const val MAX_BLOCK_SIZE = 63 * 1024

        // Returns null when getSystemService throws a RuntimeException or returns something that
        // is not an ActivityManager, so callers must handle null.
        fun getActivityManager(context: Context): ActivityManager? {
            return try {
                (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            } catch (_: RuntimeException) {
                null
            }
        }

        // Stays null until getDynamiteClassLoader reads a non-null loader from its thread. A null
        // read is stored as null, so later calls read the thread's context class loader again.
        var cachedClassLoader: ClassLoader? = null

        // Once set to a thread it is never cleared here, so the thread-group search runs only
        // while no loader thread has been found or made.
        var loaderThread: Thread? = null

        // @Synchronized on the companion makes concurrent callers take turns. The order is: the
        // cached loader if present; otherwise find or create a "GmsDynamite" thread inside a
        // "dynamiteLoader" group, then read that thread's context class loader and cache it. Null
        // comes back when the main thread has no group, when enumeration throws SecurityException
        // (the search is retried on the next call), or while the thread's context loader is null.
        @Synchronized
        fun getDynamiteClassLoader(): ClassLoader? {
            var result: ClassLoader? = null
            if (cachedClassLoader == null) {
                if (loaderThread == null) {
                    // The main looper thread's group is the parent that is searched for a group
                    // named "dynamiteLoader"; a null group leaves loaderThread null.
                    val mainThreadGroup = Looper.getMainLooper().thread.threadGroup
                    loaderThread = if (mainThreadGroup == null) {
                        null
                    } else {
                        // Check for existing GmsDynamite thread
                        synchronized(Void::class.java) {
                            var dynamiteThread: Thread? = null
                            try {
                                // The arrays are sized from active counts taken just before
                                // enumerate. Slots that enumerate leaves unfilled stay null, and
                                // the it?.name checks skip them.
                                val threadGroupMax = (mainThreadGroup as ThreadGroup?)!!.activeGroupCount()
                                val threadGroups = arrayOfNulls<ThreadGroup>(threadGroupMax)
                                mainThreadGroup.enumerate(threadGroups)
                                var dynamiteThreadGroup =
                                    threadGroups.take(threadGroupMax)
                                        .firstOrNull { it?.name == "dynamiteLoader" }
                                // The new group is created under mainThreadGroup, so the next
                                // search finds it by name.
                                if (dynamiteThreadGroup == null) {
                                    dynamiteThreadGroup =
                                        ThreadGroup(mainThreadGroup, "dynamiteLoader")
                                }
                                val threadMax = dynamiteThreadGroup.activeCount()
                                val threads = arrayOfNulls<Thread>(threadMax)
                                dynamiteThreadGroup.enumerate(threads)
                                dynamiteThread = threads.take(threadMax)
                                    .firstOrNull { it?.name == "GmsDynamite" }
                                // A newly created thread starts with a null context class loader,
                                // so reading it below gives null unless the loader is set after
                                // start.
                                if (dynamiteThread == null) {
                                    dynamiteThread = DynamiteLoaderThread(dynamiteThreadGroup)
                                    dynamiteThread.contextClassLoader = null
                                    dynamiteThread.start()
                                }
                            } catch (e: SecurityException) {
                                Log.w(
                                    "DynamiteLoaderV2CL",
                                    "Failed to enumerate thread/threadgroup ${e.message}"
                                )
                            }
                            dynamiteThread
                        }
                    }
                }
                if (loaderThread != null) {
                    // Reads the context class loader while holding the thread object's lock; a
                    // SecurityException is logged and leaves result null.
                    synchronized(loaderThread!!) {
                        try {
                            result = loaderThread!!.contextClassLoader
                        } catch (e: SecurityException) {
                            Log.w(
                                "DynamiteLoaderV2CL",
                                "Failed to get thread context classloader ${e.message}"
                            )
                        }
                    }
                    cachedClassLoader = result
                } else {
                    result = null //No separate thread created
                }
            } else {
                result = cachedClassLoader
            }
            return result
        }


        // Returns a JSON array string of content-type keys in a fixed order. Example: with people
        // shown, rich text on, rss false and recognition off, the array holds 9 + 4 + 9 + 4 = 26
        // keys. With rss true it holds 32, adding one site key, three people keys, one page key
        // and one rich-text site key.
        fun buildSearchFilterJson(rss:Boolean): String {

            val mainJSONArray = JsonArray()


            mainJSONArray.add("video_media")
            mainJSONArray.add("image_media")
            mainJSONArray.add("audio_media")
            mainJSONArray.add("default_site_categories")
            mainJSONArray.add("custom_sites")
            mainJSONArray.add("custom_links")
            mainJSONArray.add("custom_content")
            mainJSONArray.add("from_category_content")
            mainJSONArray.add("latest_popular_content")
            // The people keys are left out whenever isPeopleHiddenForNonEmployee() returns true;
            // the same check gates the site people keys in the rss branch.
            if (!AppSettings.isPeopleHiddenForNonEmployee()) {
                mainJSONArray.add("people")
                mainJSONArray.add("celebrations_people")
                mainJSONArray.add("new_hires_people")
                mainJSONArray.add("custom_people")
            }
            mainJSONArray.add("intranet_files")
            mainJSONArray.add("googledrive_files")
            mainJSONArray.add("box_files")
            mainJSONArray.add("dropbox_files")
            mainJSONArray.add("onedrive_files")
            mainJSONArray.add("sharepoint_files")
            mainJSONArray.add("custom_campaigns")
            mainJSONArray.add("latest_popular_campaigns")
            mainJSONArray.add("standard_rss")
            // The pref defaults to true, so when "is_rich_text_enabled" is missing the four
            // rich-text keys are added.
            if (AppSettings.mainPrefs.getBoolean("is_rich_text_enabled", true)) {
                mainJSONArray.add("standard_facebook")
                mainJSONArray.add("standard_twitter")
                mainJSONArray.add("iframe_html")
                mainJSONArray.add("text_html")
            }

            if (rss) {
                mainJSONArray.add("standard_site_about")
                if (!AppSettings.isPeopleHiddenForNonEmployee()) {
                    mainJSONArray.add("site_members_people")
                    mainJSONArray.add("site_followers_people")
                    mainJSONArray.add("site_managers_people")
                }
                mainJSONArray.add("standard_page_categories")
                if (AppSettings.mainPrefs.getBoolean("is_rich_text_enabled", true)) {
                    mainJSONArray.add("standard_site_info")
                }
            } else {
                // The recognition keys need the hub flag, the "isNEEnabled" pref (default false)
                // and a ready user all at once, and they are only considered when rss is false.
                val isNEEnabled = AppSettings.mainPrefs.getBoolean("isNEEnabled", false)
                if (AppSettings.isRecognitionHubEnabled() && isNEEnabled && AppSettings.isRecognitionUserReady()) {
                    mainJSONArray.add("nominations_recognition")
                    mainJSONArray.add("recent_activity_recognition")
                }
            }
            return mainJSONArray.toString()
        }

        // Returns 0 for a null list instead of throwing; otherwise returns the list's size.
        fun sizeOf(list: ArrayList<*>?): Int {
            return if (list != null && !list.isEmpty()) list.size else 0
        }

        fun sizeOfList(list: List<*>?): Int {
            return if (list != null && !list.isEmpty()) list.size else 0
        }

        // Returns a JsonArray object, not a string, made of two-element [type, subtype] arrays
        // such as ["media","video"]. Twenty-one pairs are always present, and the first three
        // people pairs are added with no settings check. Rich text adds 4 pairs, plus 2
        // recognition pairs when rss is false, and rss true adds 5 site pairs: 27 pairs with rich
        // text on and rss false, 30 with rss true.
        fun buildSearchTypeFilters(rss: Boolean): JsonArray {
            val filterJSONArray = JsonArray()

            val peopleSubArray = JsonArray()
            peopleSubArray.add("people")
            peopleSubArray.add("new_hires")
            filterJSONArray.add(peopleSubArray)
            val celebrationsSubArray = JsonArray()
            celebrationsSubArray.add("people")
            celebrationsSubArray.add("celebrations")
            filterJSONArray.add(celebrationsSubArray)

            val customPeopleSubArray = JsonArray()
            customPeopleSubArray.add("people")
            customPeopleSubArray.add("custom")
            filterJSONArray.add(customPeopleSubArray)

            val mediavideoSubArray = JsonArray()
            mediavideoSubArray.add("media")
            mediavideoSubArray.add("video")
            filterJSONArray.add(mediavideoSubArray)
            val mediaimageSubArray = JsonArray()
            mediaimageSubArray.add("media")
            mediaimageSubArray.add("image")
            filterJSONArray.add(mediaimageSubArray)
            val customLinkssSubArray = JsonArray()
            customLinkssSubArray.add("links")
            customLinkssSubArray.add("custom")
            filterJSONArray.add(customLinkssSubArray)
            val defaultSiteCategorySubArray = JsonArray()
            defaultSiteCategorySubArray.add("site_categories")
            defaultSiteCategorySubArray.add("default")
            filterJSONArray.add(defaultSiteCategorySubArray)
            val customSiteSubArray = JsonArray()
            customSiteSubArray.add("sites")
            customSiteSubArray.add("custom")
            filterJSONArray.add(customSiteSubArray)
            val customContentSubArray = JsonArray()
            customContentSubArray.add("content")
            customContentSubArray.add("custom")
            filterJSONArray.add(customContentSubArray)
            val fromCategoryContentSubArray = JsonArray()
            fromCategoryContentSubArray.add("content")
            fromCategoryContentSubArray.add("from_category")
            filterJSONArray.add(fromCategoryContentSubArray)
            val latestPopularContentSubArray = JsonArray()
            latestPopularContentSubArray.add("content")
            latestPopularContentSubArray.add("latest_popular")
            filterJSONArray.add(latestPopularContentSubArray)
            val customCampaignsSubArray = JsonArray()
            customCampaignsSubArray.add("social_campaign")
            customCampaignsSubArray.add("custom")
            filterJSONArray.add(customCampaignsSubArray)
            val latestterieslatestPopularCampaignsSubArray = JsonArray()
            latestterieslatestPopularCampaignsSubArray.add("social_campaign")
            latestterieslatestPopularCampaignsSubArray.add("latest_popular")
            filterJSONArray.add(latestterieslatestPopularCampaignsSubArray)
            val intranetFilesSubArray = JsonArray()
            intranetFilesSubArray.add("files")
            intranetFilesSubArray.add("intranet")
            filterJSONArray.add(intranetFilesSubArray)
            val onedriveFilesSubArray = JsonArray()
            onedriveFilesSubArray.add("files")
            onedriveFilesSubArray.add("onedrive")
            filterJSONArray.add(onedriveFilesSubArray)
            val sharepointFilesSubArray = JsonArray()
            sharepointFilesSubArray.add("files")
            sharepointFilesSubArray.add("sharepoint")
            filterJSONArray.add(sharepointFilesSubArray)
            val boxFilesSubArray = JsonArray()
            boxFilesSubArray.add("files")
            boxFilesSubArray.add("box")
            filterJSONArray.add(boxFilesSubArray)
            val dropboxFilesSubArray = JsonArray()
            dropboxFilesSubArray.add("files")
            dropboxFilesSubArray.add("dropbox")
            filterJSONArray.add(dropboxFilesSubArray)
            val googledriveFilesSubArray = JsonArray()
            googledriveFilesSubArray.add("files")
            googledriveFilesSubArray.add("googledrive")
            filterJSONArray.add(googledriveFilesSubArray)
            if (AppSettings.mainPrefs.getBoolean("is_rich_text_enabled", true)) {
                val standardFaceBookSubArray = JsonArray()
                standardFaceBookSubArray.add("facebook")
                standardFaceBookSubArray.add("standard")
                filterJSONArray.add(standardFaceBookSubArray)
                val standardTwitterSubArray = JsonArray()
                standardTwitterSubArray.add("twitter")
                standardTwitterSubArray.add("standard")
                filterJSONArray.add(standardTwitterSubArray)
                val iframeHTMLSubArray = JsonArray()
                iframeHTMLSubArray.add("html")
                iframeHTMLSubArray.add("iframe")
                filterJSONArray.add(iframeHTMLSubArray)
                val textHTMLSubArray = JsonArray()
                textHTMLSubArray.add("html")
                textHTMLSubArray.add("text")
                filterJSONArray.add(textHTMLSubArray)
                // The recognition pairs require both the rich-text pref and rss being false; no
                // other settings are consulted here.
                if (!rss) {
                    val recognitionNominationsSubArray = JsonArray()
                    recognitionNominationsSubArray.add("recognition")
                    recognitionNominationsSubArray.add("nominations")
                    filterJSONArray.add(recognitionNominationsSubArray)

                    val recognitionActivitySubArray = JsonArray()
                    recognitionActivitySubArray.add("recognition")
                    recognitionActivitySubArray.add("recent_activity")
                    filterJSONArray.add(recognitionActivitySubArray)
                }
            }
            // The rss and app_tile pairs come after the rich-text block, so their positions shift
            // by 4 or 6 depending on the flags.
            val standardRSSSubArray = JsonArray()
            standardRSSSubArray.add("rss")
            standardRSSSubArray.add("standard")
            filterJSONArray.add(standardRSSSubArray)
            val appTileSubArray = JsonArray()
            appTileSubArray.add("app_tile")
            appTileSubArray.add("standard")
            filterJSONArray.add(appTileSubArray)
            // These five site-scoped pairs, including three people pairs, are appended last and
            // only when rss is true.
            if (rss) {
                val siteAboutSubArray = JsonArray()
                siteAboutSubArray.add("site_about")
                siteAboutSubArray.add("standard")
                filterJSONArray.add(siteAboutSubArray)
                val siteMambersSubArray = JsonArray()
                siteMambersSubArray.add("people")
                siteMambersSubArray.add("site_members")
                filterJSONArray.add(siteMambersSubArray)
                val siteFollowersSubArray = JsonArray()
                siteFollowersSubArray.add("people")
                siteFollowersSubArray.add("site_followers")
                filterJSONArray.add(siteFollowersSubArray)
                val siteManagersSubArray = JsonArray()
                siteManagersSubArray.add("people")
                siteManagersSubArray.add("site_managers")
                filterJSONArray.add(siteManagersSubArray)
                val pageCategoriesSubArray = JsonArray()
                pageCategoriesSubArray.add("page_categories")
                pageCategoriesSubArray.add("standard")
                filterJSONArray.add(pageCategoriesSubArray)
            }
            return filterJSONArray
        }

        // A case-sensitive suffix check on the whole path: "a.jpg" gives true, "a.JPG" gives
        // false, and null gives false.
        fun isImageFile(file: File?): Boolean {
            if (file == null) {
                return false
            }
            return file.path.endsWith("jpeg") || file.path.endsWith("jpg") ||
                    file.path.endsWith("png") || file.path.endsWith("heic") ||
                    file.path.endsWith("gif")
        }

        // Each of these three returns true only for a non-null, non-empty argument; hasElements
        // takes any Collection, so it also covers what hasItems accepts.
        fun hasItems(list: ArrayList<*>?): Boolean {
            return list != null && !list.isEmpty()
        }

        fun hasElements(collection: Collection<*>?): Boolean {
            return collection != null && !collection.isEmpty()
        }

        fun hasEntries(map: Map<*, *>?): Boolean {
            return map != null && !map.isEmpty()
        }

        // Decides which single intent startImagePicker builds: true offers camera capture when
        // permitted, false offers the gallery picker.
        var cameraAllowed = false

        // Starts a chooser for result with request code 200. If cameraAllowed is true but CAMERA
        // is requested in the manifest and not granted, no intent is added, and a bare Intent()
        // becomes the chooser target.
        fun startImagePicker(activity: Activity) {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
            // chooser title string resource
            val title = activity.getString(2131953223)
            val cameraIntents = ArrayList<Intent>()

            val packageManager = activity.packageManager
            // Reads the app's own requested permissions. A NameNotFoundException is passed to
            // logException and treated as "not requested", which lets the camera path go ahead
            // without a permission check.
            val callCameraPermission: Boolean = try {
                val info: PackageInfo = packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS)
                val permissions = info.requestedPermissions
                permissions != null && permissions.any {
                    it.equals("android.permission.CAMERA", ignoreCase = true)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                com.google.firebase.b_2.logException(e)
                false
            }
            // The camera permission only has to be granted when the manifest requests it.
            if ((!callCameraPermission || ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) && cameraAllowed) {
                // The capture intent is told to write to the FileProvider URI, so the photo goes
                // to pickImageResult.jpg in the external cache, where the caller must read it.
                val outputFileUri = createPickImageUri(activity)
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                if (outputFileUri != null) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
                }

                cameraIntents.add(takePictureIntent)
            }
            // Image Picker Intent.
            if (!cameraAllowed) {
                val galleryIntent = Intent()
                galleryIntent.type = "image/*"
                galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                galleryIntent.action = Intent.ACTION_GET_CONTENT
                galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                cameraIntents.add(galleryIntent)
            }
            // The last intent becomes the chooser's target and is removed from the list, so it is
            // not offered a second time through EXTRA_INITIAL_INTENTS; with a single intent, that
            // extras array is empty.
            val chooserIntent = if (cameraIntents.isEmpty()) { Intent() } else {
                val lastIntent = cameraIntents[cameraIntents.size - 1]
                cameraIntents.removeAt(cameraIntents.size - 1)
                lastIntent
            }
            val chooser=Intent.createChooser(chooserIntent, title)
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(arrayOfNulls<Parcelable>(cameraIntents.size)))
            activity.startActivityForResult(chooser, 200)
        }

        // Always the same file name, so each capture overwrites the previous one. The authority is
        // the package name plus ".provider" and must match a declared FileProvider, or
        // getUriForFile throws IllegalArgumentException.
        fun createPickImageUri(activity: Context): Uri? {
            val image = File(
                activity.externalCacheDir,"pickImageResult.jpg",
            )
            return FileProvider.getUriForFile(
                activity, activity.applicationContext.packageName + ".provider", image
            )
        }

        // generate a secret key
        fun getOrCreateAesKey(keyStore: KeyStore, pref: SharedPreferences): SecretKeySpec {
            // The keystore must hold a PrivateKeyEntry with a certificate under this alias; a
            // missing or differently typed entry makes the cast to PrivateKeyEntry throw.
            val KEY_ALIAS = "crypto"

            // Once "ENCRYPTED_KEY" is stored, every call decrypts and returns the same AES key.
            // Removing that pref entry makes the next call generate a new one, and a stored key that
            // cannot be decrypted is replaced by a new one.
            var encryptedKeyB64 = pref.getString("ENCRYPTED_KEY", null)
            if (encryptedKeyB64 == null) {
                // no stored AES key yet, generate a key to use for encryption
                val key = ByteArray(16)
                val secureRandom = SecureRandom()
                secureRandom.nextBytes(key)
                // Any failure while wrapping or storing the new key is printed and rethrown, so no
                // key is returned and nothing is written.
                try {
                    //encrypting the key with our public key and encoding in base 64
                    encryptedKeyB64 =
                        Base64.encodeToString(
                            encryptWithRsa(
                                key, keyStore
                            ), Base64.DEFAULT
                        )
                    val edit = pref.edit()
                    edit.putString("ENCRYPTED_KEY", encryptedKeyB64)
                    // apply() writes to disk in the background but updates the in-memory prefs at
                    // once, so a call made right after this one reads the new value back.
                    edit.apply()
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
            // decrypting the key with our private key
            var aesKey: ByteArray? = null
            try {
                // Unwraps with the private key of the same "crypto" entry, reading the plaintext
                // byte by byte from a CipherInputStream; a 16-byte key wrapped by encryptWithRsa
                // comes back as 16 bytes.
                val encryptedKeyBytes = Base64.decode(encryptedKeyB64, Base64.DEFAULT)
                val privateKeyEntry = keyStore.getEntry(KEY_ALIAS, null) as KeyStore.PrivateKeyEntry
                val cipher = Cipher.getInstance(
                    "RSA/ECB/PKCS1Padding"
                )
                cipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.privateKey)
                val cipherInputStream = CipherInputStream(
                    ByteArrayInputStream(encryptedKeyBytes), cipher
                )
                val values = ArrayList<Byte>()
                var nextByte: Int
                while (cipherInputStream.read().also { nextByte = it } != -1) {
                    values.add(nextByte.toByte())
                }
                aesKey = ByteArray(values.size)
                for (i in aesKey.indices) {
                    aesKey[i] = values[i]
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val event = ErrorEvent(e)
                // Creates the ErrorEventBus instance lazily, checking again inside the class lock
                // before creating it.
                if (ErrorEventBus.instance == null) {
                    synchronized(ErrorEventBus::class.java) {
                        if (ErrorEventBus.instance == null) {
                            ErrorEventBus.instance = ErrorEventBus()
                        }
                    }
                }
                val bus = ErrorEventBus.instance
                // A failure while posting the event to the subject is printed and swallowed, so
                // the key replacement below still runs.
                try {
                    bus!!.subject.onNext(event)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
                aesKey = ByteArray(16).also { SecureRandom().nextBytes(it) }
                // A failure here, such as encryptWithRsa throwing, is not caught and propagates to
                // the caller.
                pref.edit().putString("ENCRYPTED_KEY",
                    Base64.encodeToString(encryptWithRsa(aesKey, keyStore), Base64.DEFAULT)).apply()
            }
            // The key length follows the number of decrypted bytes, which is 16 for keys this
            // method created.
            val secretKeySpec = SecretKeySpec(aesKey, "AES")
            return secretKeySpec
        }

        // encrypt the AES key with the public key of the "crypto" entry in the given KeyStore
        fun encryptWithRsa(
            input: ByteArray, keyStore: KeyStore
        ): ByteArray {
            // Encrypts with the public key from the entry's certificate. With PKCS#1 v1.5 padding,
            // RSA takes at most the modulus size in bytes minus 11, for example 245 bytes with a
            // 2048-bit key, which is plenty for a 16-byte AES key.
            val KEY_ALIAS = "crypto"
            val privateKeyEntry = keyStore.getEntry(KEY_ALIAS, null) as KeyStore.PrivateKeyEntry

            // encrypt with public key
            val cipher = Cipher.getInstance(
                "RSA/ECB/PKCS1Padding"
            )
            cipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.certificate.publicKey)
            val outputStream = ByteArrayOutputStream()
            val cipherOutputStream = CipherOutputStream(outputStream, cipher)
            cipherOutputStream.write(input)
            // close() runs the cipher's final step, which is when the RSA output is actually
            // written; reading outputStream before close would give an empty array.
            cipherOutputStream.close()
            return outputStream.toByteArray()
        }



        // For each inline image, every img[src] whose src (with whitespace removed) contains the
        // image's whitespace-free fileId is rewritten, provided imgFullURL passes
        // IntentFactory.isNotNullOrEmpty. The src becomes imgFullURL, the id becomes the trimmed
        // fileId, and an onClick calling openImage is added.
        fun embedInlineImages(
            html: String,
            inlineImages: List<ContentImage>
        ): String {
            val jsoupDoc: Document
            try {
                jsoupDoc = Jsoup.parse(html)
                // The whole document is searched again for each image, so an element already
                // rewritten for an earlier image is matched again, and its new src is tested
                // against the next fileId.
                for (inlineImage in inlineImages) {
                    jsoupDoc.javaClass
                    Validate.notEmpty("img[src]")
                    val evaluator = QueryParser.parse("img[src]")
                    Validate.notNull(evaluator)
                    val elementsVisited = Elements()
                    // The visitor collects matching elements in document order; the second lambda
                    // argument, the depth, is not used.
                    val traversor = NodeVisitor { node, _ -> if (node is Element && evaluator.matches(jsoupDoc, node)) elementsVisited.add(node) }
                    NodeTraversor.traverse(traversor, jsoupDoc)
                    for (ele in elementsVisited) {
                        val element = ele as Element
                        val url = element.attr("src")
                        var fileFullId = inlineImage.fileId
                        if (fileFullId != null) {
                            // Example: a fileId " ab 12 " becomes "ab12" for matching, while the
                            // id attribute set below only gets trim(), giving "ab 12".
                            fileFullId = fileFullId.replace("\\s".toRegex(), "")
                        }
                        if (fileFullId != null) {
                            if (url.replace("\\s".toRegex(), "")
                                    .contains(fileFullId) && IntentFactory.isNotNullOrEmpty(
                                    inlineImage.imgFullURL
                                )
                            ) {
                                if (inlineImage.imgFullURL != null) {
                                    element.attr("src", inlineImage.imgFullURL)
                                    val trim = inlineImage.fileId?.trim()
                                    element.attr(
                                        "id",
                                        "$trim")
                                }
                                // escape the URL for the single-quoted script argument
                                val scriptUrl = inlineImage.imgFullURL
                                    ?.replace("\\", "\\\\")
                                    ?.replace("'", "\\'")
                                // Backslashes are doubled before quotes are escaped, so the
                                // backslash added in front of a quote is not doubled again: a'b
                                // becomes openImage('a\'b').
                                element.attr(
                                    "onClick",
                                    "openImage('" + scriptUrl + "')"
                                )
                            }
                        }
                    }
                }
                // Returns only the inner HTML of the body; the head and the html and body tags
                // themselves are not part of the result.
                return jsoupDoc.body().html()
            } catch (e: Exception) {
                // Any exception during parsing or rewriting yields an empty string, the same
                // result that empty input produces.
                e.printStackTrace()
                return ""
            }
        }
    }
}
