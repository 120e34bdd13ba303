// Stand-in for com.shockwave.pdfium.PdfiumCore (pdfium-android: native code that can't run on the test
// JVM): the calls the app makes, rendering pages with Apache PDFBox (org.apache.pdfbox:pdfbox).
package com.shockwave.pdfium

import android.content.Context
import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import org.apache.pdfbox.Loader
import org.apache.pdfbox.io.RandomAccessReadBuffer
import org.apache.pdfbox.rendering.PDFRenderer
import java.awt.image.BufferedImage
import java.io.FileInputStream
import java.io.IOException

class PdfiumCore(context: Context) {

    @Throws(IOException::class)
    fun newDocument(fd: ParcelFileDescriptor): PdfDocument {
        val bytes = FileInputStream(fd.fileDescriptor).use { it.readBytes() }
        return PdfDocument(Loader.loadPDF(RandomAccessReadBuffer(bytes)), fd)
    }

    fun getPageCount(doc: PdfDocument): Int = doc.document.numberOfPages

    fun openPage(doc: PdfDocument, pageIndex: Int): Long {
        doc.document.getPage(pageIndex)
        return pageIndex.toLong()
    }

    /** Page width in PDF points (1/72 inch), as pdfium gives it. */
    fun getPageWidthPoint(doc: PdfDocument, index: Int): Int = doc.document.getPage(index).cropBox.width.toInt()

    fun getPageHeightPoint(doc: PdfDocument, index: Int): Int = doc.document.getPage(index).cropBox.height.toInt()

    /** Draws the page scaled to (width x height) at (startX, startY) of the bitmap. */
    fun renderPageBitmap(doc: PdfDocument, bitmap: Bitmap, pageIndex: Int, startX: Int, startY: Int, width: Int, height: Int) {
        val box = doc.document.getPage(pageIndex).cropBox
        // One scale serves both axes, so a page whose crop box ratio differs from width:height
        // fills only part of the area; pdfium stretches the page to width by height.
        val scale = minOf(width / box.width, height / box.height)
        val image: BufferedImage = PDFRenderer(doc.document).renderImage(pageIndex, scale)
        val w = minOf(image.width, width, bitmap.width - startX)
        val h = minOf(image.height, height, bitmap.height - startY)
        if (w <= 0 || h <= 0) return
        val pixels = image.getRGB(0, 0, w, h, null, 0, w)
        bitmap.setPixels(pixels, 0, w, startX, startY, w, h)
    }

    fun closeDocument(doc: PdfDocument) {
        doc.document.close()
        doc.fd.close()
    }
}
