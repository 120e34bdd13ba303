/*
 * Builds a CountyConfig from a JSON object. The default state abbreviation and county are read as
 * plain strings. Each string in the "counties" array is split on "|" to make one CountyLimits, and
 * entries that cannot be used are dropped. The converter wraps the parser so that Retrofit
 * response bodies decode straight into this type.
 */
package app.loan

import app.json.jsonResponseConverter
import app.json2.optJsonArrayOrEmpty
import app.json2.optString
import retrofit2.Converter
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject

class CountyConfig(
        val defaultStateAbb: String,
        val defaultCounty: String,
        val counties: List<CountyLimits>) {

    companion object {

        private val PARSER: (JSONObject) -> CountyConfig = {

            CountyConfig(
                    it.optString("calc_default_state_abb"),
                    it.optString("calc_default_county"),
                    it.optJsonArrayOrEmpty("counties").parseCounties())
        }

        val converter: Converter<ResponseBody, CountyConfig> = jsonResponseConverter(PARSER)

        fun JSONArray.parseCounties(): List<CountyLimits> {

            val list = ArrayList<CountyLimits>()
            for (idx: Int in 0 until length()) {

                // Fields are taken by position. data[3] is read before the try, so each entry
                // needs at least four fields to reach it.
                val data = getString(idx).split("|")

                // entries with a blank fourth field are skipped
                val countyLimits: CountyLimits? = if (data[3].isBlank()) null
                else try {
                    // Fields 0 and 1 are swapped, for example " A | B |C|100|200|300" gives ("B",
                    // "A", "C", 100, 200, 300).
                    CountyLimits(
                            data[1].trim(),
                            data[0].trim(),
                            data[2].trim(),
                            data[3].trim().toInt(),
                            data[4].trim().toInt(),
                            data[5].trim().toInt())
                } catch (e: Exception) {
                    // A non-numeric limit or a missing fifth or sixth field ends up here, so only
                    // that entry is dropped and the rest of the list still parses.
                    e.printStackTrace()
                    null
                }

                if (countyLimits != null) list.add(countyLimits)
            }

            return list
        }


    }

}
