/*
 * Declares token access: registering a listener, fetching a token asynchronously as a Task, or
 * reading one directly. Each member carries the KeepForSdk marker.
 */
package auth2;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

@KeepForSdk
public interface TokenClient {

    @KeepForSdk
    interface TokenListener {}

    @KeepForSdk
    void requestToken(TokenListener tokenListener);

    @KeepForSdk
    Task<String> fetchToken();

    @KeepForSdk
    String getToken();
}
