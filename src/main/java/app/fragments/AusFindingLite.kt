/*
 * Holds one result of the AusFindingLite fragment on AusFindingRecord and converts it to and from
 * Apollo's response format. The companion's map reads the five fields by position in FIELDS,
 * turning enum strings into RiskDecision and ConventionalType and casting the custom scalars to
 * String and Date. marshaller writes them back in the same order, with enums as raw strings. Both
 * directions index FIELDS by position, so its order must match every read and write.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import java.util.Date
import app.hermes.types.ConventionalType
import app.hermes.types.CustomScalar
import app.hermes.types.RiskDecision

class AusFindingLite(
	val __typename: String, 
	val guid: String, 
	val riskAssessment: RiskDecision?, 
	val loanType: ConventionalType?, 
	val submissionAt: Date
) {
	fun marshaller(): ResponseFieldMarshaller {
		return ResponseFieldMarshaller { writer: ResponseWriter -> 
				writer.writeString(FIELDS[0], __typename)
				// FIELDS[1] must stay a CustomTypeField, or this cast throws ClassCastException.
				writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, guid)
				// Absent enums are written as null, which matches the nullable flag on FIELDS[2]
				// and FIELDS[3].
				writer.writeString(FIELDS[2], riskAssessment?.rawValue)
				writer.writeString(FIELDS[3], loanType?.rawValue)
				writer.writeCustom(FIELDS[4] as ResponseField.CustomTypeField, submissionAt)
			}
	}
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AusFindingLite) return false
		val that: AusFindingLite = other
		return this.__typename == that.__typename && this.guid == that.guid && this.riskAssessment == that.riskAssessment && this.loanType == that.loanType && this.submissionAt == that.submissionAt
	}

	override fun hashCode(): Int {
		var result: Int = __typename.hashCode()
		result = result * 31 + guid.hashCode()
		// A null enum adds 0, so two instances that both lack riskAssessment still hash alike, as
		// equals requires.
		result = result * 31 + (riskAssessment?.hashCode() ?: 0)
		result = result * 31 + (loanType?.hashCode() ?: 0)
		result = result * 31 + submissionAt.hashCode()
		return result
	}

	override fun toString(): String {
		return "AusFindingLite(__typename=${__typename}, guid=$guid, riskAssessment=$riskAssessment, loanType=$loanType, submissionAt=$submissionAt)"
	}
	
	
	companion object {
		// Response fields in the order they are written and read
		private val FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
				ResponseField.forEnum("riskAssessment", "riskAssessment", null, true, null),
				ResponseField.forEnum("loanType", "loanType", null, true, null),
				ResponseField.forCustomType("submissionAt", "submissionAt", null, false, CustomScalar.ISO8601DATETIME, null)
			)

		/**
		 * Lists the same five fields as FIELDS, in the same order.
		 */
		private val FRAGMENT_DEFINITION: String = "fragment AusFindingLite on AusFindingRecord {\n" + "  __typename\n" + "  guid\n" + "  riskAssessment\n" + "  loanType\n" + "  submissionAt\n" + "}"

		fun map(reader: ResponseReader): AusFindingLite {
			// The three non-nullable fields use !!, so a response missing __typename, guid or
			// submissionAt throws instead of building a partial object.
			val typename: String = reader.readString(FIELDS[0])!!
			val guidValue: Any = reader.readCustomType<Any>(FIELDS[1] as ResponseField.CustomTypeField)!!
			val guid: String = guidValue as String
			val riskAssessmentValue: String? = reader.readString(FIELDS[2])
			var riskAssessment: RiskDecision? = null
			// An absent value stays null. A present one goes through fromRawValue, which decides
			// how unknown strings are handled.
			if (riskAssessmentValue != null) {
				riskAssessment = RiskDecision.Companion.fromRawValue(riskAssessmentValue)
			}

			val loanTypeValue: String? = reader.readString(FIELDS[3])
			var loanType: ConventionalType? = null
			if (loanTypeValue != null) {
				loanType = ConventionalType.Companion.fromRawValue(loanTypeValue)
			}

			val submissionAtValue: Any = reader.readCustomType<Any>(FIELDS[4] as ResponseField.CustomTypeField)!!
			// The ISO8601DATETIME adapter must return a java.util.Date, or this cast throws.
			return AusFindingLite(typename, guid, riskAssessment, loanType, submissionAtValue as Date)
		}
	}
}
