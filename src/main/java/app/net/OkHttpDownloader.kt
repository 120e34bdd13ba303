/*
 * Loads images for Picasso through one OkHttp client whose responses are cached on disk. Picasso's
 * network policy flags become OkHttp cache rules for each request, a failing HTTP status becomes a
 * ResponseException, and shutdown closes the cache.
 */
package app.net

import android.content.Context
import android.net.Uri
import com.squareup.picasso.Downloader
import com.squareup.picasso.NetworkPolicy
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Picasso's image downloader over OkHttp 3, with a disk cache of at most maxSize bytes in the app's
 * cache folder (Picasso 2.5's own OkHttpDownloader needs OkHttp 2).
 */
class OkHttpDownloader(context: Context, maxSize: Long) : Downloader {

    /**
     * The cache lives in the picasso-cache folder of the app's cache directory. Using
     * applicationContext keeps an activity context from being held.
     */
    private val cache = Cache(File(context.applicationContext.cacheDir, "picasso-cache"), maxSize)
    private val client = OkHttpClient.Builder().cache(cache).build()

    override fun load(uri: Uri, networkPolicy: Int): Downloader.Response {
        val builder = Request.Builder().url(uri.toString())
        // Policy 0 sets no cache rules, so OkHttp follows the response's own caching headers.
        if (networkPolicy != 0) {
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                // FORCE_CACHE never goes to the network; when nothing is cached, OkHttp answers
                // 504, which lands in the failure branch below.
                builder.cacheControl(CacheControl.FORCE_CACHE)
            } else {
                val control = CacheControl.Builder()
                if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) control.noCache()
                if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) control.noStore()
                builder.cacheControl(control.build())
            }
        }
        val response = client.newCall(builder.build()).execute()
        if (!response.isSuccessful) {
            // The response is closed before throwing so that its connection is released.
            response.close()
            throw Downloader.ResponseException("${response.code} ${response.message}", networkPolicy, response.code)
        }
        val body = response.body!!
        // fromCache is true when OkHttp served the response from its cache; contentLength is -1
        // when the length is unknown.
        return Downloader.Response(body.byteStream(), response.cacheResponse != null, body.contentLength())
    }

    override fun shutdown() {
        cache.close()
    }
}
