/* Stand-in for Facebook Conceal (com.facebook.conceal:conceal), whose native library does not load on the
 * test JVM: only the calls the app makes, encrypting for real with the JDK's AES/GCM. */
package com.facebook.crypto.util;

import com.facebook.crypto.exception.CryptoInitializationException;
import javax.crypto.Cipher;

/** Checks that the JDK provides AES/GCM (the stand-in's "native library"). */
public class SystemNativeCryptoLibrary implements NativeCryptoLibrary {
    @Override
    public void ensureCryptoLoaded() throws CryptoInitializationException {
        try {
            Cipher.getInstance("AES/GCM/NoPadding");
        } catch (Exception e) {
            throw new CryptoInitializationException(e);
        }
    }
}
