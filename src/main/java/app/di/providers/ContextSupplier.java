/*
 * Implements the javax.inject Provider contract for Context, with get as its one member.
 */
package app.di.providers;

import android.content.Context;

import javax.inject.Provider;

public final class ContextSupplier implements Provider<Context> {
    @Override
    public final Context get() {
        throw null;
    }
}
