/*
 * Implements CryptoProvider as an identity: byte arrays and streams are returned exactly as
 * passed, and the entity is ignored. isReady always reports true, so callers can use it with no
 * setup step.
 */
package app.loans

import com.facebook.crypto.Entity
import java.io.InputStream
import java.io.OutputStream

/**
 * Pass-through cipher that leaves data and streams unencrypted
 */
class NoEncryptionCipher: CryptoProvider {

    override fun encrypt(plainTextBytes: ByteArray, entity: Entity): ByteArray {
        return plainTextBytes
    }

    override fun decrypt(cipherTextBytes: ByteArray, entity: Entity): ByteArray {
        return cipherTextBytes
    }

    override fun decryptStream(cipherStream: InputStream, entity: Entity): InputStream {
        return cipherStream
    }

    override fun encryptStream(cipherStream: OutputStream, entity: Entity): OutputStream {
        return cipherStream
    }

    override fun isReady(): Boolean {
        // Nothing here needs initialising, so readiness is unconditional.
        return true
    }
}
