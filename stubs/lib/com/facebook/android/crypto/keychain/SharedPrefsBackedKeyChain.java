/* Stand-in for Facebook Conceal (com.facebook.conceal:conceal), whose native library does not load on the
 * test JVM: only the calls the app makes, encrypting for real with the JDK's AES/GCM. */
package com.facebook.android.crypto.keychain;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import com.facebook.crypto.keychain.KeyChain;
import java.security.SecureRandom;

/** Keeps a random 128-bit key in the app's preferences, made on first use. */
public class SharedPrefsBackedKeyChain implements KeyChain {
    private static final String PREFS = "crypto";
    private static final String CIPHER_KEY = "cipher_key";
    private static final String MAC_KEY = "mac_key";
    private final SharedPreferences prefs;
    private final SecureRandom random = new SecureRandom();

    public SharedPrefsBackedKeyChain(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized byte[] getCipherKey() {
        return key(CIPHER_KEY, 16);
    }

    @Override
    public synchronized byte[] getMacKey() {
        return key(MAC_KEY, 64);
    }

    @Override
    public byte[] getNewIV() {
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        return iv;
    }

    @Override
    public synchronized void destroyKeys() {
        prefs.edit().remove(CIPHER_KEY).remove(MAC_KEY).commit();
    }

    private byte[] key(String name, int length) {
        String stored = prefs.getString(name, null);
        if (stored != null) {
            return Base64.decode(stored, Base64.DEFAULT);
        }
        byte[] key = new byte[length];
        random.nextBytes(key);
        prefs.edit().putString(name, Base64.encodeToString(key, Base64.DEFAULT)).commit();
        return key;
    }
}
