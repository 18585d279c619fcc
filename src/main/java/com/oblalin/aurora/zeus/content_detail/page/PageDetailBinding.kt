/*
 * Holds references to the page detail layout's views, looked up once when the binding is built.
 * They are sorted into small holder classes for the content, banner, info and pager areas, plus
 * top-level fields for the title, like, share, loader, album list and sentiment views. Every
 * holder searches from the same root, so the nesting only groups the fields and says nothing about
 * where the views sit in the tree. The companion inflate builds the layout without attaching it to
 * its parent, so the caller must attach the root.
 */
package com.oblalin.aurora.zeus.content_detail.page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.oblalin.aurora.R

/** Views of fragment_page_detail, grouped as the page detail reads them. */
class PageDetailBinding(val root: View) {
    /**
     * Groups the translation widgets with the web view that renders the page body, so code that
     * holds this section can reach both the translated text and the original body.
     */
    class TranslationSection(v: View) {
        val translatedTitle: TextView = v.findViewById(R.id.translated_title)
        val translatedBody: TextView = v.findViewById(R.id.translated_body)
        val toggleLabel: TextView = v.findViewById(R.id.toggle_label)
        val translationDivider: View = v.findViewById(R.id.translation_divider)
        val webView: WebView = v.findViewById(R.id.web_view)
    }
    class Footer(v: View) { val footerContainer: LinearLayout = v.findViewById(R.id.footer_container) }
    class Content(v: View) {
        val translationSection = TranslationSection(v)
        val footer = Footer(v)
    }
    class BannerLayout(v: View) {
        val shareBanner: TextView = v.findViewById(R.id.share_banner)
        val container: RelativeLayout = v.findViewById(R.id.banner_container)
    }
    class CreditLayout(v: View) { val unSplashTxt: TextView = v.findViewById(R.id.un_splash_txt) }
    class SourceLayout(v: View) { val sourceText: TextView = v.findViewById(R.id.source_text) }
    class InfoSection(v: View) {
        val creditLayout = CreditLayout(v)
        val sourceLayout = SourceLayout(v)
    }
    class PagerLayout(v: View) { val pageNumber: TextView = v.findViewById(R.id.page_number) }

    val content = Content(root)
    val bannerLayout = BannerLayout(root)
    val infoSection = InfoSection(root)
    val pagerLayout = PagerLayout(root)
    /** The like (with its count) and share controls. */
    val likeButton: android.widget.ImageView = root.findViewById(R.id.page_like)
    val likeCount: TextView = root.findViewById(R.id.page_like_count)
    val shareButton: android.widget.ImageView = root.findViewById(R.id.page_share)
    val loadingIndicator: ProgressBar = root.findViewById(R.id.loading_indicator)
    val title: TextView = root.findViewById(R.id.page_title)
    /** The photos and videos of an album. */
    val albumList: androidx.recyclerview.widget.RecyclerView = root.findViewById(R.id.album_list)
    /** The sentiment question and its answer options. */
    val sentimentQuestion: TextView = root.findViewById(R.id.sentiment_question)
    val sentimentOptions: androidx.recyclerview.widget.RecyclerView = root.findViewById(R.id.sentiment_options)

    companion object {
        // parent only supplies layout params and may be null; the root is returned without being
        // attached.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): PageDetailBinding =
            PageDetailBinding(inflater.inflate(R.layout.fragment_page_detail, parent, false))
    }
}
