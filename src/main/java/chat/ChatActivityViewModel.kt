/*
 * Imports a user-picked file for the chat screen: importFile reads the Uri's bytes on the IO
 * dispatcher, Base64-encodes them and publishes the Uri plus a pair of encoded text and MIME type
 * through LiveData. clearImport resets both values, and importFile calls it first so observers do
 * not see an earlier import's contents.
 */
package chat

import android.app.Application
import android.net.Uri
import android.util.Base64OutputStream
import android.webkit.MimeTypeMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ServiceManager
import app.stats.AnalyticsTracker
import com.ralmetia.GlobalApplication
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChatActivityViewModel(val app: Application) : AndroidViewModel(app) {

    init {
        // Fills the @Inject fields during construction.
        GlobalApplication.component.inject(this)
    }

    @Inject
    lateinit var repository: ChatUtils

    @Inject
    lateinit var serviceProvider: ServiceManager

    @Inject
    lateinit var logUtils: AnalyticsTracker

    internal val importedUriData = MutableLiveData<Uri>()
    val importedUri: LiveData<Uri>
        get() = importedUriData

    internal val fileContentsData = MutableLiveData<Pair<String, String>>()
    val fileContents: LiveData<Pair<String, String>>
        get() = fileContentsData

    fun clearImport() {
        // postValue is needed because importFile calls this from an IO thread.
        importedUriData.postValue(null)
        fileContentsData.postValue(null)
    }

    fun importFile(uri: Uri): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            clearImport()
            var result = ""
            val outputStream = ByteArrayOutputStream()
            try {
                val stream = BufferedInputStream(app.contentResolver.openInputStream(uri))
                // Flag 0 is Base64.DEFAULT, which wraps lines; close later flushes the final
                // padded group, so skipping it would truncate the text.
                val base64Output = Base64OutputStream(BufferedOutputStream(outputStream), 0)
                // Bytes are read until the end of the stream; available() only sizes the buffer.
                val available = stream.available()
                // An available() of 0 falls back to DEFAULT_BUFFER_SIZE, 8192 bytes.
                val buffer = ByteArray(if (available > 0) available else DEFAULT_BUFFER_SIZE)
                var read = stream.read(buffer)
                while (read != -1) {
                    base64Output.write(buffer, 0, read)
                    read = stream.read(buffer)
                }
                stream.close()
                base64Output.close()
            } catch (e: Throwable) {
                logUtils.reportError(e)
                clearImport()
            } finally {
                importedUriData.postValue(uri)
                // Whatever was encoded, possibly nothing after a failure, becomes the result;
                // Base64 output is ASCII, so decoding is unaffected by charset.
                result = String(outputStream.toByteArray())
            }

            val mimeType: String?
            if (uri.scheme == "content") {
                mimeType = app.contentResolver.getType(uri)
            } else {
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase())
            }
            fileContentsData.postValue(result to (mimeType ?: ""))
        }
    }
}
