package androidx.compose.animation.core

import com.bugfender.sdk.D_2
import com.bugfender.sdk.`g1$c`

/**
 * The app's own helpers under this name: a DI module, and the parser of stored remote-log lines.
 */
class c0_2 {
    companion object {
        /** One stored log line as an entry; a blank line gives none. */
        @JvmStatic
        fun parseLogLine(line: String?): D_2? =
            if (line.isNullOrBlank()) null else D_2(`g1$c`.D, null, line)

        /** Binds a nomination post's card: the nominator's photo, labelled with the award's name. */
        @JvmStatic
        fun bindNominationCard(context: android.content.Context, picasso: com.squareup.picasso.Picasso,
              card: app.feed.binding.FeedNominationCardBinding,
              nomination: com.oblalin.aurora.commons.model.recognition.RecognitionNominationItem) {
            card.imageNominationPost.contentDescription = nomination.award?.awardName
            val img = nomination.author?.img
            if (!img.isNullOrBlank()) picasso.load(img).into(card.imageNominationPost)
        }
    }
}
