/*
 * Streams a Retrofit response body into a file; a null body writes nothing and leaves the file
 * untouched.
 */
package app.progress

import retrofit2.Response as HttpResponse
import java.io.File
import okhttp3.ResponseBody
import okio.buffer
import okio.sink

fun HttpResponse<ResponseBody>.saveResponseBody(destination: File) {
    // use closes the body and the file sink even when writeAll throws; writeAll reads until the
    // source is exhausted.
    body()?.use { responseBody ->
        destination.sink().buffer().use { sink ->
            sink.writeAll(responseBody.source())
        }
    }
}
