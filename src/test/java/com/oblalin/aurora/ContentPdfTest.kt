package com.oblalin.aurora

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.oblalin.aurora.commons.pdfviewer.PDFView
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 7 of the content detail: a PDF opens page by page, each page laid out by PdfPageLayout and rendered by RenderingHandler (PDFBox under the Pdfium stand-in). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContentPdfTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** A two-page PDF: page 1 black on its left half, page 2 black on its right half. */
    private fun twoPagePdf(file: File): File = PDDocument().use { doc ->
        listOf(0f, 100f).forEach { left ->
            val page = PDPage(PDRectangle(200f, 300f))
            doc.addPage(page)
            PDPageContentStream(doc, page).use { it.addRect(left, 0f, 100f, 300f); it.fill() }
        }
        doc.save(file)
        file
    }

    @Test
    fun aPdfAttachmentOpensPageByPage() {
        val activity = driver.launch(android.app.Activity::class.java)
        val pdf = PDFView(activity, null)
        activity.setContentView(pdf)
        pdf.load(twoPagePdf(File(activity.cacheDir, "handbook.pdf")))
        driver.await { pdf.width > 0 }
        // Pages fit the view's width, one under the other.
        val (w, page) = pdf.width to pdf.width * 3 / 2
        assertEquals(2, pdf.pageLayout.pageCount)
        assertEquals(2f * page, pdf.pageLayout.totalLength)
        val screen = Bitmap.createBitmap(w, 2 * page, Bitmap.Config.ARGB_8888)
        driver.await { pdf.draw(Canvas(screen)); screen.getPixel(w * 3 / 4, page * 3 / 2) == Color.BLACK }
        assertEquals(listOf(Color.BLACK, Color.WHITE, Color.WHITE, Color.BLACK), listOf(screen.getPixel(w / 4, page / 2),
            screen.getPixel(w * 3 / 4, page / 2), screen.getPixel(w / 4, page * 3 / 2), screen.getPixel(w * 3 / 4, page * 3 / 2)))
    }
}
