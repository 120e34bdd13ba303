/*
 * Reports whether the INTERNET permission is granted to the calling process or this app, holding
 * its Context only weakly.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;

public class NetworkPermissionChecker {

    private final WeakReference<Context> contextRef;

    public NetworkPermissionChecker(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    public boolean hasInternetPermission() {
        Context context = contextRef.get();
        // Once the Context has been collected the answer is false, not an error.
        if (context == null) return false;

        return context.checkCallingOrSelfPermission("android.permission.INTERNET")
                == PackageManager.PERMISSION_GRANTED;
    }
}
