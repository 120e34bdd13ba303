/*
 * Package-private holder that keeps one Context reference; the state 2 branch of ServiceFactory
 * builds it.
 */
package app.di.providers;

import android.content.Context;

final class ServiceHolder {

    private final Context context;

    ServiceHolder(Context context) {
        this.context = context;
    }
}
