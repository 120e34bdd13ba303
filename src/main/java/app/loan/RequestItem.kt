/*
 * Models the kinds of rows in a loan request list as a sealed hierarchy, so a when over
 * RequestItem can cover documents, forms, disclosures, dividers and a footer.
 */
package app.loan

import app.loanform.CustomFormRequest

sealed class RequestItem {
  data class DocRequest(val loanDocFolder: Folder) : RequestItem()
  data class FormRequest(val customFormRequest: CustomFormRequest) : RequestItem()
  data class DisclosureRequest(val assignment: Assignment) : RequestItem()
  /**
   * Equality and hashing look only at label, so two dividers with the same label compare equal.
   */
  class RequestDivider protected constructor() : RequestItem() {
    var label: String? = null
      private set

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RequestDivider) return false
      return label == other.label
    }

    override fun hashCode(): Int = label.hashCode()

    override fun toString(): String = "RequestDivider(label=$label)"
  }

  data class Footer(val label: String? = null) : RequestItem()
}
