/*
 * Supplies a last-resort response converter that fails per call rather than at build time.
 */
package errors

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.Type

/**
 * Registered after the app's ConverterFactory, so it is asked only for body types that no other
 * factory reads. Instead of Retrofit failing when the call is built, such a call fails when its
 * response arrives, with an IOException that names the type, so it reaches the caller's error path.
 */
class ErrorHandlingFactory : Converter.Factory() {
    /**
     * Every type gets a converter; it closes the unread body before throwing so the response's
     * connection is released.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        return Converter<ResponseBody, Any> { body ->
            body.close()
            throw IOException("No converter for response type $type")
        }
    }
}
