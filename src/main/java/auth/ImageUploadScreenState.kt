/*
 * Immutable state for a photo-upload screen in which every method returns a modified copy, so
 * callers must keep the returned value.
 */
package auth

import android.graphics.Bitmap

data class ImageUploadScreenState(
    val loading: Boolean = false,
    val error: String = "",
    val bitmap: Bitmap? = null,
    val imageType: String = "",
    val success: Boolean = false,
    val guid: String = ""
) {
    /** The user the chosen photo is for. */
    fun withGuid(guid: String) =
        copy(guid = guid)

    fun withBitmap(bitmap: Bitmap?) =
        copy(bitmap = bitmap)

    fun withImageType(imageType: String) =
        copy(imageType = imageType)

    fun showLoading() =
        copy(loading = true)

    /**
     * A failure ends loading and clears success but keeps bitmap, imageType and guid.
     */
    fun withError(error: String) =
        copy(loading = false, error = error, success = false)

    fun markSuccess() =
        copy(loading = false, error = "", success = true)

    /**
     * Resets every field except guid.
     */
    fun clear() =
        copy(loading = false, error = "", bitmap = null, imageType = "", success = false)
}
