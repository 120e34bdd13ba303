package app.icons

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.ralmetia.GlobalApplication

/**
 * The base icon font
 */
public interface IconFont {
    /**
     * The prefix for the font mapping
     */
    public val mappingPrefix: String


    // region Abstraction access
    public fun getIcon(key: String): Icon?

    /**
     * Retrieve the font resource
     */
    public val fontRes: Int

    /**
     * Retrieve the raw font handle TypeFace
     */
    public val rawTypeface: Typeface

    /**
     * Retrieve the font handle TypeFace, or [Typeface.DEFAULT] when the font can't be loaded
     */
    public val typeface: Typeface
        get() = runCatching { ResourcesCompat.getFont(GlobalApplication.instance, fontRes) }.getOrNull()
            ?: Typeface.DEFAULT
    // endregion
}
