/*
 * Converts one expansion panel in a GraphQL response to and from typed Kotlin objects, using
 * Apollo's response reader and writer. The companion `parse` reads the top-level fields by their
 * index in the `fields` array. It hands the nested panel title and each card to their own `parse`,
 * and each of those reads its `__typename` and then passes the same reader to a `Fragments`
 * holder. `marshaller` writes the same structure back through a `ResponseWriter`, reusing the same
 * field descriptors. Equality and hashing compare every property, including the nested ones.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Only `__typename` is non-null, which matches the descriptors: it is the only one built with the
 * optional flag (fourth argument) set to false.
 */
class ExpansionPanelFragment(val __typename: String, val style: String?, val panelTitle: PanelTitle?, val cards: List<Card>?) {
  fun marshaller(): ResponseFieldMarshaller {
    return object:ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // The indexes 0 to 3 must stay in step with the order of the companion `fields` array and
        // with `parse`. A mismatch would write a value under another field's name.
        writer.writeString(ExpansionPanelFragment.fields[0], __typename)
        writer.writeString(ExpansionPanelFragment.fields[1], style)
        // If `panelTitle` is null, the safe call passes a null marshaller, so the object field is
        // written as null.
        writer.writeObject(ExpansionPanelFragment.fields[2], panelTitle?.marshaller())
        // When `cards` is null, `list?.forEach` skips the loop, so no items are written. Otherwise
        // each card writes itself as one object item.
        writer.writeList(ExpansionPanelFragment.fields[3], cards) { list: List<Card>?, listItemWriter: ResponseWriter.ListItemWriter ->
            list?.forEach {
                listItemWriter.writeObject(it.marshaller())
            }

        }
      }
    }
  }

  /**
   * `cards` is compared with `List` equality, which is element by element in order and uses
   * `Card.equals`.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ExpansionPanelFragment) return false
    if (this.__typename != other.__typename) return false
    if (this.style != other.style) return false
    if (this.panelTitle != other.panelTitle) return false
    if (this.cards != other.cards) return false
    return true
  }

  override fun hashCode(): Int {
    // Each step multiplies by 31 and adds the next hash, with 0 for null; Int overflow wraps. For
    // example, if `style`, `panelTitle` and `cards` are all null, the result is the `__typename`
    // hash times 29791 (31³).
    var i = __typename.hashCode()
    i = 31 * i + (style?.hashCode() ?: 0)
    i = 31 * i + (panelTitle?.hashCode() ?: 0)
    i = 31 * i + (cards?.hashCode() ?: 0)
    return i
  }

  override fun toString(): String {
    return "ExpansionPanelFragment(__typename=$__typename, style=$style, panelTitle=$panelTitle, cards=$cards)"}
  companion object {
    /**
     * The position in this array is a contract shared by `parse` and `marshal`. `__typename` is
     * required; `style`, `panelTitle` and `cards` are optional.
     */
    private val fields:Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
        "__typename", null, false, null), ResponseField.forString("style",
        "style", null, true, null), ResponseField.forObject("panelTitle",
        "panelTitle", null, true, null), ResponseField.forList("cards",
        "cards", null, true, null))

    // GraphQL source of this fragment
    private val fragmentDefinition:String = """fragment ExpansionPanelFragment on ExpansionPanel {
  |  __typename
  |  style
  |  panelTitle {
  |    __typename
  |    ...TitleFragment
  |  }
  |  cards {
  |    __typename
  |    ...ExpansionCardFragment
  |  }
  |}""".trimMargin()

    /**
     * Fields are read in array order. The `!!` on `__typename` throws if the response lacks it.
     */
    fun parse(reader:ResponseReader):ExpansionPanelFragment {
            val typename:String = reader.readString(fields[0])!!
            val style:String? = reader.readString(fields[1])
            val panelTitle:PanelTitle? = reader.readObject<PanelTitle>(fields[2]) { reader ->
        PanelTitle.parse(reader) }
            // Each list item is read as an object and parsed by `Card.parse`. A null list stays
            // null through `?.`, but a null element makes `it!!` throw.
            val cards:List<Card>? =
            reader.readList<Card>(fields[3]) { reader ->
            reader.readObject<Card>  {
        Card.parse(it) } }?.map { it!! }
          return ExpansionPanelFragment(__typename = typename, style = style, panelTitle = panelTitle, cards = cards)
            }
  }

  /**
   * Holds the nested title object: its own `__typename` plus the fragment data read at the same
   * object level.
   */
  class PanelTitle(val __typename: String, val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller {
      return object:ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(PanelTitle.fields[0], __typename)
          // The fragment marshaller writes into this same writer rather than a nested object, so
          // the fragment's fields sit beside `__typename`.
          fragments.marshaller().marshal(writer)
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PanelTitle) return false
      if (this.__typename != other.__typename) return false
      if (this.fragments != other.fragments) return false
      return true
    }

    /**
     * `fragments` is non-null, so it is mixed in without a null fallback.
     */
    override fun hashCode(): Int {
      var i = __typename.hashCode()
      i = 31 * i + fragments.hashCode()
      return i
    }

    override fun toString(): String {
      return "PanelTitle(__typename=$__typename, fragments=$fragments)"}
    companion object {
      private val fields:Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename",
          "__typename", null, false, null))

      fun parse(reader:ResponseReader):PanelTitle {
            val typename:String = reader.readString(fields[0])!!
            // This reuses the reader that is positioned on the title object, after `__typename`
            // has been read.
            val fragments:Fragments = Fragments.parse(reader)
            return PanelTitle(__typename = typename, fragments = fragments)
                }
    }

    /**
     * Wraps the single title fragment, so the panel title carries it as a typed value.
     */
    class Fragments(val titleFragment: TitleFragment) {
      fun marshaller(): ResponseFieldMarshaller {
        return object:ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(titleFragment.marshaller())
          }
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (this.titleFragment != other.titleFragment) return false
        return true
      }

      /**
       * The hash delegates directly, so wrappers whose fragments are equal hash the same, as
       * `equals` requires.
       */
      override fun hashCode(): Int {
        return titleFragment.hashCode()
      }

      override fun toString(): String {
        return "Fragments(titleFragment=$titleFragment)"}
      companion object {
        private val fields:Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        fun parse(reader:ResponseReader):Fragments
                {
            // `readFragment` returns a nullable result. The `!!` that follows throws if no
            // `TitleFragment` is produced.
            val titleFragment:TitleFragment? = reader.readFragment<TitleFragment>(fields[0]) { reader ->
        TitleFragment.read(reader) }
                          return Fragments(titleFragment = titleFragment!!)
                            }
      }
    }
  }

  /**
   * Mirrors `PanelTitle` for one entry of the `cards` list: its `__typename` followed by fragment
   * data read at the same level.
   */
  class Card(val __typename: String, val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller {
      return object:ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(Card.fields[0], __typename)
          // As with the title, the fragment's fields are written at the card's own level after
          // `__typename`.
          fragments.marshaller().marshal(writer)
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Card) return false
      if (this.__typename != other.__typename) return false
      if (this.fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var i = __typename.hashCode()
      i = 31 * i + fragments.hashCode()
      return i
    }

    override fun toString(): String {
      return "Card(__typename=$__typename, fragments=$fragments)"}
    companion object {
      private val fields:Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename",
          "__typename", null, false, null))

      fun parse(reader:ResponseReader):Card {
            val typename:String = reader.readString(fields[0])!!
            // This uses the same reader that `ExpansionPanelFragment.parse` gave to this list
            // item.
            val  fragments:Fragments = Fragments.parse(reader)
            return Card(__typename = typename, fragments = fragments)
                }
    }

    /**
     * Wraps the single card fragment, so each card carries it as a typed value.
     */
    class Fragments(val expansionCardFragment: ExpansionCardFragment) {
      fun marshaller(): ResponseFieldMarshaller {
        return object:ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(expansionCardFragment.marshaller())
          }
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (this.expansionCardFragment != other.expansionCardFragment) return false
        return true
      }

      override fun hashCode(): Int {
        return expansionCardFragment.hashCode()
      }

      override fun toString(): String {
        return "Fragments(expansionCardFragment=$expansionCardFragment)"}
      companion object {
        private val fields:Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        fun parse(reader:ResponseReader):Fragments {
            // This reads through the fragment descriptor and delegates the parsing to
            // `ExpansionCardFragment.fromReader`.
            val  expansionCardFragment:ExpansionCardFragment? = reader.readFragment<ExpansionCardFragment>(fields[0]) {
            reader -> ExpansionCardFragment.fromReader(reader) }
            // A null fragment result makes `!!` throw, which aborts parsing of the whole panel.
            return Fragments(expansionCardFragment = expansionCardFragment!!)
            }
      }
    }
  }

}
