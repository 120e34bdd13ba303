package app.fragments

import app.hermes.types.CustomScalar
import f6.q_2
import h6.n_2
import h6.o_2
import h6.p_2

data class BorrowerPairFragment(
  val __typename: String,
  val pair_index: Int,
  val pair_id: String?,
  val borrower: Borrower?,
  val co_borrower: CoBorrower?
) {
  /**
   * Rebuilt on every read; writes the five FIELDS in array order, and nested objects are skipped
   * by passing a null marshaller when borrower or co_borrower is null.
   */
  val marshaller: n_2
    get() = object : n_2 {
      override fun a(writer: p_2) {
        writer.h(FIELDS[0], __typename)
        writer.c(FIELDS[1], pair_index)
        writer.i(FIELDS[2] as q_2.d_2, pair_id)
        writer.a(FIELDS[3], borrower?.marshaller)
        writer.a(FIELDS[4], co_borrower?.marshaller)
      }
    }

   companion object {
    const val STABLE_FLAG: Int = 8

    /**
     * Order must match the index lookups in marshaller and parse; reordering entries swaps which
     * value is written or read for each field.
     */
    val FIELDS: Array<q_2> = arrayOf(
      q_2.g.i("__typename", "__typename", null, false, null),
      q_2.g.f("pair_index", "pair_index", null, false, null),
      q_2.g.b("pair_id", "pair_id", null, true, CustomScalar.ID,
          null),
      q_2.g.h("borrower", "borrower", null, true, null),
      q_2.g.h("co_borrower", "co_borrower", null, true, null)
    )

    private val FRAGMENT_SOURCE: String =
        "fragment BorrowerPairFragment on BorrowerPair {\n  __typename\n  pair_index\n  pair_id\n  borrower {\n    __typename\n    ...LoanBorrowerFragment\n  }\n  co_borrower {\n    __typename\n    ...LoanBorrowerFragment\n  }\n}"

    @Suppress("NAME_SHADOWING")
    fun parse(reader: o_2): BorrowerPairFragment = reader.run {
      // The !! on __typename and pair_index makes parse throw if either is absent, matching their
      // non-nullable flags in FIELDS; pair_id, borrower and co_borrower may be null.
      BorrowerPairFragment(
        __typename = a(FIELDS[0])!!,
        pair_index = h(FIELDS[1])!!,
        pair_id = c(FIELDS[2] as q_2.d_2) as String?,
        borrower = i<Borrower>(FIELDS[3]) { reader ->
          Borrower.parse(reader)
        },
        co_borrower = i<CoBorrower>(FIELDS[4]) { reader ->
          CoBorrower.parse(reader)
        }
      )
    }
  }

  data class Borrower(
    val __typename: String,
    val fragments: Fragments
  ) {
    val marshaller: n_2
      get() = object : n_2 {
        override fun a(writer: p_2) {
          writer.h(FIELDS[0], __typename)
          // The spread fragment writes its fields into the same object
          fragments.marshaller.a(writer)
        }
      }

     companion object {
      const val STABLE_FLAG: Int = 8

      /**
       * Both entries are "__typename"; only FIELDS[0] is read or written here, and the fragment's
       * own fields come from Fragments.parse on the same reader.
       */
      val FIELDS: Array<q_2> = arrayOf(
        q_2.g.i("__typename", "__typename", null, false, null),
        q_2.g.i("__typename", "__typename", null, false, null)
      )

      @Suppress("NAME_SHADOWING")
      fun parse(reader: o_2): Borrower = reader.run {
        Borrower(
          __typename = a(FIELDS[0])!!,
          fragments = Fragments.parse(reader)
        )
      }
    }

    data class Fragments(
      val loanBorrowerFragment: LoanBorrowerFragment
    ) {
      val marshaller: n_2
        get() = object : n_2 {
          override fun a(writer: p_2) {
            writer.f(loanBorrowerFragment.marshaller)
          }
        }

       companion object {
        const val STABLE_FLAG: Int = 8

        val FIELDS: Array<q_2> = arrayOf(
          q_2.g.e("__typename", "__typename", null)
        )

        @Suppress("NAME_SHADOWING")
        fun parse(reader: o_2): Fragments = reader.run {
          // Throws if the reader yields no LoanBorrowerFragment, so a Borrower cannot exist
          // without it.
          Fragments(
            loanBorrowerFragment = k<LoanBorrowerFragment>(FIELDS[0]) { reader ->
              LoanBorrowerFragment.parse(reader)
            }!!
          )
        }
      }
    }
  }

  data class CoBorrower(
    val __typename: String,
    val fragments: Fragments
  ) {
    val marshaller: n_2
      get() = object : n_2 {
        override fun a(writer: p_2) {
          writer.h(FIELDS[0], __typename)
          // The spread fragment writes its fields into the same object
          fragments.marshaller.a(writer)
        }
      }

    /**
     * Prints "Co_borrower" rather than the class name, unlike Borrower, which keeps the generated
     * data class toString.
     */
    override fun toString(): String =
        "Co_borrower(__typename=" + __typename + ", fragments=" + fragments + ")"

     companion object {
      const val STABLE_FLAG: Int = 8

      val FIELDS: Array<q_2> = arrayOf(
        q_2.g.i("__typename", "__typename", null, false, null),
        q_2.g.i("__typename", "__typename", null, false, null)
      )

      @Suppress("NAME_SHADOWING")
      fun parse(reader: o_2): CoBorrower = reader.run {
        CoBorrower(
          __typename = a(FIELDS[0])!!,
          fragments = Fragments.parse(reader)
        )
      }
    }

    data class Fragments(
      val loanBorrowerFragment: LoanBorrowerFragment
    ) {
      val marshaller: n_2
        get() = object : n_2 {
          override fun a(writer: p_2) {
            writer.f(loanBorrowerFragment.marshaller)
          }
        }

       companion object {
        const val STABLE_FLAG: Int = 8

        val FIELDS: Array<q_2> = arrayOf(
          q_2.g.e("__typename", "__typename", null)
        )

        @Suppress("NAME_SHADOWING")
        fun parse(reader: o_2): Fragments = reader.run {
          // Same rule as Borrower.Fragments: a missing LoanBorrowerFragment throws instead of
          // producing a CoBorrower.
          Fragments(
            loanBorrowerFragment = k<LoanBorrowerFragment>(FIELDS[0]) { reader ->
              LoanBorrowerFragment.parse(reader)
            }!!
          )
        }
      }
    }
  }
}
