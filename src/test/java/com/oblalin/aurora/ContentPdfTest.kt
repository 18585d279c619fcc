/*
 * Builds a two-page PDF by hand and stores it as a file's content on the server. The test then
 * opens the file through an internal FileDetail link and checks the pixels that the file tab's
 * pdfView draws. Each page is 200 x 300, so every page is laid out 1.5 times as tall as the view
 * is wide. The test redraws until rendering has finished and then samples one point in each half
 * of each page.
 */
package com.oblalin.aurora

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import app.deeplink.IntentFactory
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A PDF file opened from its link shows page by page in its File tab, each page laid out by
 * PdfPageLayout and rendered by RenderingHandler (PDFBox under the Pdfium stand-in). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContentPdfTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** A two-page PDF (200 x 300 each): page 1 black on its left half, page 2 black on its right half. */
    private fun twoPagePdf(): String {
        // The objects are numbered 1 to 6 in list order: the catalog, the page tree, two pages,
        // and their two content streams. The operator `re f` fills a rectangle in the default
        // black.
        val bodies = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >>") +
            listOf(5, 6).map { "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] /Contents $it 0 R >>" } +
            listOf("0 0 100 300 re f", "100 0 100 300 re f").map { "<< /Length ${it.length} >>\nstream\n$it\nendstream" }
        val pdf = StringBuilder("%PDF-1.4\n")
        // Each object's offset is taken before it is appended; since the text is ASCII, the
        // character count equals the byte offset.
        val offsets = bodies.mapIndexed { i, body -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = pdf.length
        // The xref table has bodies.size + 1 = 7 entries, starting with the free entry for object
        // 0.
        pdf.append("xref\n0 ${bodies.size + 1}\n0000000000 65535 f \n")
        // Offsets are written as ten-digit, zero-padded numbers, the fixed width that xref entries
        // use.
        offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
        // startxref points at the xref keyword, whose position was recorded before the table was
        // written.
        return pdf.append("trailer\n<< /Size ${bodies.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n").toString()
    }

    @Test
    fun aPdfFileOpensPageByPage() {
        driver.server.store.list("files").add(JsonObject().apply {
            addProperty("id", "f-2p"); addProperty("title", "Handbook 2.pdf"); addProperty("fileExtension", "pdf"); addProperty("provider", "intranet")
            addProperty("url", "/files/f-2p/content"); addProperty("content", twoPagePdf())
        })
        // The client is switched online before sign-in so that the file request reaches the store.
        driver.online()
        val home = driver.signIn("ada@sfcore.example")
        IntentFactory.openInternalLink(home, """{"linkType":"Internal","landingView":"FileDetail","fileID":"f-2p","provider":"intranet"}""", false, false)
        val detail = driver.next() as FragmentActivity
        val file = driver.await { detail.supportFragmentManager.fragments.filterIsInstance<FileDetailFragment>().singleOrNull() }
        // The view must be laid out with a width above zero before the page layout can be
        // computed.
        val pdf = driver.await { file.fileTabFragment?.pdfView?.takeIf { it.isShown && it.width > 0 } }
        driver.await { pdf.pageLayout }
        // Pages fit the view's width, one under the other.
        val (w, page) = pdf.width to pdf.width * 3 / 2
        assertEquals(2, pdf.pageLayout.pageCount)
        // For example, a 1080-pixel-wide view gives pages 1620 pixels tall and a total length of
        // 3240.
        assertEquals(2f * page, pdf.pageLayout.totalLength)
        val screen = Bitmap.createBitmap(w, 2 * page, Bitmap.Config.ARGB_8888)
        // Redraws until the right half of page 2 shows black, which means both pages have been
        // rendered.
        driver.await { pdf.draw(Canvas(screen)); screen.getPixel(w * 3 / 4, page * 3 / 2) == Color.BLACK }
        assertEquals(listOf(Color.BLACK, Color.WHITE, Color.WHITE, Color.BLACK), listOf(screen.getPixel(w / 4, page / 2),
            screen.getPixel(w * 3 / 4, page / 2), screen.getPixel(w / 4, page * 3 / 2), screen.getPixel(w * 3 / 4, page * 3 / 2)))
    }
}
