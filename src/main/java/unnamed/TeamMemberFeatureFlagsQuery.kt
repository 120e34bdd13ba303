/*
 * Defines a GraphQL query with no arguments that fetches the current team member's feature
 * settings as four required booleans. Parsing starts in responseFieldMapper, which calls
 * Data(reader). That reads team_member through Team_member(reader), which in turn reads
 * feature_setting through Feature_setting(reader). At each level, fields are read by position from
 * that class's own RESPONSE_FIELDS array, and marshaller writes them back in the same order. The
 * request body is built by the library composer from this object, using the minified
 * QUERY_DOCUMENT and the fixed operationId.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString
import apollo.OperationDefaults

/**
 * query TeamMemberFeatureFlags {
 *   team_member {
 *     __typename
 *     feature_setting {
 *       __typename
 *       unified_share_flow_enabled
 *       allow_in_app_feedback_links
 *       display_new_notification_in_app_feedback_links
 *       sn_watermark_enabled
 *     }
 *   }
 * }
 */
public class TeamMemberFeatureFlagsQuery : Query<TeamMemberFeatureFlagsQuery.Data, TeamMemberFeatureFlagsQuery.Data, Operation.Variables>, OperationDefaults<TeamMemberFeatureFlagsQuery.Data, TeamMemberFeatureFlagsQuery.Data, Operation.Variables> {
  /**
   * Fixed identifier for this operation, handed to the request body composer along with the
   * document.
   */
  public override fun operationId(): String =
      "47b3cf801c4cdc49cb77f8d461dced081bd9aa55642d2e4cfed4bcf1ac2be408"

  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * Parsed and returned data share one type, so the value passes through unchanged and null stays
   * null.
   */
  public override fun wrapData(`data`: Data?): Data? = data

  /**
   * The query declares no arguments, so there are never variables to send.
   */
  public override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Every response is parsed from the root down: Data reads team_member, which reads
   * feature_setting.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * Only delegates: autoPersistQueries and withQueryDocument are passed straight to the library
   * composer, which decides whether the identifier, the document or both go into the body.
   */
  public override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters,
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  public data class Data(
    public val team_member: Team_member?,
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // team_member is nullable, so a missing member writes a null object instead of calling a
      // nested marshaller.
      it.writeObject(RESPONSE_FIELDS[0], team_member?.marshaller())
    }

    public companion object {
      /**
       * The true flag marks this field optional, matching the nullable property; indices here must
       * line up with those in invoke and marshaller.
       */
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("team_member", "team_member", null, true, null),
      )

      public operator fun invoke(reader: ResponseReader): Data = reader.run {
        // Yields null when the response has no team_member or it is null, and Data keeps that
        // null.
        val team_member = readObject<Team_member>(RESPONSE_FIELDS[0]) { reader ->
          Team_member(reader)
        }
        Data(
          team_member = team_member
        )
      }
    }
  }

  public data class Team_member(
    public val __typename: String,
    public val feature_setting: Feature_setting,
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], feature_setting.marshaller())
    }

    public companion object {
      /**
       * Both entries are marked non-optional (false), which is why invoke force-unwraps what the
       * reader returns.
       */
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("feature_setting", "feature_setting", null, false, null),
      )

      public operator fun invoke(reader: ResponseReader): Team_member = reader.run {
        // The !! throws a NullPointerException if __typename is null or absent, which aborts the
        // whole parse.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A null feature_setting fails the same way, so a member never exists without settings.
        val feature_setting = readObject<Feature_setting>(RESPONSE_FIELDS[1]) { reader ->
          Feature_setting(reader)
        }!!
        Team_member(
          __typename = __typename,
          feature_setting = feature_setting
        )
      }
    }
  }

  public data class Feature_setting(
    public val __typename: String,
    public val unified_share_flow_enabled: Boolean,
    public val allow_in_app_feedback_links: Boolean,
    public val display_new_notification_in_app_feedback_links: Boolean,
    public val sn_watermark_enabled: Boolean,
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeBoolean(RESPONSE_FIELDS[1], unified_share_flow_enabled)
      it.writeBoolean(RESPONSE_FIELDS[2], allow_in_app_feedback_links)
      it.writeBoolean(RESPONSE_FIELDS[3], display_new_notification_in_app_feedback_links)
      it.writeBoolean(RESPONSE_FIELDS[4], sn_watermark_enabled)
    }

    public companion object {
      /**
       * Entries 0 to 4 must stay in the order used by marshaller and invoke; swapping two would
       * read or write one flag under another's name.
       */
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("unified_share_flow_enabled", "unified_share_flow_enabled", null,
            false, null),
        ResponseField.forBoolean("allow_in_app_feedback_links", "allow_in_app_feedback_links", null,
            false, null),
        ResponseField.forBoolean("display_new_notification_in_app_feedback_links",
            "display_new_notification_in_app_feedback_links", null, false, null),
        ResponseField.forBoolean("sn_watermark_enabled", "sn_watermark_enabled", null, false,
            null),
      )

      public operator fun invoke(reader: ResponseReader): Feature_setting = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A null flag raises a NullPointerException here rather than defaulting to false.
        val unified_share_flow_enabled = readBoolean(RESPONSE_FIELDS[1])!!
        val allow_in_app_feedback_links = readBoolean(RESPONSE_FIELDS[2])!!
        val display_new_notification_in_app_feedback_links =
            readBoolean(RESPONSE_FIELDS[3])!!
        val sn_watermark_enabled = readBoolean(RESPONSE_FIELDS[4])!!
        Feature_setting(
          __typename = __typename,
          unified_share_flow_enabled = unified_share_flow_enabled,
          allow_in_app_feedback_links = allow_in_app_feedback_links,
          display_new_notification_in_app_feedback_links =
              display_new_notification_in_app_feedback_links,
          sn_watermark_enabled = sn_watermark_enabled
        )
      }
    }
  }

  public companion object {
    /**
     * Built once when the companion is initialised: the indented text is trimmed, then minified,
     * and this string is what queryDocument returns.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      query TeamMemberFeatureFlags {
        team_member {
          __typename
          feature_setting {
            __typename
            unified_share_flow_enabled
            allow_in_app_feedback_links
            display_new_notification_in_app_feedback_links
            sn_watermark_enabled
          }
        }
      }
      """.trimIndent()
    )

    /**
     * Returns the same name that the document's query declaration uses.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "TeamMemberFeatureFlags"
    }
  }
}
