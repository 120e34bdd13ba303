/*
 * Stores an encrypted passcode as raw bytes in a file in the app's files directory, with
 * preference entries recording that one is set, its length, the last authentication time and an
 * attempt counter. setPasscode updates the flags and the file together. getPasscode reads the
 * file, or, when it is missing but the flag says a passcode exists, restores it from a copy on
 * external storage or throws PasscodeTamperedException. markAuthenticated records the time and
 * resets the counter, and clearPasscode removes everything.
 */
package app.auth

import javax.inject.Inject
import javax.inject.Singleton
import android.os.Environment
import app.json2.recordToCrashlytics
import app.prefs.PreferenceStore
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.utils.PasscodeTamperedException
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Passcode storage adapter
 */
@Singleton
class PasscodeStore @Inject constructor(application: GlobalApplication) : PreferenceStore(application) {
    private val filesDir: File = application.filesDir

    /**
     * Reads the whole file in 512-byte chunks; an IOException is recorded and rethrown as
     * PasscodeTamperedException, so an unreadable file is treated like a tampered one.
     */
    private fun readPasscodeFile(file: File): ByteArray {
        try {
            ByteArrayOutputStream().use { out ->
                FileInputStream(file).use { fis ->
                    // read the contents of file and write to output stream
                    val buffer = ByteArray(512)
                    var read = fis.read(buffer)

                    while (read != -1) {
                        out.write(buffer, 0, read)
                        read = fis.read(buffer)
                    }
                }

                return out.toByteArray()
            }
        } catch (e: IOException) {
            e.printStackTrace()

            e.recordToCrashlytics()

            throw PasscodeTamperedException()
        }
    }

    private fun writePasscodeFile(bytes: ByteArray?) {
        if (bytes != null) {
            if (!filesDir.exists()) {
                filesDir.mkdirs()
            }

            val file = File(filesDir, "passCode")
            // An existing file is deleted and recreated before writing; a failed recreate is only
            // recorded, since FileOutputStream creates the file anyway.
            if (file.exists()) {
                file.delete()

                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    e.recordToCrashlytics()
                }
            }

            try {
                FileOutputStream(file).use { outputStream -> outputStream.write(bytes) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Null bytes mean removal, so the file is deleted if present.
            val file = File(filesDir, "passCode")
            if (file.exists()) {
                file.delete()
            }
        }
    }

    @Throws(PasscodeTamperedException::class)
    fun getPasscode(): ByteArray? {
        val file = File(filesDir, "passCode")
        // A present file is read whatever the pass_code flag says; no file and no flag returns
        // null.
        if (file.exists()) {
            return readPasscodeFile(file)
        } else {
            // fall back to a copy on external storage
            if (isAnyTrue("pass_code")) {
                try {
                    val file1 = File ("${Environment.getExternalStorageDirectory().absolutePath}/sn${application.lazyComponent.effectiveId}/", "passCode")
                    if (file1.exists()) {
                        val passcode = readPasscodeFile(file1)

                        // An empty external copy is not restored and falls through to the throw,
                        // as does any exception while reading it.
                        if (passcode.isNotEmpty()) {
                            writePasscodeFile(passcode)

                            return passcode
                        }
                    }
                } catch (e: Exception) {
                    // ignore
                }

                throw PasscodeTamperedException()
            }
        }

        return null
    }

    fun getPasscodeLength(): Int {
        // The length saved when the passcode was set, or the component's current default when none
        // was saved.
        return readInt("pass_code_length") ?: defaultPasscodeLength
    }

    private val defaultPasscodeLength: Int
        get() = application.lazyComponent.passcodeLength

    val authenticationCounter: Int
        get() = getInt("authentication_counter", 0)

    val lastAuthentication: Long
        get() = getLong("last_authentication", 0L)

    fun markAuthenticated() {
        putLong("last_authentication", System.currentTimeMillis())

        clearAuthenticationCounter()
    }

    /**
     * Reads, adds one and writes back; for example a missing counter reads 0 and is stored as 1.
     */
    fun incrementAuthenticationCounter(): Int {
        val newCount = getInt("authentication_counter", 0) + 1

        putInt("authentication_counter", newCount)

        return newCount
    }

    fun setPasscode(passcode: ByteArray?) {
        // The recorded length is the component default at the time of setting, not taken from the
        // passcode bytes.
        val passcodeLength = this.defaultPasscodeLength

        if (passcode == null) {
            removeKeys("pass_code", "pass_code_length")
        } else {
            putBoolean("pass_code", true)
            putInt("pass_code_length", passcodeLength)
        }

        // Flags are written before the file; with null both flag keys are removed and the file is
        // deleted.
        writePasscodeFile(passcode)
    }

    private fun clearAuthenticationCounter() {
        removeKeys("authentication_counter")
    }

    private fun clearLastAuthentication() {
        removeKeys("last_authentication")
    }

    /**
     * Besides the passcode, clears the attempt counter and the last authentication time, which
     * setPasscode(null) alone leaves in place.
     */
    fun clearPasscode() {
        setPasscode(null)

        clearAuthenticationCounter()

        clearLastAuthentication()
    }

    val hasPasscode: Boolean
        get() = isAnyTrue("pass_code")

    companion object {
        const val DEFAULT_PASSCODE_LENGTH = 8
    }
}
