/*
 * Models one item of the ValvoRioItemUnion GraphQL union as Apollo response data: its __typename
 * string plus a group of optional typed fragments. The outer map reads __typename from a
 * ResponseReader and then hands the same reader to Fragments.map, which tries each fragment spread
 * under its own type condition. The marshaller properties write the data back out in that same
 * order, first the typename and then the fragments. Both companion field arrays are used by
 * position, so their order must stay in step with the read and write calls.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ValvoRioItemsFragment(
  val __typename: String,
  /**
   * Fragments on this type
   */
  val fragments: Fragments
) {
  /**
   * Writes the typename first, then hands the same writer to the nested fragments marshaller,
   * which mirrors the read order in map.
   */
  val marshaller: ResponseFieldMarshaller
    get() = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)
      fragments.marshaller.marshal(writer)
    }

  /**
   * Each property is null unless the item's __typename matched that fragment's type condition when
   * read. The six conditions name distinct types, so a typical item fills at most one.
   */
  data class Fragments(
    val smallButtonFragment: SmallButtonFragment?,
    val titleFragment: TitleFragment?,
    val spacerFragment: SpacerFragment?,
    val cardSliderFragment: CardSliderFragment?,
    val heroBannerFragment: HeroBannerFragment?,
    val documentCardButtonFragment: DocumentCardButtonFragment?
  ) {
    /**
     * Absent fragments pass a null marshaller to writeFragment.
     */
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller { writer ->
        writer.writeFragment(smallButtonFragment?.marshaller)
        writer.writeFragment(titleFragment?.marshaller())
        writer.writeFragment(spacerFragment?.marshaller())
        writer.writeFragment(cardSliderFragment?.marshaller())
        writer.writeFragment(heroBannerFragment?.marshaller())
        writer.writeFragment(documentCardButtonFragment?.marshaller())
      }

    companion object {
      /**
       * Index i here pairs with the i-th readFragment call in map. Reordering entries without
       * changing those indices would read fragments under the wrong type condition.
       */
      private val fields = arrayOf(
        ResponseField.forFragment(
          "__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(
              arrayOf("SmallButton")))),
        ResponseField.forFragment(
          "__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("Title")))),
        ResponseField.forFragment(
          "__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(
              arrayOf("Spacer")))),
        ResponseField.forFragment(
          "__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(
              arrayOf("CardSlider")))),
        ResponseField.forFragment(
          "__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("HeroBanner")))),
        ResponseField.forFragment(
          "__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(
              arrayOf("DocumentCardButton"))))
      )

      /**
       * Reads every fragment spread from the reader that is positioned on the current union item.
       * For a "Spacer" item, only fields[2] matches, so spacerFragment is filled and the other
       * five stay null.
       */
      fun map(reader: ResponseReader): Fragments {
        val smallButtonFragment = reader.readFragment<SmallButtonFragment>(fields[0]) { reader ->
            SmallButtonFragment.invoke(reader) }

        val titleFragment = reader.readFragment<TitleFragment>(fields[1]) { reader ->
            TitleFragment.read(reader) }

        val spacerFragment = reader.readFragment<SpacerFragment>(fields[2]) { reader ->
            SpacerFragment.invoke(reader) }

        val cardSliderFragment = reader.readFragment<CardSliderFragment>(fields[3]) { reader ->
            CardSliderFragment.invoke(reader) }

        val heroBannerFragment = reader.readFragment<HeroBannerFragment>(fields[4]) { reader ->
            HeroBannerFragment.invoke(reader) }

        val documentCardButtonFragment =
            reader.readFragment<DocumentCardButtonFragment>(fields[5]) { reader ->
            DocumentCardButtonFragment.invoke(reader) }

        return Fragments(
          smallButtonFragment,
          titleFragment,
          spacerFragment,
          cardSliderFragment,
          heroBannerFragment,
          documentCardButtonFragment
        )
      }
    }
  }

  companion object {
    private val fields = arrayOf(
      ResponseField.forString("__typename",
          "__typename", null, false, null),
      ResponseField.forString("__typename",
          "__typename", null, false, null)
    )

    /**
     * GraphQL text for this fragment: the union's __typename followed by one spread per member
     * fragment.
     */
    private const val fragmentDefinition: String =
        "fragment ValvoRioItemsFragment on ValvoRioItemUnion {\n" +
        "  __typename\n" +
        "  ...SmallButtonFragment\n" +
        "  ...TitleFragment\n" +
        "  ...SpacerFragment\n" +
        "  ...CardSliderFragment\n" +
        "  ...HeroBannerFragment\n" +
        "  ...DocumentCardButtonFragment\n" +
        "}"

    fun map(reader: ResponseReader): ValvoRioItemsFragment {
      // The field is declared non-optional, so a missing __typename makes the `!!` below throw
      // rather than build an object.
      val __typename = reader.readString(fields[0])
      // Must follow the typename read, since both reads consume the same reader for the same item.
      val fragments = Fragments.map(reader)
      return ValvoRioItemsFragment(
        __typename = __typename!!,
        fragments = fragments
      )
    }
  }
}
