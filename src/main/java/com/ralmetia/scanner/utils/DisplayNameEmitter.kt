/*
 * Works out a display name for a Uri and delivers it, or an error, through an RxJava
 * SingleEmitter. A file Uri uses its last path segment, and a content Uri is queried for a title
 * and then a display name. If both fail, a localized "unnamed" string is used. A trailing ".pdf"
 * is removed from the name, and any other name is accepted only if the Uri's MIME type maps to
 * pdf, png, jpg or jpeg.
 */
package com.ralmetia.scanner.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.ralmetia.loans.client.app.R
import io.reactivex.SingleEmitter

/**
 * Because it implements the function type, an instance can be called directly with an emitter, and
 * invoke just forwards to emitName.
 */
internal class DisplayNameEmitter(private val uri: Uri, private val scannerUtils: ScannerUtils, private val context: Context) : (SingleEmitter<String>) -> Unit {
    override fun invoke(emitter: SingleEmitter<String>) = emitName(emitter)

    fun emitName(emitter: SingleEmitter<String>) {
        var displayName: String? = null
        try {
            // For a file path such as a/b/scan.pdf, this takes scan.pdf.
            if (uri.scheme == ContentResolver.SCHEME_FILE) {
                displayName = uri.lastPathSegment
            } else if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                val mediaType = arrayOf(MediaStore.Files.FileColumns.TITLE, OpenableColumns.DISPLAY_NAME)
                val cursor = scannerUtils.application.contentResolver.query(
                        uri, mediaType, null, null, null)
                // A null or empty cursor leaves the name null, so the unnamed fallback below is
                // used.
                if (cursor == null || cursor.count == 0) {
                    displayName = null
                } else {
                    cursor.moveToFirst()
                    displayName = scannerUtils.getStringColumnOf(MediaStore.Files.FileColumns.TITLE, cursor)
                    // Fall back to the display name when there is no title
                    if (displayName == null || displayName.isEmpty())
                        displayName = scannerUtils.getStringColumnOf(OpenableColumns.DISPLAY_NAME, cursor)
                }
                if (cursor != null) {
                    cursor.close()
                }
            } else {
                displayName = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (displayName == null) {
            displayName = context.getString(R.string.unnamed_document)
        }

        // The suffix check is case-sensitive, so scan.pdf becomes scan, while SCAN.PDF is judged
        // by its MIME type and emitted unchanged.
        if (!displayName.endsWith(".pdf")) {
            val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
            if (ext == "pdf" || ext == "png" || ext == "jpg" || ext == "jpeg")
                emitter.onSuccess(displayName)
            else
                emitter.onError(scannerUtils.NotAPdfException())
        } else
            // Strip the ".pdf" extension
            emitter.onSuccess(displayName.substring(0, displayName.length - 4))
    }
}
