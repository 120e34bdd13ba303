package app.json2

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

/**
 * CustomTabs service connection that warms up the browser on the device, providing
 * faster initial page loading.
 */
@Suppress("UNUSED_PARAMETER")
class WarmUpServiceConnection : CustomTabsServiceConnection()
{
    override fun onCustomTabsServiceConnected(
            name: ComponentName,
            client: CustomTabsClient
                                             )
    {
        // The flags argument is 0, and the boolean that warmup returns is ignored.
        client.warmup(0)
    }

    /**
     * Nothing is held on the connection, so a disconnect needs no cleanup.
     */
    override fun onServiceDisconnected(name: ComponentName) = Unit
}
