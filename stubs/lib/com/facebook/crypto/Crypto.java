/* Stand-in for Facebook Conceal (com.facebook.conceal:conceal), whose native library does not load on the
 * test JVM: only the calls the app makes, encrypting for real with the JDK's AES/GCM. */
package com.facebook.crypto;

import com.facebook.crypto.cipher.NativeGCMCipherException;
import com.facebook.crypto.exception.CryptoInitializationException;
import com.facebook.crypto.exception.KeyChainException;
import com.facebook.crypto.keychain.KeyChain;
import com.facebook.crypto.util.NativeCryptoLibrary;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128/GCM with the key chain's key; the output is a version byte, a cipher id byte, the 12-byte
 * IV, then the cipher text with its 16-byte tag. The entity is authenticated as associated data.
 */
public class Crypto {
    private static final byte VERSION = 1;
    private static final byte CIPHER_ID = 1;
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private final KeyChain keyChain;
    private final NativeCryptoLibrary nativeCryptoLibrary;

    public Crypto(KeyChain keyChain, NativeCryptoLibrary nativeCryptoLibrary) {
        this.keyChain = keyChain;
        this.nativeCryptoLibrary = nativeCryptoLibrary;
    }

    public boolean isAvailable() {
        try {
            nativeCryptoLibrary.ensureCryptoLoaded();
            return true;
        } catch (CryptoInitializationException e) {
            return false;
        }
    }

    public byte[] encrypt(byte[] plainTextBytes, Entity entity) throws KeyChainException, CryptoInitializationException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (OutputStream cipherOut = getCipherOutputStream(out, entity)) {
            cipherOut.write(plainTextBytes);
        }
        return out.toByteArray();
    }

    public byte[] decrypt(byte[] cipherTextBytes, Entity entity) throws KeyChainException, CryptoInitializationException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = getCipherInputStream(new ByteArrayInputStream(cipherTextBytes), entity)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return out.toByteArray();
    }

    public OutputStream getCipherOutputStream(OutputStream cipherStream, Entity entity) throws KeyChainException, CryptoInitializationException, IOException {
        nativeCryptoLibrary.ensureCryptoLoaded();
        byte[] iv = keyChain.getNewIV();
        cipherStream.write(new byte[]{VERSION, CIPHER_ID});
        cipherStream.write(iv);
        return new CipherOutputStream(cipherStream, cipher(Cipher.ENCRYPT_MODE, iv, entity));
    }

    /**
     * Unlike Conceal, whose cipher input stream decrypts while it is read and checks the GCM tag
     * only when the end is reached, this stub reads the whole remaining body into memory and
     * authenticates it before it returns. The stream it gives back already holds the plain text.
     */
    public InputStream getCipherInputStream(InputStream cipherStream, Entity entity) throws KeyChainException, CryptoInitializationException, IOException {
        nativeCryptoLibrary.ensureCryptoLoaded();
        DataInputStream in = new DataInputStream(cipherStream);
        byte version = in.readByte();
        byte cipherId = in.readByte();
        if (version != VERSION || cipherId != CIPHER_ID) {
            throw new IOException("Unexpected crypto version " + version + "/" + cipherId);
        }
        byte[] iv = new byte[IV_LENGTH];
        in.readFully(iv);
        // Reads everything so that a failed tag check surfaces here rather than as a short read.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            body.write(buffer, 0, read);
        }
        try {
            return new ByteArrayInputStream(cipher(Cipher.DECRYPT_MODE, iv, entity).doFinal(body.toByteArray()));
        } catch (GeneralSecurityException e) {
            throw new NativeGCMCipherException("The data did not authenticate", e);
        }
    }

    private Cipher cipher(int mode, byte[] iv, Entity entity) throws KeyChainException, CryptoInitializationException {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, new SecretKeySpec(keyChain.getCipherKey(), "AES"), new GCMParameterSpec(TAG_BITS, iv));
            cipher.updateAAD(entity.getBytes());
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new CryptoInitializationException(e);
        }
    }
}
