/*
 * Models one scanned page: its OpenCV images, its position in the document, its filter settings
 * and its files on disk. A page is rebuilt from a database Cursor or a Bundle and written back as
 * ContentValues or Intent extras. Intent extras and Bundle use the same key names, so what
 * writeToIntent writes can be read back by fromBundle. Each image path is derived from fileDir, a
 * file type name and the page timestamp, so changing either of those moves every path.
 */
package app.document

import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import java.io.File
import org.opencv.core.Mat

class ScanPage : DocumentBase {
    var originalMat: Mat? = null
    var croppedMat: Mat? = null
    var finalMat: Mat? = null

    var totalPages = 1 // default
    var pageNumber: Long = 1
        set(value) {
            // Pages count from 1; zero or negative values are stored as 1.
            field = if (value < 1) 1 else value
        }

    var docId: Long = -1
    var id: Long = -1
    var filterType = 1
        private set
    var filterFactor = 50 //Default
        private set
    var filterCleanCrop = 1
    /**
     * Set by the no-arg constructor, which the other constructors call first, so it always holds a
     * value before being overwritten.
     */
    private var timestamp: String
    var fileDir: String = ""
        set(fileDir) {
            field = fileDir
        }

    /**
     * A page counts as saved once it has a row id; -1 means unsaved.
     */
    val isSaved: Boolean
        get() = id != -1L


    constructor() {
        timestamp = currentTimestamp()
    }

    constructor(cursor: Cursor) : this() {
        this.id = cursor.getLongOrDefault("_id", -1L)
        this.pageNumber = cursor.getLongOrDefault("page_num", 1L)
        // The page total comes from the row count of the cursor, not from a stored column.
        this.totalPages = cursor.count
        this.docId = cursor.getLongOrDefault("doc_id", -1L)
        setTimestamp(cursor.getStringOrDefault("timestamp", ""))
        this.fileDir = cursor.getStringOrDefault("file_dir", "")
        setFilterFactor(cursor.getIntOrDefault("filter_factor", 50))
        setFilterType(cursor.getIntOrDefault("filter_type", 1))
        this.filterCleanCrop = cursor.getIntOrDefault("filter_clean_crop", 1)
    }

    constructor(bundle: Bundle) : this() {
        this.id = bundle.getLong("_id", -1)
        this.pageNumber = bundle.getLong("page_num", 1)
        this.totalPages = bundle.getInt("totalPages", 1)
        this.docId = bundle.getLong("doc_id", -1)
        setTimestamp(bundle.getString("timestamp", ""))
        this.fileDir = bundle.getString("file_dir", "")
        setFilterFactor(bundle.getInt("filter_factor", 50))
        setFilterType(bundle.getInt("filter_type", 1))
        this.filterCleanCrop = bundle.getInt("filter_clean_crop", 1)
    }

    private fun deleteFile(filePath: String?): Boolean {
        try {
            if (filePath != null && filePath.isNotEmpty()) {
                val pageFile = File(filePath)
                if (pageFile.exists()) {
                    return pageFile.delete()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    fun toContentValues(): ContentValues {
        val values = ContentValues()
        if (isSaved) {
            // Unsaved pages omit _id, so the -1 placeholder is never written as a key.
            values.put("_id", id)
        }
        values.put("doc_id", docId)
        values.put("page_num", pageNumber)
        values.put("timestamp", timestamp)
        values.put("file_dir", fileDir)
        values.put("filter_type", filterType)
        values.put("filter_clean_crop", filterCleanCrop)
        values.put("filter_factor", filterFactor)

        return values
    }

    fun copy(): ScanPage {
        val copy = ScanPage()
        // Builds the next page of the same document: number and total each go up by one. The id
        // stays -1 and the timestamp is freshly generated, so the copy gets its own file paths and
        // no images.
        copy.pageNumber = pageNumber + 1
        copy.totalPages = this.totalPages + 1
        copy.docId = this.docId
        copy.fileDir = this.fileDir
        copy.setFilterType(this.filterType)
        copy.filterCleanCrop = this.filterCleanCrop
        copy.setFilterFactor(this.filterFactor)
        return copy
    }

    fun deleteFiles() {
        // For each of the five file types, both the plain file and its _enc sibling are removed;
        // missing files are skipped.
        for (i in FileTypeIds.VALUES) {
            val filePath = getFilePath(i)
            deleteFile(filePath)
            deleteFile("${filePath}_enc")
        }

        originalMat?.release()
        croppedMat?.release()
    }

    fun writeToIntent(intent: Intent) {
        intent.putExtra("_id", id)
        intent.putExtra("doc_id", docId)
        intent.putExtra("page_num", pageNumber)
        intent.putExtra("totalPages", totalPages)
        intent.putExtra("timestamp", timestamp)
        intent.putExtra("file_dir", fileDir)
        intent.putExtra("filter_type", filterType)
        intent.putExtra("filter_clean_crop", filterCleanCrop)
        intent.putExtra("filter_factor", filterFactor)
    }

    override fun equals(other: Any?): Boolean {
        // Identity is the row id alone, so two unsaved pages (both -1) compare equal; hashCode
        // follows the same id.
        return other != null && other is ScanPage && id == other.id
    }

    fun getFilePath(fileType: Int): String {
        val fileTypeName: String = when (fileType) {
            1 -> "IMG"
            2 -> "THUMB"
            3 -> "CROPPED"
            4 -> "CROPPED_CLEANED"
            5 -> "FINAL"
            else -> throw NotImplementedError("Need to implement another FileType name.")
        }
        // For example, fileDir "/scans", type 3 and timestamp T give "/scans/CROPPED_T.jpg".
        return "$fileDir/${fileTypeName}_$timestamp.jpg"
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun setFilterFactor(factor: Int): Boolean {
        var factor = factor
        // Negative factors reset to the default 50 and values over 100 cap at 100, e.g. -5 becomes
        // 50 and 150 becomes 100. Returns true only if the stored value changed.
        if (factor < 0) {
            factor = 50
        }
        if (factor > 100) {
            factor = 100
        }
        if (factor != filterFactor) {
            this.filterFactor = factor

            return true
        }

        return false
    }

    fun setFilterType(type: Int): Boolean {
        // Returns true whenever the given id differs from the current one. The stored value passes
        // through sanitizeFilterType, so e.g. 7 is stored as 1.
        if (type != filterType) {
            this.filterType = sanitizeFilterType(type)
            return true
        }

        return false
    }

    fun setTimestamp(timestamp: String?) {
        // Null or empty input falls back to a freshly generated timestamp.
        this.timestamp = if (timestamp == null || timestamp.isEmpty()) currentTimestamp() else timestamp
    }

    companion object {
        // Unknown filter ids fall back to 1.
        private fun sanitizeFilterType(filter: Int): Int {
            return FilterTypeIds.VALUES.firstOrNull { filter == it } ?: 1
        }

        fun readFromBundle(bundle: Bundle?): ScanPage? = fromBundle(bundle)

        fun fromBundle(bundle: Bundle?): ScanPage? {
            if (bundle != null) {
                return ScanPage(bundle)
            }
            return null
        }
    }
}
