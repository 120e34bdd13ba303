package json

import org.json.JSONArray

/** The array's entries as strings (null for JSON null), e.g. the product ids a pricing form holds. */
fun JSONArray.jsonArrayToList(): List<String?> =
    (0 until length()).map { index -> if (isNull(index)) null else get(index).toString() }
