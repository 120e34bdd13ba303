/*
 * Writes a cache and a repository into two fields of an RSS view model, one field per method, and
 * the two calls are independent.
 */
package app.rss;

import app.rss2.RssCache;
import app.rss2.RssRepository;

public final class DataInjector {

    public static void injectFirst(
            final RssViewModel mfFragment,
            final RssCache cache
    ) {
        mfFragment.rssCache = cache;
    }

    public static void injectSecond(
            final RssViewModel mfFragment,
            final RssRepository puller
    ) {
        mfFragment.rssPuller = puller;
    }
}
