/*
 * Marshals LoanApp's search, first, after and guid into the request variables in that fixed order,
 * each under the same name as its LoanApp property.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import app.hermes.types.CustomScalar

/**
 * Each variable is written only when defined, so an undefined one is left out entirely, while a
 * defined null is sent as an explicit null.
 */
class LoanAppSearchVariablesWriter(private val loanApp: LoanApp) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    // For example, with only search defined as "abc", the writer receives exactly one field,
    // search = "abc", and first, after and guid never appear.
    if (loanApp.search.defined) {
      writer.writeString("search", loanApp.search.value)
    }
    if (loanApp.first.defined) {
      writer.writeInt("first", loanApp.first.value)
    }
    if (loanApp.after.defined) {
      writer.writeString("after", loanApp.after.value)
    }
    if (loanApp.guid.defined) {
      // guid goes out as the ID custom scalar, unlike the plain string variables above.
      writer.writeCustom("guid", CustomScalar.ID, loanApp.guid.value)
    }
  }
}
