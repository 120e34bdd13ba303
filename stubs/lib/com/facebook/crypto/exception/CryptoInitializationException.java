/* Stand-in for Facebook Conceal (com.facebook.conceal:conceal), whose native library does not load on the
 * test JVM: only the calls the app makes, encrypting for real with the JDK's AES/GCM. */
package com.facebook.crypto.exception;

public class CryptoInitializationException extends Exception {
    public CryptoInitializationException(String message) {
        super(message);
    }

    public CryptoInitializationException(Throwable cause) {
        super(cause);
    }
}
