/*
 * Exposes the File extension and resolve helpers as static methods callable from Java.
 */
package app.files

import java.io.File

public object FileUtils {
    @JvmStatic
    public fun extension(file: File): String {
        return file.extension
    }

    @JvmStatic
    public fun resolve(file: File, relative: String): File {
        return file.resolve(relative)
    }
}
