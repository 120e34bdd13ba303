/*
 * Keeps images on disk as encrypted copies stored at the image path plus "_enc", and decrypts them
 * back to the plain path on demand. loadImage drives the cycle: decryptFile restores the plain
 * file, OpenCV reads it, and the plain file is then deleted once an encrypted copy exists,
 * encrypting the loaded image first if none does. encryptImage writes a Mat with OpenCV and passes
 * that file to encryptStream, which replaces the "_enc" copy. OpenCV is loaded in the constructor,
 * so every Imgcodecs call here runs after loading.
 */
package app.loans

import app.scan.OpenCvLoaderUtil
import app.stats.AnalyticsTracker
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain
import com.facebook.crypto.Entity
import com.facebook.crypto.exception.CryptoInitializationException
import com.facebook.crypto.exception.KeyChainException
import com.facebook.crypto.util.SystemNativeCryptoLibrary
import com.ralmetia.GlobalApplication
import org.opencv.core.Mat
import org.opencv.imgcodecs.Imgcodecs
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EncryptedImageStore @Inject constructor(
    openCVLoaderUtil: OpenCvLoaderUtil,
    private val application: GlobalApplication,
    private val logUtils: AnalyticsTracker
) {

    init{
        openCVLoaderUtil.ensureLoaded()
    }

    fun decryptFile(filePath: String): Boolean {
        try {
            // An existing plain file counts as success and is used as it is, without decrypting
            // again.
            if (File(filePath).exists())
                return true

            val keyChain = SharedPrefsBackedKeyChain(application)
            val crypto = CryptoProvider.create(keyChain, SystemNativeCryptoLibrary())

            // A missing "_enc" file throws here, and the catch below turns that into false. The
            // entity must be the same one that encryptStream uses, or decryption fails.
            FileInputStream(filePath + "_enc").use { fis ->
                FileOutputStream(filePath).use { fos ->
                    crypto.decryptStream(fis, Entity("filename")).use {
                        val buffer = ByteArray(1024)
                        while (true) {
                            val read = it.read(buffer)
                            if (read == -1) break
                            fos.write(buffer, 0, read)
                        }
                    }
                }
            }
            return true

        } catch (e: Exception) {
            e.printStackTrace()
            logUtils.reportError(e)
            return false
        }
    }

    fun loadImage(filePath: String): Mat {
        // The result is ignored, so if decryption fails, imread reads whatever is at the path and
        // returns an empty Mat when nothing can be read.
        decryptFile(filePath)
        val mat = Imgcodecs.imread(filePath)

        if(!File(filePath + "_enc").exists()){
            // When encryption fails, the method returns before the delete below, so the only
            // readable copy of the image stays on disk.
            if(!encryptImage(filePath, mat)) return mat
        }
        // Runs whenever an encrypted copy exists so no decrypted copy stays on disk.
        File(filePath).delete();

        return mat
    }

    fun encryptImage(filePath: String, imgMat: Mat): Boolean {
        try {
            val unencryptedFile = File(filePath)
            if(unencryptedFile.exists()) {
                unencryptedFile.delete()
            }
            // imwrite picks the image format from the extension of filePath.
            if(Imgcodecs.imwrite(filePath, imgMat)) {
                val f = File(filePath)

                val b = FileInputStream(f).use {
                    val encrypted = encryptStream(it, filePath)
                    if(encrypted) {
                        // The plain file is removed only after the encrypted copy was fully
                        // written.
                        f.delete()
                    }
                    encrypted
                }

                return b
            }
        } catch (e: Exception){
            e.printStackTrace()
            logUtils.reportError(e)
        } finally {
            System.gc()
        }
        return false
    }

    //Doesn't delete file.
    fun encryptStream(inputStream: InputStream,  dest: String): Boolean {
        try {
            val encryptedFile = File(dest + "_enc")
            if (encryptedFile.exists())
                encryptedFile.delete()

            val keyChain = SharedPrefsBackedKeyChain(application)
            val crypto = CryptoProvider.create(keyChain, SystemNativeCryptoLibrary())
            // Checking readiness before createNewFile means an empty "_enc" file is not left
            // behind when the native library is unavailable.
            if (!crypto.isReady()) {
                logUtils.reportError(Throwable("Error Loading Crypto Libraries"))
                return false
            }
            encryptedFile.createNewFile()

            FileOutputStream(encryptedFile).use {
                BufferedOutputStream(it).use { out ->
                    crypto.encryptStream(out, Entity("filename")).use {
                        StreamCopier.copyStream(inputStream, it)
                    }
                }
            }
            return true
        }
        catch(e: Exception){
            // Other exception types also return false, but they are not reported; an
            // InterruptedException is only printed.
            if(e is IOException || e is KeyChainException || e is CryptoInitializationException){
                e.printStackTrace()
                logUtils.reportError(e)
            }
            else if(e is InterruptedException){
                e.printStackTrace()
            }

            return false
        }
    }

}
