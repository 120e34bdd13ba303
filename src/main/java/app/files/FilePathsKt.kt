package app.files

import java.io.File

public fun File.extension(): String {
    // Only the text after the last dot counts, so "a.tar.gz" gives "gz" and a name with no dot
    // gives an empty string.
    return name.substringAfterLast('.', "")
}

public fun File.resolveFile(relative: File): File {
    if (relative.isRooted()) {
        // The relative file contains valid root part, so we can just take it as is
        return relative
    }
    // We know that relative file is only the name, so we shall concatenate it
    val path = this.toString()
    // An empty base yields just the relative path, and a trailing separator is not doubled.
    return if (path.length == 0 || path.endsWith(File.separatorChar)) {
        File(path + relative)
    }
    else File(path + File.separatorChar + relative)
}

public fun File.resolve(relative: String): File {
    return this.resolveFile(File(relative))
}
