/*
 * Converts a CardSlider GraphQL fragment between Apollo's response reader and writer and nested
 * Kotlin data classes. Reading starts at the top-level companion invoke. It reads __typename, then
 * the optional title object and the optional card list, and hands each nested object to its own
 * companion invoke. Each nested Fragments invoke passes the same reader on to TitleFragment.read
 * or CardSliderItemsFragment.map. The marshallers write the same fields in the same order, so each
 * FIELDS array's positions must match between reading and writing.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class CardSliderFragment(
  val __typename: String,
  val sliderTitle: SliderTitle?,
  val cards: List<Card>?
) {
  /**
   * Each value is written under its FIELDS entry by position. When sliderTitle is null, a null
   * marshaller is passed to writeObject.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(FIELDS[0], __typename)
    writer.writeObject(FIELDS[1], sliderTitle?.marshaller())
    // A null cards list makes the forEach do nothing. Each Card otherwise writes itself through
    // its own marshaller.
    writer.writeList(FIELDS[2], cards) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
  }

  data class SliderTitle(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      // The fragment marshaller writes into the same writer, so TitleFragment's fields land at the
      // same level as __typename rather than in a child object.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val titleFragment: TitleFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(titleFragment.marshaller())
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment is read against the __typename field. The !! makes a missing
          // TitleFragment throw NullPointerException instead of yielding a SliderTitle without
          // one.
          val titleFragment = reader.readFragment<TitleFragment>(FIELDS[0]) { respo ->
            TitleFragment.read(respo)
          }!!
          return Fragments(
            titleFragment = titleFragment
          )
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): CardSliderFragment.SliderTitle {
        // __typename is declared non-optional, so an absent value fails here through !!.
        val __typename = reader.readString(FIELDS[0])!!
        // The same reader is passed down, so the fragment's fields are read from the object that
        // held this __typename.
        val fragments = SliderTitle.Fragments.invoke(reader)
        return SliderTitle(__typename, fragments)
      }
    }
  }

  data class Card(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val cardSliderItemsFragment: CardSliderItemsFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(cardSliderItemsFragment.marshaller())
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // This reads the same way as SliderTitle.Fragments, but the card fragment is built with
          // CardSliderItemsFragment.map.
          val cardSliderItemsFragment = reader.readFragment<CardSliderItemsFragment>(FIELDS[0]) {
              respo ->
            CardSliderItemsFragment.map(respo)
          }!!
          return Fragments(
            cardSliderItemsFragment = cardSliderItemsFragment
          )
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): CardSliderFragment.Card {
        val __typename = reader.readString(FIELDS[0])!!
        val fragments = Card.Fragments.invoke(reader)
        return Card(__typename, fragments)
      }
    }
  }

  companion object {
    /**
     * The raw GraphQL document.
     */
    private const val QUERY_DOCUMENT: String = "fragment CardSliderFragment on CardSlider {\n" +
        "  __typename\n" +
        "  sliderTitle: title {\n" +
        "    __typename\n" +
        "    ...TitleFragment\n" +
        "  }\n" +
        "  cards {\n" +
        "    __typename\n" +
        "    ...CardSliderItemsFragment\n" +
        "  }\n" +
        "}"

    /**
     * sliderTitle is an alias, so the response key is sliderTitle while the schema field is title.
     * The true flags mark title and cards as optional.
     */
    private val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("sliderTitle", "title", null, true, null),
      ResponseField.forList("cards", "cards", null, true, null)
    )

    operator fun invoke(reader: ResponseReader): CardSliderFragment {
      val __typename = reader.readString(FIELDS[0])!!
      val sliderTitle = reader.readObject<SliderTitle>(FIELDS[1]) { respo ->
        SliderTitle(respo)
      }

      // readList yields null when cards is null. Otherwise each element is read as a Card, and map
      // with !! rejects null elements, so cards is either null or a list of non-null Cards.
      val cards = reader.readList<Card>(FIELDS[2]) { listItemReader ->
        listItemReader.readObject<Card> { respo ->
          Card(respo)
        }
      }?.map { it!! }

      return CardSliderFragment(
        __typename = __typename,
        sliderTitle = sliderTitle,
        cards = cards
      )
    }
  }
}
