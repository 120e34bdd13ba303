package app.fragments

import f6.q_2
import h6.n_2
import h6.o_2
import h6.p_2

class CardSliderItemsFragment(
  val __typename: String,
  val fragments: Fragments
) {

  fun marshaller(): n_2 {
    return object: n_2 {
      override fun a(writer: p_2) {
        writer.h(responseFields[0], __typename)
        fragments.marshaller().a(writer)
      }
    }
  }

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is CardSliderItemsFragment) return false
    if (__typename != other.__typename) return false
    if (fragments != other.fragments) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = result * 31 + fragments.hashCode()
    return result
  }

  override fun toString(): String {
    return "CardSliderItemsFragment(__typename=${__typename}, fragments=${fragments})"
  }

  companion object  {
    private val responseFields: Array<q_2> = arrayOf(
      q_2.g.i("__typename", "__typename", null, false, null),
      q_2.g.i("__typename", "__typename", null, false, null)
    )

    // GraphQL source of this fragment
    private const val fragmentDefinition: kotlin.String = "fragment CardSliderItemsFragment on CardSliderCardUnion {\n  __typename\n  ...DocumentFolderCardFragment\n}"

    fun map(reader: o_2): CardSliderItemsFragment {
      // __typename is read first and is mandatory; it tells which union member the card is.
      val typename: String = reader.a(responseFields[0])!!
      val fragments: Fragments = Fragments.map(reader)
      return CardSliderItemsFragment(typename, fragments)
    }
  }

  class Fragments(
    val documentFolderCardFragment: DocumentFolderCardFragment?
  ) {

    fun marshaller(): n_2 {
      return object : n_2 {
        override fun a(writer: p_2) {
          // A null fragment passes null to the writer, so non-folder cards write only __typename.
          writer.f(documentFolderCardFragment?.marshaller())
        }
      }
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Fragments) return false
      if (documentFolderCardFragment != other.documentFolderCardFragment) return false
      return true
    }

    override fun hashCode(): Int {
      // A missing fragment hashes to 0, so all non-folder cards with the same __typename share a
      // hash.
      return documentFolderCardFragment?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Fragments(documentFolderCardFragment=${documentFolderCardFragment})"
    }

    companion object  {
      // The fragment is only read for DocumentFolderCard items
      private val responseFields: Array<q_2> = arrayOf(
        q_2.g.e("__typename", "__typename", listOf(q_2.c_2.a.b(arrayOf("DocumentFolderCard"))))
      )

      fun map(reader: o_2): Fragments {
        // No !! here, unlike the report fragment, since a union member of another type is allowed
        // to come back as null.
        val folderCardFragment: DocumentFolderCardFragment? = reader.k<DocumentFolderCardFragment>(responseFields[0]) { 
          DocumentFolderCardFragment.map(it) 
        }
        return Fragments(folderCardFragment)
      }
    }
  }
}
