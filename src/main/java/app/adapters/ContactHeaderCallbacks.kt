package app.adapters

import app.contacts3.Contact as AbstractContact

internal class ContactHeaderCallbacks(private val adapter: ContactsAdapter?) : HeaderCallbacks {

  /**
   * Position 0 always starts a section; later positions compare against the previous item.
   */
  override fun isHeaderPosition(itemPosition: Int): Boolean {
    return if (itemPosition == 0) {
      true
    } else {
      val currentItem = adapter?.currentList?.get(itemPosition)
      val previousItem = adapter?.currentList?.get(itemPosition - 1)
      differsByInitial(currentItem, previousItem)
    }
  }

  override fun getHeaderText(itemPosition: Int): String {
    val item = adapter?.currentList?.get(itemPosition)
    val firstChar = listOfNotNull(
      item?.lastName,
      item?.firstName,
      item?.email,
      item?.unformattedPhone
    ).joinToString("").lowercase().firstOrNull()

    // use "-" wildcard if there is no first character at all
    return firstChar?.let { if (it.isLetter()) it.uppercaseChar().toString() else "#" } ?: "-"
  }

  /**
   * Returns false if either item is null, so unloaded placeholders never start a section. An item
   * whose four fields are all null or empty has no initial and falls in the "-" section.
   */
  private fun differsByInitial(c1: AbstractContact?, c2: AbstractContact?): Boolean {
    if (c1 == null || c2 == null) return false
    val l1 = listOfNotNull(c1.lastName, c1.firstName, c1.email, c1.unformattedPhone).joinToString("").lowercase()
    val fc1 = l1.firstOrNull()
    val l2 = listOfNotNull(c2.lastName, c2.firstName, c2.email, c2.unformattedPhone).joinToString("").lowercase()
    val fc2 = l2.firstOrNull()

    // Two non-letter initials count as the same "#" section.
    return (fc1?.isLetter() == true || fc2?.isLetter() == true || (fc1 == null) != (fc2 == null)) && fc1 != fc2
  }
}
