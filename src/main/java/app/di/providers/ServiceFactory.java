/*
 * Produces an object from a Context that the wrapped playcore Provider supplies, choosing what to
 * build by the int state field. Each get call fetches a fresh value from the delegate and
 * constructs a new object. With state set to 3, the result is a new ContextComponent that wraps
 * the Context.
 */
package app.di.providers;

import android.content.Context;

import playcore.Provider;

import component.ContextComponent;

public final class ServiceFactory implements Provider<Object> {
    /**
     * Selects the branch in get: 0, 1 and 2 pick specific types, and any other value falls to the
     * default.
     */
    private final int state;
    /**
     * Raw type, so each branch casts what it gets; if the delegate returns another type, the cast
     * throws ClassCastException.
     */
    private final Provider delegate;

    public ServiceFactory(Provider<Context> delegate, short[] unused) {
        this.state = 3;
        this.delegate = delegate;
    }

    public static ServiceFactory create(Provider<Context> delegate) {
        return new ServiceFactory(delegate, null);
    }

    @Override
    public final Object get() {
        // The only constructor sets state to 3, so the default branch is the one that runs
        switch (state) {
            case 0: {
                PlaceholderKey key = (PlaceholderKey) delegate.get();
                com.google.android.play.core.internal.b_2.k(key);
                return key;
            }
            case 1: {
                Context context = (Context) delegate.get();
                return new ActivityFeedPrefKey(context);
            }
            case 2: {
                Context context = (Context) delegate.get();
                return new ServiceHolder(context);
            }
            default: {
                Context context = (Context) delegate.get();
                return new ContextComponent(context);
            }
        }
    }
}
