/* Stand-in for Facebook Conceal (com.facebook.conceal:conceal), whose native library does not load on the
 * test JVM: only the calls the app makes, encrypting for real with the JDK's AES/GCM. */
package com.facebook.crypto.keychain;

import com.facebook.crypto.exception.KeyChainException;

public interface KeyChain {
    byte[] getCipherKey() throws KeyChainException;

    byte[] getMacKey() throws KeyChainException;

    byte[] getNewIV() throws KeyChainException;

    void destroyKeys();
}
