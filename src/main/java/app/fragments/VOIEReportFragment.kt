/*
 * Maps a GraphQL report fragment between Apollo response readers and writers: it reads the
 * report's typename, ID and employer list, and writes the same fields back through a marshaller.
 * Each employer reads its own typename and then hands the same reader to Fragments, which builds
 * the nested employer fragment. Reading and writing look fields up by position in each FIELDS
 * array, so both sides depend on that order.
 */
package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class VOIEReportFragment(
    val __typename: String,
    val reportId: String,
    val employers: List<Employer>
) {
    companion object {
        const val VERSION = 8

        /**
         * invoke and marshaller index this array by position (0 typename, 1 reportId, 2
         * employers), so reordering or inserting entries silently mismatches them.
         */
        val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("reportId", "reportId", null, false, CustomScalar.ID, null),
            ResponseField.forList("employers", "employers", null, false, null)
        )

        /**
         * trimMargin strips each line's leading whitespace up to and including the bar, leaving
         * the fragment text flush-left.
         */
        val QUERY_DOCUMENT: String = """
      |fragment VOIEReportFragment on VOIEReportType {
      |  __typename
      |  reportId
      |  employers {
      |    __typename
      |    ...VOIEEmployerFragment
      |  }
      |}
      """.trimMargin("|")

        /**
         * Every field is required: a null from the reader for any field, or for any employer
         * inside the list, trips a non-null assertion and throws instead of building a partial
         * report.
         */
        operator fun invoke(reader: ResponseReader): VOIEReportFragment = VOIEReportFragment(
          __typename = reader.readString(FIELDS[0])!!,
          reportId = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
          employers = reader.readList(FIELDS[2], fun(listItemReader: ResponseReader.ListItemReader) = listItemReader.readObject(fun(reader: ResponseReader) = Employer.invoke(reader)))!!.map { it!! }
        )
    }

    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], this@VOIEReportFragment.__typename)
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@VOIEReportFragment.reportId)
        // The list parameter is nullable in the callback signature, so the safe call writes
        // nothing when it is null; each employer serializes through its own marshaller.
        writer.writeList(FIELDS[2], this@VOIEReportFragment.employers, fun(list: List<VOIEReportFragment.Employer>?, listItemWriter: ResponseWriter.ListItemWriter) {
          list?.forEach { value: VOIEReportFragment.Employer ->
            listItemWriter.writeObject(value.marshaller())
          }
        })
      }
    }

    data class Employer(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments receives this same reader, so the employer fragment's fields are read at
             * the employer's object level rather than from a nested field.
             */
            operator fun invoke(reader: ResponseReader): Employer = Employer(
              __typename = reader.readString(FIELDS[0])!!,
              fragments = Fragments.invoke(reader)
            )
        }

        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeString(FIELDS[0], this@Employer.__typename)
            // Fragment fields go into the same writer right after the typename, mirroring how
            // invoke reads them from the employer's reader.
            this@Employer.fragments.marshaller().marshal(writer)
          }
        }

        data class Fragments(
            val vOIEEmployerFragment: VOIEEmployerFragment
        ) {
            companion object {
                val FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                  vOIEEmployerFragment = reader.readFragment(FIELDS[0], fun(reader: ResponseReader) = VOIEEmployerFragment.map(reader))!!
                )
            }

            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
              override fun marshal(writer: ResponseWriter) {
                writer.writeFragment(this@Fragments.vOIEEmployerFragment.marshaller())
              }
            }
        }
    }
}
