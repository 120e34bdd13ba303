/*
 * Loads images through a Picasso instance backed by an OkHttp downloader, using RGB_565 bitmaps
 * and offline-only loads when no network is available. loadInto resolves a URL's redirect on a
 * background coroutine with a client that does not follow redirects. It stores the Location target
 * in an in-memory map, then posts the load of that target back through the owner. resolveRedirects
 * and preload fetch several URLs in parallel into Picasso as one Completable.
 */
package app.loans

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.json2.runDelayedOnApp
import app.contacts3.LoProfile
import app.net.OkHttpDownloader
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNFragment
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import io.reactivex.Completable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RedirectingImageLoader @Inject constructor(
    private val application: GlobalApplication,
    okhttp: OkHttpClient
    ) {

    /**
     * Redirects must not be followed here, so that the response's Location header can be read
     * directly.
     */
    private val client = okhttp.newBuilder().followRedirects(false).build()
    /**
     * Maps an original URL to its redirect target. A present key means resolution already
     * succeeded. The value falls back to the URL itself when no Location header came back.
     */
    private val redirects = mutableMapOf<String, String?>()
    private val picasso: Picasso = Picasso.Builder(application)
        .downloader(OkHttpDownloader(application, Int.MAX_VALUE.toLong()))
        .build()

    fun loadUri(uri: Uri): RequestCreator = picasso.load(uri).config(Bitmap.Config.RGB_565)
    fun loadFile(file: File): RequestCreator = picasso.load(file).config(Bitmap.Config.RGB_565)
    /**
     * Null or blank URLs are passed to Picasso as null.
     */
    fun loadUrl(imgUrl: String?): RequestCreator = picasso.load(imgUrl.takeUnless { it.isNullOrBlank() }).config(Bitmap.Config.RGB_565)
        .also { if(!application.isNetworkAvailable()) it.networkPolicy(NetworkPolicy.OFFLINE) }

    fun loadInto(owner: LifecycleOwner, url: String, into: ImageView, callback: () -> Unit) {

        fun load() = picasso.load(redirects[url]).into(into, LoadCallback(callback))

        if(redirects.containsKey(url)) {
            load()
        }
        else owner.lifecycleScope.launch(Dispatchers.IO) {
            // Resolve the redirect target once without following it and remember it for later loads
            val request = Request.Builder().url(url).build()
            // If the call fails, the map stays untouched and nothing loads, so the next loadInto
            // for this URL tries again.
            redirects[url] = try {
                client.newCall(request).execute().use { it.header("Location", url) }
            } catch (e: IOException) {
                return@launch
            }
            // The map is written on the IO thread. Loading is posted back through the owner, and
            // an owner that is neither an SNFragment nor a Context gets no load.
            when (owner) {
                is SNFragment -> owner.postToHandler(0L, ::load)
                is Context -> owner.runDelayedOnApp(0L, ::load)
            }
        }
    }

    private fun resolveRedirect(imgUrl: String): Completable =
        RxWrapper.createCompletable { emitter ->
            loadUrl(imgUrl).fetch(ResolveCallback(emitter))
        }

    fun resolveRedirects(vararg urls: String): Completable =
        Completable.mergeDelayError(urls.map { if(it.isBlank()) Completable.complete() else resolveRedirect(it) })

    /**
     * A partner image is included only when there is a partner with cobrand permission, and the
     * partner header also needs an active partner. Excluded slots become blank strings, which
     * resolveRedirects skips.
     */
    fun preload(p: LoProfile) = resolveRedirects(
        p.profileImgUrl, p.headerImgUrl,
        if (p.partner != null && p.hasCobrandPermission) p.partner.profileImgUrl else "",
        if (p.partner != null && p.hasCobrandPermission && p.hasActivePartner) p.partner.headerImgUrl else ""
    )
}
