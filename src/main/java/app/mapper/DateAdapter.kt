/*
 * Apollo custom scalar adapter for dates: decode parses the raw value's string form with
 * DateParser, and encode formats the date with DateFormats into a raw value.
 */
package app.mapper

import app.json2.DateFormats
import app.json2.DateParser
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import java.util.Date

internal class DateAdapter : CustomTypeAdapter<Date> {
    /**
     * A value DateParser cannot parse yields the current time instead of an error.
     */
    override fun decode(value: CustomTypeValue<*>): Date {
        return DateParser.parseDate(value.value.toString()) ?: Date()
    }

    override fun encode(value: Date): CustomTypeValue<*> {
        return CustomTypeValue.fromRawValue(DateFormats.format(value))
    }
}
