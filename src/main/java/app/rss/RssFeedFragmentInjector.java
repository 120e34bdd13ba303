/*
 * Gives an RSS feed fragment its image loader by assigning it to the fragment's picassoUtils
 * field.
 */
package app.rss;

import app.loans.RedirectingImageLoader;

import com.ralmetia.rss.controllers.RssFeedFragment;

public final class RssFeedFragmentInjector {

    public static void injectFirst(
            final RssFeedFragment mfFragment,
            final RedirectingImageLoader picassoUtils
    ) {
        mfFragment.picassoUtils = picassoUtils;
    }
}
