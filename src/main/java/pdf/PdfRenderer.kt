/*
 * Declares a PDF renderer whose pages report their width and height in points and draw into a
 * Bitmap; Factory.open always returns one backed by Pdfium. The renderer holds one open document
 * until close. withPage opens a page, runs a block on it and closes the page, all while holding
 * the renderer's lock, so page work from different threads does not interleave.
 */
package pdf

import android.content.Context
import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import logging.Logger
import java.io.File
import java.io.IOException

abstract class PdfRenderer {
    abstract val pageCount: Int

    abstract fun openPage(index: Int): PdfPage

    abstract fun close()

    abstract class PdfPage {
        abstract val pageWidth: Int

        abstract val pageHeight: Int

        abstract fun renderTo(bitmap: Bitmap)

        abstract fun close()
    }

    /**
     * The lock is held for the whole block, so a slow render makes every other withPage caller
     * wait.
     */
    fun withPage(index: Int, lambda: (page: PdfPage) -> kotlin.Unit) {
        synchronized(this@PdfRenderer) {
            val page = openPage(index)
            lambda(page)
            page.close()
        }
    }

    companion object Factory {
        @Throws(IOException::class)
        fun open(context: Context, file: File) : PdfRenderer {
            return PdfiumRenderer(context, file)
        }
    }

    private class PdfiumRenderer @Throws(IOException::class) constructor(context: Context, file: File) : PdfRenderer() {
        private class PdfiumPage(
            private val pdfiumCore: PdfiumCore,
            private val document: PdfDocument,
            private val i: Int) : PdfPage() {
            init {
                // The page is opened in Pdfium when this object is built; close below releases
                // nothing, so only closing the document frees resources.
                pdfiumCore.openPage(document, i)
            }

            override val pageWidth: Int
                get() = pdfiumCore.getPageWidthPoint(document, i)

            override val pageHeight: Int
                get() = pdfiumCore.getPageHeightPoint(document, i)

            override fun renderTo(bitmap: Bitmap) {
                // Draws the whole page stretched to fill the bitmap, starting at its top-left
                // corner.
                pdfiumCore.renderPageBitmap(document, bitmap, i, 0, 0, bitmap.width, bitmap.height)
            }

            override fun close() { }

        }

        private val pdfiumCore: PdfiumCore
        private val document: PdfDocument

        init {
            Logger.info("Using Pdfium for document rendering")

            pdfiumCore = PdfiumCore(context)
            // Opening read-only in init means an unreadable file makes the constructor throw
            // IOException.
            val path = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            document = pdfiumCore.newDocument(path)
        }

        override fun close() {
            pdfiumCore.closeDocument(document)
        }

        override val pageCount: Int
            get() = pdfiumCore.getPageCount(document)

        override fun openPage(index: Int): PdfPage {
            return PdfiumPage(pdfiumCore, document, index)
        }
    }
}
