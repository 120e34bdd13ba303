/*
 * Maps the server's status names to a fixed set of states, matching names regardless of case; a
 * missing or unknown name gives null, and Folder then picks UNDEFINED.
 */
package app.loan

/**
 * The review state of a loan document, as the server names it in "status" ([key]). LoanDoc
 * treats only [COMPLETE] as done; [REJECTED] documents are offered for upload again.
 */
enum class DocumentStatus(val key: String) {
    COMPLETE("complete"),
    INCOMPLETE("incomplete"),
    PROCESSING("processing"),
    REJECTED("rejected"),
    UNDEFINED("undefined");

    companion object {
        /** The status named [key] (any case); null for a missing or unknown name. */
        fun fromKey(key: String?): DocumentStatus? = values().firstOrNull { it.key.equals(key, ignoreCase = true) }
    }
}
