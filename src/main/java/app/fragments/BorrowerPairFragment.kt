/*
 * Converts a GraphQL BorrowerPair selection into Kotlin values and back through Apollo's
 * ResponseReader and ResponseWriter. Each class's parse reads fields by position from its FIELDS
 * array, and its marshaller writes them back in the same order, so the indices in the two must
 * match. Nested borrower and co_borrower objects go to their own parse, which reads __typename and
 * then hands the same reader to Fragments.parse so the LoanBorrowerFragment spread is read from
 * that same object.
 */
package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import fragments.LoanBorrowerFragment

/**
 * Nullability follows FIELDS: pair_id, borrower and co_borrower are declared optional there, while
 * __typename and pair_index are required.
 */
data class BorrowerPairFragment(
  val __typename: String,
  val pair_index: Int,
  val pair_id: String?,
  val borrower: Borrower?,
  val co_borrower: CoBorrower?
) {
  /**
   * A new marshaller object is built on each access; a null borrower or co_borrower passes null to
   * writeObject through the safe call.
   */
  val marshaller: ResponseFieldMarshaller
    get() = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        writer.writeInt(FIELDS[1], pair_index)
        // The cast holds because FIELDS[2] is built with forCustomType, and writeCustom accepts
        // only a CustomTypeField.
        writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, pair_id)
        writer.writeObject(FIELDS[3], borrower?.marshaller)
        writer.writeObject(FIELDS[4], co_borrower?.marshaller)
      }
    }

   companion object {
    const val STABLE_FLAG: Int = 8

    /**
     * The fourth argument of each factory marks the field as optional, and parse and marshal
     * address these entries only by index.
     */
    val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forInt("pair_index", "pair_index", null, false, null),
      ResponseField.forCustomType("pair_id", "pair_id", null, true, CustomScalar.ID,
          null),
      ResponseField.forObject("borrower", "borrower", null, true, null),
      ResponseField.forObject("co_borrower", "co_borrower", null, true, null)
    )

    /**
     * GraphQL text of this fragment, in which both nested objects select __typename and spread
     * LoanBorrowerFragment.
     */
    private val FRAGMENT_SOURCE: String =
        "fragment BorrowerPairFragment on BorrowerPair {\n  __typename\n  pair_index\n  pair_id\n  borrower {\n    __typename\n    ...LoanBorrowerFragment\n  }\n  co_borrower {\n    __typename\n    ...LoanBorrowerFragment\n  }\n}"

    /**
     * The suppression covers the lambda parameter named reader, which shadows the outer reader
     * inside run.
     */
    @Suppress("NAME_SHADOWING")
    fun parse(reader: ResponseReader): BorrowerPairFragment = reader.run {
      BorrowerPairFragment(
        __typename = readString(FIELDS[0])!!,
        pair_index = readInt(FIELDS[1])!!,
        pair_id = readCustomType(FIELDS[2] as ResponseField.CustomTypeField) as String?,
        borrower = readObject<Borrower>(FIELDS[3]) { reader ->
          Borrower.parse(reader)
        },
        co_borrower = readObject<CoBorrower>(FIELDS[4]) { reader ->
          CoBorrower.parse(reader)
        }
      )
    }
  }

  /**
   * Holds one borrower as its __typename plus the fields read through the LoanBorrowerFragment
   * spread.
   */
  data class Borrower(
    val __typename: String,
    val fragments: Fragments
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], __typename)
          // The spread fragment writes its fields into the same object
          fragments.marshaller.marshal(writer)
        }
      }

     companion object {
      const val STABLE_FLAG: Int = 8

      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      @Suppress("NAME_SHADOWING")
      fun parse(reader: ResponseReader): Borrower = reader.run {
        Borrower(
          __typename = readString(FIELDS[0])!!,
          fragments = Fragments.parse(reader)
        )
      }
    }

    data class Fragments(
      val loanBorrowerFragment: LoanBorrowerFragment
    ) {
      val marshaller: ResponseFieldMarshaller
        get() = object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            // Passes the fragment's own marshaller to writeFragment so its fields merge into the
            // enclosing object.
            writer.writeFragment(loanBorrowerFragment.marshaller())
          }
        }

       companion object {
        const val STABLE_FLAG: Int = 8

        val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        @Suppress("NAME_SHADOWING")
        fun parse(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            loanBorrowerFragment = readFragment<LoanBorrowerFragment>(FIELDS[0]) { reader ->
              LoanBorrowerFragment.invoke(reader)
            }!!
          )
        }
      }
    }
  }

  /**
   * Reads and writes the co-borrower exactly as Borrower does, with its own FIELDS and its own
   * Fragments type.
   */
  data class CoBorrower(
    val __typename: String,
    val fragments: Fragments
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], __typename)
          // The spread fragment writes its fields into the same object
          fragments.marshaller.marshal(writer)
        }
      }

    /**
     * Replaces the data class's generated text and builds its label from the schema field name.
     */
    override fun toString(): String =
        "Co_borrower(__typename=" + __typename + ", fragments=" + fragments + ")"

     companion object {
      const val STABLE_FLAG: Int = 8

      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      @Suppress("NAME_SHADOWING")
      fun parse(reader: ResponseReader): CoBorrower = reader.run {
        CoBorrower(
          __typename = readString(FIELDS[0])!!,
          fragments = Fragments.parse(reader)
        )
      }
    }

    data class Fragments(
      val loanBorrowerFragment: LoanBorrowerFragment
    ) {
      val marshaller: ResponseFieldMarshaller
        get() = object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(loanBorrowerFragment.marshaller())
          }
        }

       companion object {
        const val STABLE_FLAG: Int = 8

        val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        @Suppress("NAME_SHADOWING")
        fun parse(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            loanBorrowerFragment = readFragment<LoanBorrowerFragment>(FIELDS[0]) { reader ->
              LoanBorrowerFragment.invoke(reader)
            }!!
          )
        }
      }
    }
  }
}
