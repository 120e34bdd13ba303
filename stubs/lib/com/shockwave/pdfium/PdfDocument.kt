// Stand-in for com.shockwave.pdfium.PdfDocument (see PdfiumCore.kt here): the opened document.
package com.shockwave.pdfium

import android.os.ParcelFileDescriptor
import org.apache.pdfbox.pdmodel.PDDocument

class PdfDocument internal constructor(internal val document: PDDocument, internal val fd: ParcelFileDescriptor)
