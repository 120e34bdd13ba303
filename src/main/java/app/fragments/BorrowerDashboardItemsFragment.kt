/*
 * Converts one dashboard item of a GraphQL union response between Apollo's reader and writer forms
 * and a Kotlin value. The outer fromReader reads the __typename string first and then hands the
 * same reader to Fragments.fromReader. That method tries twelve type-conditioned fragment fields
 * and fills the slot whose condition matches. Writing runs the other way: marshaller writes
 * __typename and then delegates to Fragments.marshaller, which writes each present fragment in a
 * fixed order.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Pairs the concrete GraphQL type name with the per-type fragment data; the __typename decides
 * which Fragments slot the reader fills.
 */
data class BorrowerDashboardItemsFragment(
    val `__typename`: String,
    val `fragments`: Fragments
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller {
      // The type name is written before the fragments, the same order in which fromReader reads
      // them.
      it.writeString(ROOT_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }
  }

  /**
   * One nullable slot per union member. The property order, the FIELDS order and the writes in
   * marshaller line up index by index, so adding a member means adding it in all three places.
   */
  data class Fragments(
    val taskCardFragment: TaskCardFragment?,
    val tasklistGroupFragment: TasklistGroupFragment?,
    val zeroStateCardFragment: ZeroStateCardFragment?,
    val smallButtonFragment: SmallButtonFragment?,
    val titleFragment: TitleFragment?,
    val spacerFragment: SpacerFragment?,
    val expansionPanelFragment: ExpansionPanelFragment?,
    val addDocPaneFragment: AddDocPaneFragment?,
    val folderHeaderFragment: FolderHeaderFragment?,
    val documentFragment: DocumentFragment?,
    val documentDraftsFragment: DocumentDraftsFragment?,
    val quickLinkCardFragment: QuickLinkCardFragment?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        // A slot holding null yields a null marshaller through ?., so only fragments that are
        // present supply content to the writer.
        it.writeFragment(taskCardFragment?.marshaller())
        it.writeFragment(tasklistGroupFragment?.marshaller())
        it.writeFragment(zeroStateCardFragment?.marshaller())
        it.writeFragment(smallButtonFragment?.marshaller)
        it.writeFragment(titleFragment?.marshaller())
        it.writeFragment(spacerFragment?.marshaller())
        it.writeFragment(expansionPanelFragment?.marshaller())
        it.writeFragment(addDocPaneFragment?.marshaller())
        it.writeFragment(folderHeaderFragment?.marshaller)
        it.writeFragment(documentFragment?.marshaller())
        it.writeFragment(documentDraftsFragment?.marshaller())
        it.writeFragment(quickLinkCardFragment?.marshaller())
      }
    }

    companion object {
      /**
       * Every entry reuses the __typename key and differs only in its type condition, so the
       * branch is chosen by comparing the response's __typename with the named type. For example,
       * a response whose __typename is "Spacer" matches only FIELDS[5], and the other eleven slots
       * stay null.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TaskCard")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TaskGroup")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ZeroStateCard")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("SmallButton")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Title")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Spacer")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ExpansionPanel")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("AddDocPane")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("FolderHeader")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Document")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("DocumentDrafts")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("QuickLinkCard"))))
      )

      /**
       * Maps the reader's current [ResponseReader] object to a Kotlin instance.
       */
      fun fromReader(reader: ResponseReader): Fragments = reader.run {
        // Each readFragment call takes a lambda that builds the nested type from the reader. The
        // nested types expose differently named entry points (invoke, map, read, parse,
        // fromReader), so each call must use that type's own companion method.
        Fragments(
            taskCardFragment = readFragment(FIELDS[0]) { reader ->
              TaskCardFragment.invoke(reader)
            },
            tasklistGroupFragment = readFragment(FIELDS[1]) { reader ->
              TasklistGroupFragment.invoke(reader)
            },
            zeroStateCardFragment = readFragment(FIELDS[2]) { reader ->
              ZeroStateCardFragment.map(reader)
            },
            smallButtonFragment = readFragment(FIELDS[3]) { reader ->
              SmallButtonFragment.invoke(reader)
            },
            titleFragment = readFragment(FIELDS[4]) { reader ->
              TitleFragment.read(reader)
            },
            spacerFragment = readFragment(FIELDS[5]) { reader ->
              SpacerFragment.invoke(reader)
            },
            expansionPanelFragment = readFragment(FIELDS[6]) { reader ->
              ExpansionPanelFragment.parse(reader)
            },
            addDocPaneFragment = readFragment(FIELDS[7]) { reader ->
              AddDocPaneFragment.fromReader(reader)
            },
            folderHeaderFragment = readFragment(FIELDS[8]) { reader ->
              FolderHeaderFragment.invoke(reader)
            },
            documentFragment = readFragment(FIELDS[9]) { reader ->
              DocumentFragment.map(reader)
            },
            documentDraftsFragment = readFragment(FIELDS[10]) { reader ->
              DocumentDraftsFragment.map(reader)
            },
            quickLinkCardFragment = readFragment(FIELDS[11]) { reader ->
              QuickLinkCardFragment.map(reader)
            }
        )
      }
    }
  }

  /**
   * Holds the fragment's query text and the root field definitions that marshaller and fromReader
   * index into.
   */
  companion object {
    /**
     * The GraphQL fragment definition.
     */
    private const val QUERY_DOCUMENT: String = "fragment BorrowerDashboardItemsFragment on DashboardDetailsUnion {\n" +
        "  __typename\n" +
        "  ...TaskCardFragment\n" +
        "  ...TasklistGroupFragment\n" +
        "  ...ZeroStateCardFragment\n" +
        "  ...SmallButtonFragment\n" +
        "  ...TitleFragment\n" +
        "  ...SpacerFragment\n" +
        "  ...ExpansionPanelFragment\n" +
        "  ...AddDocPaneFragment\n" +
        "  ...FolderHeaderFragment\n" +
        "  ...DocumentFragment\n" +
        "  ...DocumentDraftsFragment\n" +
        "  ...QuickLinkCardFragment\n" +
        "}"

    /**
     * ROOT_FIELDS[0] describes __typename as a non-null string with no arguments and no
     * conditions; both marshaller and fromReader use index 0.
     */
    private val ROOT_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
    )


    /**
     * Maps the reader's current [ResponseReader] object to a Kotlin instance.
     */
    fun fromReader(reader: ResponseReader): BorrowerDashboardItemsFragment = reader.run {
      // The !! matches the field's non-null declaration, so a response without __typename throws
      // here before any fragment is read. The same reader (this) is then passed on, so the
      // fragment slots are parsed from the same object.
      BorrowerDashboardItemsFragment(
          __typename = readString(ROOT_FIELDS[0])!!,
          fragments = Fragments.fromReader(this)
      )
    }
  }
}
