/*
 * Lets a list decoration ask where sections start and their titles.
 */
package contacts2

interface SectionHeaderCallbacks
{
    fun isSectionStart(itemPosition: Int): Boolean

    fun getSectionTitle(itemPosition: Int): String
}
