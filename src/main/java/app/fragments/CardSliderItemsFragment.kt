/*
 * Converts a card slider item between a GraphQL response object and Kotlin values, in both
 * directions. map reads __typename from a ResponseReader and then passes the same reader to
 * Fragments.map, which reads a DocumentFolderCardFragment only under the DocumentFolderCard type
 * condition. marshaller runs the reverse path: it writes __typename, then lets Fragments write the
 * fragment's fields into the same writer. equals, hashCode and toString compare, combine and print
 * both properties by value, so two items read from identical responses are equal.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class CardSliderItemsFragment(
  val __typename: String,
  val fragments: Fragments
) {

  fun marshaller(): ResponseFieldMarshaller {
    return object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(responseFields[0], __typename)
        // The nested marshaller is handed this same writer rather than a child object, so the
        // fragment's fields land beside __typename at one level.
        fragments.marshaller().marshal(writer)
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
    private val responseFields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
    )

    // GraphQL source of this fragment
    private const val fragmentDefinition: kotlin.String = "fragment CardSliderItemsFragment on CardSliderCardUnion {\n  __typename\n  ...DocumentFolderCardFragment\n}"

    fun map(reader: ResponseReader): CardSliderItemsFragment {
      // The !! makes a response without __typename fail here with a NullPointerException instead
      // of building a partial instance.
      val typename: String = reader.readString(responseFields[0])!!
      // The same reader is passed on, so the fragment is read from the very object that supplied
      // __typename.
      val fragments: Fragments = Fragments.map(reader)
      return CardSliderItemsFragment(typename, fragments)
    }
  }

  class Fragments(
    val documentFolderCardFragment: DocumentFolderCardFragment?
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // An absent fragment passes a null marshaller, mirroring the null that map stores when
          // the type condition does not hold.
          writer.writeFragment(documentFolderCardFragment?.marshaller())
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
      // A missing fragment hashes to 0, which keeps hashCode in line with equals, since two null
      // fragments compare equal.
      return documentFolderCardFragment?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Fragments(documentFolderCardFragment=${documentFolderCardFragment})"
    }

    companion object  {
      // The fragment is only read for DocumentFolderCard items
      private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("DocumentFolderCard"))))
      )

      fun map(reader: ResponseReader): Fragments {
        // The lambda builds the fragment only when the reader applies it; otherwise the nullable
        // result is stored unchanged.
        val folderCardFragment: DocumentFolderCardFragment? = reader.readFragment<DocumentFolderCardFragment>(responseFields[0]) { 
          DocumentFolderCardFragment.map(it) 
        }
        return Fragments(folderCardFragment)
      }
    }
  }
}
