/*
 * Measures a path's root prefix so isRooted, used by resolveFile, can tell rooted paths from
 * relative ones.
 */
package app.files

import java.io.File

// Length of the root prefix of the path, or 0 when the path has no root
private fun rootLength(path: String): Int {
    var startIndex = path.indexOf(File.separatorChar, 0)
    if (startIndex == 0) {
        // Two leading separators make the root run through the second separator after them, so
        // with '/' as separator "//host/share/x" gives 13.
        return if (path.length > 1 && path[1] == File.separatorChar) {
            val nextSlash = path.indexOf(File.separatorChar, 2.coerceAtLeast(startIndex))
            if (nextSlash >= 0) {
                startIndex = path.indexOf(File.separatorChar, nextSlash + 1)
                if (startIndex >= 0) {
                    startIndex + 1
                } else {
                    path.length.coerceAtLeast(startIndex)
                }
            } else {
                1
            }
        } else {
            1.coerceAtLeast(startIndex)
        }
    }
    // A drive prefix such as "C:/x" gives 3.
    if (startIndex > 0 && path[startIndex - 1] == ':') {
        return startIndex + 1
    }
    // A bare "C:" with no separator is rooted as a whole.
    if (startIndex == -1 && path.endsWith(':')) {
        return path.length
    }
    return 0
}

internal fun File.isRooted(): Boolean {
    return rootLength(path) > 0
}
