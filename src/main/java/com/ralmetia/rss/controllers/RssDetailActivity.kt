/*
 * Shows one feed item, passed as the "RSS_ITEM" parcelable extra, in a WebView. The item's
 * content, or its description, is wrapped in a small style block. Accents are stripped to base
 * letters and other non-ASCII characters are removed, then the text is loaded as base64 HTML. When
 * the item's link is a valid URL, the page also gets an escaped title, date and view-in-browser
 * link.
 */
package com.ralmetia.rss.controllers

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.webkit.WebSettings
import app.di.AppInjector
import app.feed.FeedItem
import app.feed.FeedType
import app.json2.DateParser
import app.json2.hide
import app.json2.setBottomNavState
import app.json2.show
import app.ui.binding2.RssDetailBinding
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.s__27013.R
import java.text.Normalizer

class RssDetailActivity : SNAppCompatActivity() {

    private lateinit var binding: RssDetailBinding

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    public override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        super.onCreate(savedInstanceState)
        binding = RssDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Logged-in users without chatEnabled get the bar with the rss button highlighted;
        // everyone else gets no bottom bar.
        if (userPermissions.isLoggedIn() && !userPermissions.hasPermission("chatEnabled")) {
            setBottomNavState(R.id.rssBtn, R.id.rssBtnTxt)
        } else {
            binding.bottomBar.root.hide()
        }
        // Without the extra, onCreate returns here, so no toolbar is bound and nothing is loaded.
        val rssItem = intent.getParcelableExtra<FeedItem>("RSS_ITEM") ?: return
        when (rssItem.type) {
            FeedType.ARTICLE -> logUtils.logEvent("articles_detail_displayed")
            FeedType.NEWS-> logUtils.logEvent("news_detail_displayed")
        }
        createMenuBuilder().setGoBackToFinish().bindToolbar()
        binding.topToolbar.toolbarWidget.show()
        val content = wrapWithStyle(rssItem.getContentOrDescription())
        val url = rssItem.link
        val settings = binding.webview.settings
        settings.setGeolocationEnabled(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.javaScriptEnabled = true
        settings.allowContentAccess = true
        settings.domStorageEnabled = true
        settings.builtInZoomControls = false
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        // Text is drawn at 250% of normal size in a single-column layout that uses the wide
        // viewport.
        settings.textZoom = 250
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // NFD splits an accented letter into its base letter plus a combining mark, so "é" becomes
        // "e" after the next step instead of being dropped by the ASCII filter.
        val datNorm = Normalizer.normalize(content, Normalizer.Form.NFD)
        val datNrmalAscii = datNorm.replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
        // Any remaining non-ASCII character, such as an em dash or an emoji, is removed outright.
        val asciiEncoder = datNrmalAscii.replace("[^\\p{ASCII}]".toRegex(), "")
        if (asciiEncoder.isEmpty()) {
            if (url != null){
                binding.webview.loadUrl(url)
            }
        } else {
            var data = asciiEncoder
            // The header and footer are added only for a valid link; title and date each appear
            // only when they have text, and every inserted value is HTML-escaped.
            if (DateParser.isValidUrl(rssItem.link)) {
                data = (if (DateParser.hasText(rssItem.title)) "<h1>${TextUtils.htmlEncode(rssItem.title.toString())}</h1>" else "") +
                        (if (DateParser.hasText(rssItem.publishDate)) "<h4>" + TextUtils.htmlEncode(rssItem.publishDate.toString()) + "</h4>" else "") +
                        data +
                        "<br><a href=\"" + TextUtils.htmlEncode(rssItem.link.toString()) + "\">" + TextUtils.htmlEncode(getString(R.string.view_in_browser)) + "</a><br>"
            }
            // Encoding to base64 means characters such as '#' or '%' in the HTML cannot be misread
            // as URL syntax by loadData.
            binding.webview.loadData(Base64.encodeToString(data.toByteArray(Charsets.UTF_8), Base64.NO_PADDING), "text/html", "base64")
        }
    }

    /**
     * Adds CSS that indents list items and pads the body by 30px; null content leaves only the
     * style block.
     */
    private fun wrapWithStyle(content: String?): String {
        val sb = StringBuilder()
        sb.append("<style>")
        sb.append("li {margin-left: 30px;}")
        sb.append("body {padding: 30px;}")
        sb.append("</style>")
        sb.append(content ?: "")
        return sb.toString()
    }


    companion object {
        const val DEFAULT_SPACING = 8
    }

}
