/*
 * Lets a sticky-header decoration ask which positions start sections, and their labels.
 */
package app.adapters

interface HeaderCallbacks {

  fun isHeaderPosition(itemPosition: Int): Boolean

  fun getHeaderText(itemPosition: Int): String?
}
