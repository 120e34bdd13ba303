package app.auth

import javax.inject.Inject
import javax.inject.Singleton
import app.loans.CryptoProvider
import app.stats.AnalyticsTracker
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain
import com.facebook.crypto.Entity
import com.facebook.crypto.cipher.NativeGCMCipherException
import com.facebook.crypto.exception.CryptoInitializationException
import com.facebook.crypto.exception.KeyChainException
import com.facebook.crypto.util.SystemNativeCryptoLibrary
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.utils.PasscodeTamperedException
import com.ralmetia.loans.client.s__27013.R
import java.io.IOException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

@Singleton
class PasscodeManager @Inject constructor(
    private val application: GlobalApplication,
    private val passcodeStore: PasscodeStore,
    private val sessionStorage: SessionStorage,
    private val logUtils: AnalyticsTracker
) {
    /**
     * The passcode timeout in milliseconds
     */
    private val passcodeTimeout: Int
        get() = application.resources.getInteger(R.integer.passcode_timeout)

    private lateinit var crypto: CryptoProvider

    /**
     * Note: This method can return null if the phone doesn't support encryption
     */
    private fun decryptPasscode(passcode: ByteArray?): ByteArray? {
        try {
            return if (passcode == null || passcode.isEmpty()) {
                throw PasscodeTamperedException()
            } else {
                initCrypto()

                crypto.decrypt(passcode, Entity("snpc"))
            }
        } catch (e: NativeGCMCipherException) {
            // The stored data can't be decrypted with the current key
            throw PasscodeTamperedException(e)
        } catch (e: KeyChainException) {
            e.printStackTrace()

            logUtils.reportError(e)
        } catch (e: CryptoInitializationException) {
            e.printStackTrace()

            logUtils.reportError(e)
        } catch (e: IOException) {
            e.printStackTrace()

            logUtils.reportError(e)
        }

        return null
    }

    /**
     * Converts a passcode into a hashed form that can be used instead (used as a key for encryption, etc).
     * @param passcode The passcode to use
     * @return The new hash code value
     */
    private fun hashPasscode(passcode: String): ByteArray {
        try {
            val messageDigest = MessageDigest.getInstance("SHA-256")

            // Length is the char count; a non-ASCII character becomes a single "?" byte, so the
            // count still matches the ASCII byte count.
            messageDigest.update(passcode.toByteArray(Charset.forName("US-ASCII")), 0, passcode.length)

            return messageDigest.digest()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        // An empty array comes back only when SHA-256 is unavailable.
        return ByteArray(0)
    }

    /**
     * Encrypts to a string that can be used for storage
     * @param passcode The passcode to encrypt
     * @return An encrypted hash value
     */
    private fun encryptPasscode(passcode: String): ByteArray {
        try {
            initCrypto()

            if (!crypto.isReady()) {
                logUtils.reportError(Throwable("Error Loading Crypto Libraries"))
            }

            val result = hashPasscode(passcode)

            // The encrypted SHA-256 hash is stored, never the passcode itself; encrypt and decrypt
            // must use the same "snpc" entity.
            return crypto.encrypt(result, Entity("snpc"))
        } catch (e: Throwable) {
            e.printStackTrace()

            logUtils.reportError(e)

            // Wraps every failure, including a failed crypto load, so setPasscode fails loudly
            // instead of storing nothing.
            throw RuntimeException(e)
        }
    }

    private fun initCrypto() {
        crypto = CryptoProvider.create(SharedPrefsBackedKeyChain(application), SystemNativeCryptoLibrary())
    }

    /**
     * Indicates whether this passcode is valid and can be set
     * @param passcodeToValidate Passcode to validate
     * @return True if this is a valid passcode, false if it is not
     */
    private fun isValidPasscode(passcodeToValidate: String?): Boolean {
        if (passcodeToValidate == null) {
            return false
        }

        var startIndex = 0
        var endIndex = passcodeToValidate.length - 1
        var startFound = false

        // Trims characters at or below space from both ends, like String.trim, before the length
        // and digit checks.
        while (startIndex <= endIndex) {
            val index = if (!startFound) startIndex else endIndex
            val match = passcodeToValidate[index] <= ' '

            if (!startFound) {
                if (!match) {
                    startFound = true
                } else {
                    startIndex++
                }
            } else {
                if (!match) {
                    break
                }

                endIndex--
            }
        }
        val passcode = passcodeToValidate.subSequence(startIndex, endIndex + 1).toString()

        // After trimming, it needs exactly the stored passcode length, all ASCII digits; " 1234 "
        // passes when the length is 4.
        return passcode.isNotEmpty() && passcode.length == passcodeStore.getPasscodeLength() && passcode.matches("[0-9]+".toRegex())
    }

    /**
     * Indicates whether a passcode exists
     * @return True if there is a passcode
     */
    fun hasStoredPasscode(): Boolean {
        return passcodeStore.hasPasscode
    }

    /**
     * Clears the passcode
     */
    fun clearPasscode() {
        passcodeStore.setPasscode(null)
    }

    /**
     * Indicates whether the current passcode has expired, or a company settings requires an authentication.
     *
     * @return True if this is required
     */
    fun requiresAuthentication(): Boolean {
        // Without a session token no passcode prompt is ever needed.
        if (!sessionStorage.hasToken()) {
            return false
        }

        if (passcodeStore.hasPasscode) {
            // Expired when the last successful authentication is older than the timeout; a
            // never-set time of 0 always counts as expired.
            if (passcodeStore.lastAuthentication < (System.currentTimeMillis() - passcodeTimeout)) {
                return true
            }
        } else if (sessionStorage.isAnyTrue("company_requires_authentication")) {
            return true
        }

        return false
    }

    /**
     * Sets a passcode.
     * @param passcode The new passcode to set
     */
    fun setPasscode(passcode: String) {
        // Invalid input is dropped silently; callers get no sign the passcode was not saved.
        if (!isValidPasscode(passcode)) {
            return
        }

        val encryptedCode = encryptPasscode(passcode)

        passcodeStore.setPasscode(encryptedCode)
    }

    /**
     * Verifies this passcode.
     * @param passcode Passcode to verify
     * @return True if the passcode is correct
     */
    @Throws(PasscodeTamperedException::class)
    fun verifyPasscode(passcode: String): Boolean {
        // Hashes the untrimmed input, so a passcode that only passes because of trimming will not
        // match the stored hash.
        if (!isValidPasscode(passcode)) {
            return false
        }

        try {
            val incomingKey = hashPasscode(passcode)
            val decryptedCode = decryptPasscode(passcode = passcodeStore.getPasscode())

            return (incomingKey contentEquals decryptedCode)
        } catch (e: PasscodeTamperedException) {
            e.printStackTrace()

            logUtils.reportError(e)

            // Tampering is reported here and rethrown so the caller can handle it, such as by
            // clearing the passcode.
            throw e
        }
    }
}
