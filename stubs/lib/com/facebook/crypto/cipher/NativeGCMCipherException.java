/* Stand-in for Facebook Conceal (com.facebook.conceal:conceal), whose native library does not load on the
 * test JVM: only the calls the app makes, encrypting for real with the JDK's AES/GCM. */
package com.facebook.crypto.cipher;

/** Thrown when the data does not authenticate (wrong key, wrong entity or altered bytes). */
public class NativeGCMCipherException extends java.io.IOException {
    public NativeGCMCipherException(String message, Throwable cause) {
        super(message, cause);
    }
}
