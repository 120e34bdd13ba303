package app.product

import app.json2.optStringOr
import org.json.JSONObject

class DisplayOption constructor(val label : String,
                                                val key : String,
                                                private val description : String,
                                                private val format : String) {

	// Puts the value in place of the '*' placeholder of the format, if there is a format.
	fun applyFormat(value : String?) : String {
		// A null or blank value always shows " - ", even when there is a format.
		return if (value == null || value.isBlank()) {
			" - "
		} else if (format.isNotEmpty()) {
			// Every '*' is replaced, so "* per month" with "5" gives "5 per month".
			format.replace("*", value)
		} else {
			value
		}
	}

	/**
	 * Equality uses only the key, ignoring case; label, description and format do not count.
	 */
	override fun equals(other : Any?) : Boolean {
		if (other != null && other is DisplayOption) {
			return this.key.equals(other.key, ignoreCase = true)
		}

		return false
	}

	/**
	 * Hashes the key with case folded per character, so keys equal apart from case hash alike.
	 */
	override fun hashCode() : Int {
		return key.fold(0) { h, c -> 31 * h + Character.toLowerCase(Character.toUpperCase(c)).code }
	}

	companion object {
		val parser : (JSONObject) -> DisplayOption = DisplayOptionParser
	}

	private object DisplayOptionParser : (JSONObject) -> DisplayOption {
		override fun invoke(o : JSONObject) : DisplayOption {
			return DisplayOption(o.optStringOr("label", ""),
							o.optStringOr("key", ""),
							o.optStringOr("description", ""),
							o.optStringOr("format", ""))
		}
	}
}
