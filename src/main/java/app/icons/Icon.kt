package app.icons

/**
 * The base icon for any icon
 *
 * @property [char] the char text to be used as icon
 */
public interface Icon {
    /**
     * Held as a single Char, so it must fit in one UTF-16 unit.
     */
    public val char: Char
}
