/*
 * Defines the encrypt and decrypt contract, in byte-array and stream forms that each take an
 * Entity, and a factory that picks the implementation from the device's hardware name. Callers get
 * a CryptoProvider from create or createDefault and then call its methods, which may throw the
 * keychain, initialization or I/O exceptions listed on each.
 */
package app.loans

import android.os.Build
import com.facebook.crypto.Entity
import com.facebook.crypto.exception.CryptoInitializationException
import com.facebook.crypto.exception.KeyChainException
import com.facebook.crypto.keychain.KeyChain
import com.facebook.crypto.util.NativeCryptoLibrary
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

interface CryptoProvider {

    companion object Factory {
        /**
         * Build.HARDWARE is read on every call, so the choice depends on the device the app runs
         * on, not on the arguments.
         */
        fun create(keyChain: KeyChain, nativeCryptoLibrary: NativeCryptoLibrary): CryptoProvider {
            // The emulator ("ranchu" hardware) gets a cipher that does not encrypt
            return if (Build.HARDWARE == "ranchu") {
                NoEncryptionCipher()
            } else {
                CryptoWrapper(keyChain, nativeCryptoLibrary)
            }
        }

        /**
         * Delegates to create unchanged, so it applies the same hardware check.
         */
        fun createDefault(keyChain: KeyChain, nativeCryptoLibrary: NativeCryptoLibrary): CryptoProvider {
            return create(keyChain, nativeCryptoLibrary)
        }
    }

    fun isReady(): Boolean

    @Throws(KeyChainException::class, CryptoInitializationException::class, IOException::class)
    fun encrypt(plainTextBytes: ByteArray, entity: Entity): ByteArray
    @Throws(IOException::class, CryptoInitializationException::class, KeyChainException::class)
    fun encryptStream(cipherStream: OutputStream, entity: Entity): OutputStream

    @Throws(KeyChainException::class, CryptoInitializationException::class, IOException::class)
    fun decrypt(cipherTextBytes: ByteArray, entity: Entity): ByteArray
    @Throws(IOException::class, CryptoInitializationException::class, KeyChainException::class)
    fun decryptStream(cipherStream: InputStream, entity: Entity): InputStream
}
