/*
 * Adapts a Crypto instance built from the given key chain and native library to the CryptoProvider
 * interface, forwarding each call without changing arguments or results. The byte-array methods
 * transform a whole buffer at once, while the stream methods wrap a caller's stream so data is
 * transformed as it is read or written.
 */
package app.loans

import com.facebook.crypto.Crypto
import com.facebook.crypto.Entity
import com.facebook.crypto.exception.CryptoInitializationException
import com.facebook.crypto.exception.KeyChainException
import com.facebook.crypto.keychain.KeyChain
import com.facebook.crypto.util.NativeCryptoLibrary
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class CryptoWrapper(keyChain: KeyChain, nativeCryptoLibrary: NativeCryptoLibrary) : CryptoProvider {

    private val _crypto = Crypto(keyChain, nativeCryptoLibrary)

    /**
     * Reports whether the native library could be loaded; the other methods declare
     * CryptoInitializationException for the case where it could not.
     */
    override fun isReady(): Boolean =
        _crypto.isAvailable

    @Throws(CryptoInitializationException::class, KeyChainException::class, IOException::class)
    override fun encrypt(plainTextBytes: ByteArray, entity: Entity): ByteArray = _crypto.encrypt(plainTextBytes, entity)

    @Throws(CryptoInitializationException::class, KeyChainException::class, IOException::class)
    override fun decrypt(cipherTextBytes: ByteArray, entity: Entity): ByteArray = _crypto.decrypt(cipherTextBytes, entity)

    /**
     * The returned stream reads ciphertext from the given stream and yields plaintext as it is
     * consumed.
     */
    @Throws(CryptoInitializationException::class, KeyChainException::class, IOException::class)
    override fun decryptStream(cipherStream: InputStream, entity: Entity): InputStream = _crypto.getCipherInputStream(cipherStream, entity)

    /**
     * The returned stream encrypts bytes written to it into the given stream; closing it completes
     * the encrypted output.
     */
    @Throws(CryptoInitializationException::class, KeyChainException::class, IOException::class)
    override fun encryptStream(cipherStream: OutputStream, entity: Entity): OutputStream = _crypto.getCipherOutputStream(cipherStream, entity)
}
