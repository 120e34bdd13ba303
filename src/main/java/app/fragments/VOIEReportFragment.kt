package app.fragments

import app.hermes.types.CustomScalar
import f6.q_2
import h6.n_2
import h6.o_2
import h6.p_2

data class VOIEReportFragment(
    val __typename: String,
    val reportId: String,
    val employers: List<Employer>
) {
    companion object {
        const val VERSION = 8

        val FIELDS = arrayOf(
            q_2.g.i("__typename", "__typename", null, false, null),
            q_2.g.b("reportId", "reportId", null, false, CustomScalar.ID, null),
            q_2.g.g("employers", "employers", null, false, null)
        )

        /**
         * The employers selection spreads VOIEEmployerFragment, which Fragments parses from each
         * employer object.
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
         * Fields are read by position in FIELDS, so reordering that array changes which value
         * lands in which property.
         */
        operator fun invoke(reader: o_2): VOIEReportFragment = VOIEReportFragment(
          __typename = reader.a(FIELDS[0])!!,
          reportId = reader.c<String>(FIELDS[1] as q_2.d_2)!!,
          employers = reader.j(FIELDS[2], fun(listItemReader: o_2.b_2) = listItemReader.c(fun(reader: o_2) = Employer.invoke(reader)))!!.map { it!! }
        )
    }

    fun marshaller(): n_2 = object : n_2 {
      override fun a(writer: p_2) {
        writer.h(FIELDS[0], this@VOIEReportFragment.__typename)
        writer.i(FIELDS[1] as q_2.d_2, this@VOIEReportFragment.reportId)
        writer.b(FIELDS[2], this@VOIEReportFragment.employers, fun(list: List<VOIEReportFragment.Employer>?, listItemWriter: p_2.b_2) {
          list?.forEach { value: VOIEReportFragment.Employer ->
            listItemWriter.c(value.marshaller())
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
                q_2.g.i("__typename", "__typename", null, false, null),
                q_2.g.i("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: o_2): Employer = Employer(
              __typename = reader.a(FIELDS[0])!!,
              fragments = Fragments.invoke(reader)
            )
        }

        fun marshaller(): n_2 = object : n_2 {
          override fun a(writer: p_2) {
            writer.h(FIELDS[0], this@Employer.__typename)
            // Fragment fields are written into the same object as __typename, not nested,
            // mirroring how they were read.
            this@Employer.fragments.marshaller().a(writer)
          }
        }

        data class Fragments(
            val vOIEEmployerFragment: VOIEEmployerFragment
        ) {
            companion object {
                val FIELDS = arrayOf(
                    q_2.g.e("__typename", "__typename", null)
                )

                operator fun invoke(reader: o_2): Fragments = Fragments(
                  vOIEEmployerFragment = reader.k(FIELDS[0], fun(reader: o_2) = VOIEEmployerFragment.invoke(reader))!!
                )
            }

            fun marshaller(): n_2 = object : n_2 {
              override fun a(writer: p_2) {
                writer.f(this@Fragments.vOIEEmployerFragment.marshaller())
              }
            }
        }
    }
}
