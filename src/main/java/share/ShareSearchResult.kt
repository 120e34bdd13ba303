package share

/**
 * Every field has a default, so a result can be built from partial data.
 */
data class ShareSearchResult(
    val lastName:String?    = "",
    val fullName:String?    = "",
    val phoneNumber:List<Pair<String, String>> = arrayListOf(),
    val email:List<Pair<String, String>>       = arrayListOf(),
    val img:String?          = ""
)
