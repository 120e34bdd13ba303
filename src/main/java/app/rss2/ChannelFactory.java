/*
 * Supplies RssCache objects through javax.inject: the constructor or create() keeps a FeedDao
 * provider, and each get() pulls a FeedDao from it and passes it to newInstance, so every call
 * yields a new RssCache.
 */
package app.rss2;

import javax.inject.Provider;

/**
 * Instantiates RSS cache
 */
public final class ChannelFactory implements Provider<RssCache> {
    private final Provider<FeedDao> sourceProvider;

    public ChannelFactory(Provider<FeedDao> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static ChannelFactory create(Provider<FeedDao> sourceProvider) {
        return new ChannelFactory(sourceProvider);
    }

    public static RssCache newInstance(FeedDao source) {
        return new RssCache(source);
    }

    @Override
    public RssCache get() {
        return newInstance(sourceProvider.get());
    }
}
