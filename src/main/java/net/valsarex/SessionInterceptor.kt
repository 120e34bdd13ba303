/*
 * Adds group and client headers to OkHttp requests for allowed hosts, and signs the user out when
 * the server rejects their token. For those hosts it appends a group_id query parameter when the
 * query lacks one. It also adds client identification headers, plus auth and two-factor tokens
 * when they are stored. Every response has its URL and status code recorded through setCustomKey.
 * A 401 whose body contains "Bad Token" calls onLoggedOut, unless the path is a logout path.
 * Requests to other hosts are forwarded unchanged, but their responses still go through the 401
 * check.
 */
package net.valsarex

import android.os.Build
import app.prefs.AppPrefKey
import app.prefs.Preferences
import com.ralmetia.GlobalApplication
import okhttp3.Interceptor
import okhttp3.Response
import app.auth.SessionChangeNotifier
import app.auth.SessionStorage
import app.json2.getSanitizedDeviceName
import app.json2.setCustomKey
import java.io.IOException
import javax.inject.Inject
import java.nio.charset.Charset

class SessionInterceptor @Inject constructor(
    private val application: GlobalApplication,
    private val sessionStorage: SessionStorage,
    private val sessionChanges: SessionChangeNotifier,
    private val prefs: Preferences
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var newRequest = chain.request().newBuilder()
        val originUrl = chain.request().url
        // Only allowed hosts get the extra parameter and headers, so this interceptor never
        // attaches the tokens to requests for other hosts.
        if (originUrl.host.isAllowedHost()) {
            val query = originUrl.query

            // This is a substring test on the raw query, so any name or value containing
            // "group_id" counts as present; "?x=1" becomes "?x=1&group_id=<effectiveId>".
            val newUrl = if (query == null || !query.contains("group_id")) {
                val url = originUrl.newBuilder()
                    .addQueryParameter("group_id", application.lazyComponent.effectiveId)
                    .build()
                newRequest = newRequest.url(url)
                url
            } else originUrl

            newUrl.toString().setCustomKey("Request URL");

            newRequest.addHeader(
                "User-Agent",
                "Android/v${application.lazyComponent.versionName}/${application.lazyComponent.versionCode}"
            )
            newRequest.addHeader("sn-app-version", application.lazyComponent.versionName)
            newRequest.addHeader("sn-device-type", getSanitizedDeviceName())
            newRequest.addHeader("sn-device-os", "android")
            newRequest.addHeader("sn-device-os-version", Build.VERSION.RELEASE)
            newRequest.addHeader("sn-group-id", application.lazyComponent.effectiveId)
            newRequest.addHeader("sn-unique-app-id", "com.example.lending.client")

            val token = sessionStorage.getString("token")
            // A missing or blank token sends no Authorization header.
            if (!token.isNullOrBlank()) {
                newRequest.addHeader("Authorization", "Token token=$token")
            }
            val t2fa = prefs.getString(AppPrefKey.TWO_FACTOR_AUTH_TOKEN)
            if (t2fa?.isNotBlank() == true) {
                newRequest.addHeader("sn-two-factor-auth-token", t2fa)
            }
        }

        val response = chain.proceed(newRequest.build())

        response.code.toString().setCustomKey("Response Code")

        // intercept 401 responses to sign out
        if (response.code == 401) {
            val path = originUrl.encodedPath
            if (!path.contains("logout")) {
                // request(Long.MAX_VALUE) buffers the whole body, and reading from a clone leaves
                // that buffer unread, so the caller can still consume the body.
                val source = response.body?.source()
                source?.request(Long.MAX_VALUE)
                val buffer = source?.buffer
                val responseBody = buffer?.clone()?.readString(Charset.forName("UTF-8")) ?: ""
                if (responseBody.contains("Bad Token")) sessionChanges.onLoggedOut()
            }
        }

        return response
    }

    /**
     * Matches the exact name or any subdomain; "api.lending-staging.example" passes,
     * "lending-staging.example.net" does not.
     */
    private fun String.isAllowedHost(): Boolean {
        return this == "localhost"
                || this == "lending-platform.example" || endsWith(".lending-platform.example")
                || this == "lending-staging.example" || endsWith(".lending-staging.example")
    }
}
