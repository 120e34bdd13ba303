/*
 * Runs fingerprint authentication bound to an AES key held in the Android key store.
 * startAuthentication first checks for hardware and enrolled fingerprints. It then builds a CBC
 * cipher initialised with that key, wraps it in a CryptoObject and passes it to FingerprintManager
 * with the caller's callback. The CancellationSignal for that attempt is kept so
 * stopAuthentication can cancel it. Errors are printed and reported rather than thrown.
 */
package app.auth

import android.annotation.TargetApi
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import app.json2.recordToCrashlytics
import app.stats.AnalyticsTracker
import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator

@TargetApi(Build.VERSION_CODES.M)
class FingerprintAuthenticator(private val logUtils: AnalyticsTracker, private val fingerprintManager: FingerprintManager?, private val authCallback: FingerprintManager.AuthenticationCallback) {


    private var cancellationSignal: CancellationSignal? = null

    /**
     * If the key store reports the key as permanently invalidated, the entry is deleted so that
     * getSecretKey generates a new one, and init is retried once. Any other failure is reported,
     * and the cipher is returned without init.
     */
    private fun createCipher(): Cipher {
        val keyStore = Cipher.getInstance(
            "${KeyProperties.KEY_ALGORITHM_AES}/" +
                    "${KeyProperties.BLOCK_MODE_CBC}/" +
                    KeyProperties.ENCRYPTION_PADDING_PKCS7
        )
        try {
            keyStore.init(Cipher.ENCRYPT_MODE, getSecretKey())
        } catch (e: KeyPermanentlyInvalidatedException) {
            KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.deleteEntry(KEY_NAME)
            keyStore.init(Cipher.ENCRYPT_MODE, getSecretKey())
        } catch (e: Exception) {
            e.printStackTrace()
            logUtils.reportError(e)
        }
        return keyStore
    }

    private fun createCryptoObject(): FingerprintManager.CryptoObject {
        return FingerprintManager.CryptoObject(createCipher())
    }

    // Reuses the key from the Android key store, generating it on first use
    private fun getSecretKey(): Key {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        if (!keyStore.containsAlias(KEY_NAME)) {
            val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                "AndroidKeyStore"
            )
            // Because the key requires user authentication, it can only be used after the user
            // authenticates, such as through the fingerprint scan this cipher is passed to.
            keyGenerator.init(
                KeyGenParameterSpec.Builder(
                    KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build()
            )
            return keyGenerator.generateKey()
        } else {
            return keyStore.getKey(KEY_NAME, null)
        }
    }

    fun isFingerprintAvailable(): Boolean = if (fingerprintManager != null) {
        try {
            // A null manager, or a NullPointerException from these checks, counts as unavailable.
            fingerprintManager.isHardwareDetected && fingerprintManager.hasEnrolledFingerprints()
        } catch (e: NullPointerException) {
            false
        }
    } else {
        false
    }

    fun startAuthentication() {
        if (!isFingerprintAvailable()) return
        // A new signal is created for each attempt and stored so that stopAuthentication cancels
        // this attempt.
        cancellationSignal = CancellationSignal()

        // Any throwable is printed and recorded, including one from the retry in createCipher. The
        // signal stays set when this happens.
        try {
            fingerprintManager?.authenticate(
                createCryptoObject(),
                cancellationSignal,
                0,
                authCallback,
                null
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            e.recordToCrashlytics()
        }
    }

    /**
     * This does nothing if no authentication was started. Clearing the signal makes a repeated
     * call a no-op.
     */
    fun stopAuthentication() {
        cancellationSignal?.cancel()
        cancellationSignal = null
    }

    companion object {
        private const val KEY_NAME = "SIMPLE_NEXUS_AUTH"
    }
}
