/*
 * OkHttp interceptor that turns on progress reporting for calls carrying a non-blank
 * sn-progress-identifier header. The request body, if any, is wrapped to report upload progress.
 * After the call proceeds, a binary response body is wrapped to report download progress. Both
 * wrappers publish to the shared bus under the same identifier.
 */
package app.progress

import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor(private val stream: ProgressEventBus): Interceptor {
    companion object {
        private val BINARY_CONTENT_TYPES = setOf("application/octet-stream", "application/pdf")
    }

    private fun isBinaryResponse(response: Response): Boolean {
        // The content-type must equal a listed value exactly: a missing header yields "" and a
        // value with parameters such as a charset does not match.
        return response.header("content-type", "") in BINARY_CONTENT_TYPES
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val identifier = request.header("sn-progress-identifier")

        if (identifier != null && identifier.isNotBlank()) {
            // Bodiless requests are sent unchanged; the identifier header itself stays on the
            // outgoing request.
            request.body?.let {
                request = request.newBuilder()
                    .method(request.method, ProgressRequestBody(identifier, it, stream))
                    .build()
            }
        }

        var response = chain.proceed(request)

        if (identifier != null && identifier.isNotBlank() && isBinaryResponse(response)) {
            response.body?.let {
                response = response.newBuilder()
                    .body(ProgressResponseBody(identifier, it, stream))
                    .build()
            }
        }
        return response
    }
}
