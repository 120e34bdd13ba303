/*
 * Defines a GraphQL query with no variables and the model it parses into: Data holds an optional
 * Translation, which holds an optional CustomString of forty optional texts. Apollo calls
 * responseFieldMapper, whose mapper runs Data.map, then Translation.map, then CustomString.map
 * down the tree. Each of these reads its fields by index from its own private FIELDS array, and
 * the marshallers write the same tree back out through the same indices. The FIELDS arrays, the
 * properties and the selections in QUERY_DOCUMENT must stay in the same order and spelling, since
 * reads and writes pair them only by position and response name.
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
import apollo.OperationDefaults
import okio.ByteString

/**
 * Apollo query (no variables) for the lender's custom strings: the terms and button labels that
 * BelneVikStore keeps and shows instead of the bundled defaults.
 */
class CoverageType : Query<CoverageType.Data, CoverageType.Data, Operation.Variables>,
    OperationDefaults<CoverageType.Data, CoverageType.Data, Operation.Variables> {
  /**
   * Returns the minified document built once in the companion, so every call sends the same text.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query declares no variables, so the library's shared empty variables object is returned.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Data is both the parsed type and the wrapped type, so the parsed value passes through
   * unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Each call builds a fresh mapper that starts at the root Data and reads down through
   * Translation and CustomString.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { Data.map(it) }

  /**
   * This id is a readable constant, not a content hash, and the request composer takes it from
   * here as the operation's id.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the shared name object, whose name matches the query name in QUERY_DOCUMENT.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * The library composer builds the JSON body from this operation's name, variables, id and
   * document. The two flags choose whether the persisted-query id and the document text are
   * included.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters,
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Only __typename is required; every other text is null when the server sends none. Properties
   * are in FIELDS order, so property n is read and written through FIELDS[n]. Adding a string
   * means adding it here, in FIELDS, in map, in marshaller and in the query, all at the same
   * position.
   */
  data class CustomString(
    val __typename: String,
    val continueLoanAppScreenBody: String?,
    val continueLoanAppScreenButton: String?,
    val continueLoanAppScreenTitle: String?,
    val finishedLoanAppScreenBody: String?,
    val finishedLoanAppScreenTitle: String?,
    val loanOfficerTerm: String?,
    val preApprovalTerm: String?,
    val preQualTerm: String?,
    val requestedDocsTerm: String?,
    val sendLoanAppScreenBody: String?,
    val sendLoanAppScreenButton: String?,
    val sendLoanAppScreenTitle: String?,
    val shareThisAppTerm: String?,
    val startLoanAppScreenBody: String?,
    val startLoanAppScreenButton: String?,
    val startLoanAppScreenTitle: String?,
    val supportEmail: String?,
    val supportPhone: String?,
    val visitWebsiteTerm: String?,
    val loanInfoAccessMessage: String?,
    val loanInfoAccessButton: String?,
    val creditAuthFlowConfirmation: String?,
    val scannerTakePictureButton: String?,
    val scannerSendFileButton: String?,
    val scannerDraftsAndSentButton: String?,
    val enterAuthenticationCodeMessage: String?,
    val newCodeButton: String?,
    val selectMethodOfAuthenticationMessage: String?,
    val sendCodeButton: String?,
    val twoFactorAuthNeededMessage: String?,
    val verifyCodeButton: String?,
    val verifyPhoneTitle: String?,
    val verifyPhoneMessage: String?,
    val verifyPhoneButton: String?,
    val cancelVerifyPhoneButton: String?,
    val newLoanAppMenuText: String?,
    val newLoanAppDialogTitle: String?,
    val newLoanAppDialogText: String?,
    val newLoanAppDialogCheckbox: String?,
    val newLoanAppDialogConfirmButton: String?
  ) {
    // Writes every property back through the same FIELDS index it was read from, null values
    // included, so the output has the shape that map reads.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeString(FIELDS[1], continueLoanAppScreenBody)
      writer.writeString(FIELDS[2], continueLoanAppScreenButton)
      writer.writeString(FIELDS[3], continueLoanAppScreenTitle)
      writer.writeString(FIELDS[4], finishedLoanAppScreenBody)
      writer.writeString(FIELDS[5], finishedLoanAppScreenTitle)
      writer.writeString(FIELDS[6], loanOfficerTerm)
      writer.writeString(FIELDS[7], preApprovalTerm)
      writer.writeString(FIELDS[8], preQualTerm)
      writer.writeString(FIELDS[9], requestedDocsTerm)
      writer.writeString(FIELDS[10], sendLoanAppScreenBody)
      writer.writeString(FIELDS[11], sendLoanAppScreenButton)
      writer.writeString(FIELDS[12], sendLoanAppScreenTitle)
      writer.writeString(FIELDS[13], shareThisAppTerm)
      writer.writeString(FIELDS[14], startLoanAppScreenBody)
      writer.writeString(FIELDS[15], startLoanAppScreenButton)
      writer.writeString(FIELDS[16], startLoanAppScreenTitle)
      writer.writeString(FIELDS[17], supportEmail)
      writer.writeString(FIELDS[18], supportPhone)
      writer.writeString(FIELDS[19], visitWebsiteTerm)
      writer.writeString(FIELDS[20], loanInfoAccessMessage)
      writer.writeString(FIELDS[21], loanInfoAccessButton)
      writer.writeString(FIELDS[22], creditAuthFlowConfirmation)
      writer.writeString(FIELDS[23], scannerTakePictureButton)
      writer.writeString(FIELDS[24], scannerSendFileButton)
      writer.writeString(FIELDS[25], scannerDraftsAndSentButton)
      writer.writeString(FIELDS[26], enterAuthenticationCodeMessage)
      writer.writeString(FIELDS[27], newCodeButton)
      writer.writeString(FIELDS[28], selectMethodOfAuthenticationMessage)
      writer.writeString(FIELDS[29], sendCodeButton)
      writer.writeString(FIELDS[30], twoFactorAuthNeededMessage)
      writer.writeString(FIELDS[31], verifyCodeButton)
      writer.writeString(FIELDS[32], verifyPhoneTitle)
      writer.writeString(FIELDS[33], verifyPhoneMessage)
      writer.writeString(FIELDS[34], verifyPhoneButton)
      writer.writeString(FIELDS[35], cancelVerifyPhoneButton)
      writer.writeString(FIELDS[36], newLoanAppMenuText)
      writer.writeString(FIELDS[37], newLoanAppDialogTitle)
      writer.writeString(FIELDS[38], newLoanAppDialogText)
      writer.writeString(FIELDS[39], newLoanAppDialogCheckbox)
      // FIELDS[40] is the last entry: the array holds 41 fields, __typename plus forty strings,
      // and an index past 40 would throw.
      writer.writeString(FIELDS[40], newLoanAppDialogConfirmButton)
    }

    companion object {
      /**
       * Each descriptor gives the response name, field name, no arguments, the optional flag and
       * no conditions. Response and field names are equal because the query uses no aliases. Only
       * __typename has optional set to false.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("continue_loan_app_screen_body", "continue_loan_app_screen_body", null, true, null),
        ResponseField.forString("continue_loan_app_screen_button", "continue_loan_app_screen_button", null, true, null),
        ResponseField.forString("continue_loan_app_screen_title", "continue_loan_app_screen_title", null, true, null),
        ResponseField.forString("finished_loan_app_screen_body", "finished_loan_app_screen_body", null, true, null),
        ResponseField.forString("finished_loan_app_screen_title", "finished_loan_app_screen_title", null, true, null),
        ResponseField.forString("loan_officer_term", "loan_officer_term", null, true, null),
        ResponseField.forString("pre_approval_term", "pre_approval_term", null, true, null),
        ResponseField.forString("pre_qual_term", "pre_qual_term", null, true, null),
        ResponseField.forString("requested_docs_term", "requested_docs_term", null, true, null),
        ResponseField.forString("send_loan_app_screen_body", "send_loan_app_screen_body", null, true, null),
        ResponseField.forString("send_loan_app_screen_button", "send_loan_app_screen_button", null, true, null),
        ResponseField.forString("send_loan_app_screen_title", "send_loan_app_screen_title", null, true, null),
        ResponseField.forString("share_this_app_term", "share_this_app_term", null, true, null),
        ResponseField.forString("start_loan_app_screen_body", "start_loan_app_screen_body", null, true, null),
        ResponseField.forString("start_loan_app_screen_button", "start_loan_app_screen_button", null, true, null),
        ResponseField.forString("start_loan_app_screen_title", "start_loan_app_screen_title", null, true, null),
        ResponseField.forString("support_email", "support_email", null, true, null),
        ResponseField.forString("support_phone", "support_phone", null, true, null),
        ResponseField.forString("visit_website_term", "visit_website_term", null, true, null),
        ResponseField.forString("loan_info_access_message", "loan_info_access_message", null, true, null),
        ResponseField.forString("loan_info_access_button", "loan_info_access_button", null, true, null),
        ResponseField.forString("credit_auth_flow_confirmation", "credit_auth_flow_confirmation", null, true, null),
        ResponseField.forString("scanner_take_picture_button", "scanner_take_picture_button", null, true, null),
        ResponseField.forString("scanner_send_file_button", "scanner_send_file_button", null, true, null),
        ResponseField.forString("scanner_drafts_and_sent_button", "scanner_drafts_and_sent_button", null, true, null),
        ResponseField.forString("enter_authentication_code_message", "enter_authentication_code_message", null, true, null),
        ResponseField.forString("new_code_button", "new_code_button", null, true, null),
        ResponseField.forString("select_method_of_authentication_message", "select_method_of_authentication_message", null, true, null),
        ResponseField.forString("send_code_button", "send_code_button", null, true, null),
        ResponseField.forString("two_factor_auth_needed_message", "two_factor_auth_needed_message", null, true, null),
        ResponseField.forString("verify_code_button", "verify_code_button", null, true, null),
        ResponseField.forString("verify_phone_title", "verify_phone_title", null, true, null),
        ResponseField.forString("verify_phone_message", "verify_phone_message", null, true, null),
        ResponseField.forString("verify_phone_button", "verify_phone_button", null, true, null),
        ResponseField.forString("cancel_verify_phone_button", "cancel_verify_phone_button", null, true, null),
        ResponseField.forString("new_loan_app_menu_text", "new_loan_app_menu_text", null, true, null),
        ResponseField.forString("new_loan_app_dialog_title", "new_loan_app_dialog_title", null, true, null),
        ResponseField.forString("new_loan_app_dialog_text", "new_loan_app_dialog_text", null, true, null),
        ResponseField.forString("new_loan_app_dialog_checkbox", "new_loan_app_dialog_checkbox", null, true, null),
        ResponseField.forString("new_loan_app_dialog_confirm_button", "new_loan_app_dialog_confirm_button", null, true, null))

      /**
       * Reads each property by its FIELDS index. A missing __typename makes the !! throw a
       * NullPointerException, which fails the whole parse, while any other missing string simply
       * becomes null.
       */
      fun map(reader: ResponseReader): CustomString =
        CustomString(
          __typename = reader.readString(FIELDS[0])!!,
          continueLoanAppScreenBody = reader.readString(FIELDS[1]),
          continueLoanAppScreenButton = reader.readString(FIELDS[2]),
          continueLoanAppScreenTitle = reader.readString(FIELDS[3]),
          finishedLoanAppScreenBody = reader.readString(FIELDS[4]),
          finishedLoanAppScreenTitle = reader.readString(FIELDS[5]),
          loanOfficerTerm = reader.readString(FIELDS[6]),
          preApprovalTerm = reader.readString(FIELDS[7]),
          preQualTerm = reader.readString(FIELDS[8]),
          requestedDocsTerm = reader.readString(FIELDS[9]),
          sendLoanAppScreenBody = reader.readString(FIELDS[10]),
          sendLoanAppScreenButton = reader.readString(FIELDS[11]),
          sendLoanAppScreenTitle = reader.readString(FIELDS[12]),
          shareThisAppTerm = reader.readString(FIELDS[13]),
          startLoanAppScreenBody = reader.readString(FIELDS[14]),
          startLoanAppScreenButton = reader.readString(FIELDS[15]),
          startLoanAppScreenTitle = reader.readString(FIELDS[16]),
          supportEmail = reader.readString(FIELDS[17]),
          supportPhone = reader.readString(FIELDS[18]),
          visitWebsiteTerm = reader.readString(FIELDS[19]),
          loanInfoAccessMessage = reader.readString(FIELDS[20]),
          loanInfoAccessButton = reader.readString(FIELDS[21]),
          creditAuthFlowConfirmation = reader.readString(FIELDS[22]),
          scannerTakePictureButton = reader.readString(FIELDS[23]),
          scannerSendFileButton = reader.readString(FIELDS[24]),
          scannerDraftsAndSentButton = reader.readString(FIELDS[25]),
          enterAuthenticationCodeMessage = reader.readString(FIELDS[26]),
          newCodeButton = reader.readString(FIELDS[27]),
          selectMethodOfAuthenticationMessage = reader.readString(FIELDS[28]),
          sendCodeButton = reader.readString(FIELDS[29]),
          twoFactorAuthNeededMessage = reader.readString(FIELDS[30]),
          verifyCodeButton = reader.readString(FIELDS[31]),
          verifyPhoneTitle = reader.readString(FIELDS[32]),
          verifyPhoneMessage = reader.readString(FIELDS[33]),
          verifyPhoneButton = reader.readString(FIELDS[34]),
          cancelVerifyPhoneButton = reader.readString(FIELDS[35]),
          newLoanAppMenuText = reader.readString(FIELDS[36]),
          newLoanAppDialogTitle = reader.readString(FIELDS[37]),
          newLoanAppDialogText = reader.readString(FIELDS[38]),
          newLoanAppDialogCheckbox = reader.readString(FIELDS[39]),
          newLoanAppDialogConfirmButton = reader.readString(FIELDS[40]))
    }
  }

  /**
   * The middle level of the tree: the translation object with its nullable custom_string child.
   */
  data class Translation(
    val __typename: String,
    val customString: CustomString?
  ) {
    /**
     * A null customString is passed to writeObject as a null marshaller rather than being skipped.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeObject(FIELDS[1], customString?.marshaller())
    }

    companion object {
      /**
       * custom_string is the only object field here; its contents are described by CustomString's
       * own FIELDS.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("custom_string", "custom_string", null, true, null))

      /**
       * readObject hands a reader scoped to the custom_string object to CustomString.map, and
       * yields null when the server sends null there. In that case customString is null rather
       * than a set of null strings. As in CustomString, a missing __typename throws.
       */
      fun map(reader: ResponseReader): Translation =
        Translation(
          __typename = reader.readString(FIELDS[0])!!,
          customString = reader.readObject<CustomString>(FIELDS[1]) { reader -> CustomString.map(reader) })
    }
  }

  /**
   * The root result of the query; translation is null when the server returns no translation.
   */
  data class Data(
    val translation: Translation?
  ) : Operation.Data {
    /**
     * Writes the root field only; everything below it is written by the Translation and
     * CustomString marshallers.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(FIELDS[0], translation?.marshaller())
    }

    companion object {
      /**
       * The root has a single field and no __typename entry, unlike the nested types.
       */
      private val FIELDS: Array<ResponseField> =
          arrayOf(ResponseField.forObject("translation", "translation", null, true, null))

      /**
       * This is the entry point used by responseFieldMapper. A null translation ends the parse
       * there, so the nested maps never run.
       */
      fun map(reader: ResponseReader): Data =
        Data(translation = reader.readObject<Translation>(FIELDS[0]) { reader -> Translation.map(reader) })
    }
  }

  companion object {
    /**
     * A public const, so operationId and any outside reader see the same value.
     */
    const val OPERATION_ID: String = "custom-strings"

    /**
     * trimMargin removes each line's margin up to and including the |, and minify then shrinks the
     * whitespace, so the indentation never reaches the request. The selections under custom_string
     * follow FIELDS indices 1 to 40 in order.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query CustomStrings {
        |  translation {
        |    __typename
        |    custom_string {
        |      __typename
        |      continue_loan_app_screen_body
        |      continue_loan_app_screen_button
        |      continue_loan_app_screen_title
        |      finished_loan_app_screen_body
        |      finished_loan_app_screen_title
        |      loan_officer_term
        |      pre_approval_term
        |      pre_qual_term
        |      requested_docs_term
        |      send_loan_app_screen_body
        |      send_loan_app_screen_button
        |      send_loan_app_screen_title
        |      share_this_app_term
        |      start_loan_app_screen_body
        |      start_loan_app_screen_button
        |      start_loan_app_screen_title
        |      support_email
        |      support_phone
        |      visit_website_term
        |      loan_info_access_message
        |      loan_info_access_button
        |      credit_auth_flow_confirmation
        |      scanner_take_picture_button
        |      scanner_send_file_button
        |      scanner_drafts_and_sent_button
        |      enter_authentication_code_message
        |      new_code_button
        |      select_method_of_authentication_message
        |      send_code_button
        |      two_factor_auth_needed_message
        |      verify_code_button
        |      verify_phone_title
        |      verify_phone_message
        |      verify_phone_button
        |      cancel_verify_phone_button
        |      new_loan_app_menu_text
        |      new_loan_app_dialog_title
        |      new_loan_app_dialog_text
        |      new_loan_app_dialog_checkbox
        |      new_loan_app_dialog_confirm_button
        |    }
        |  }
        |}
        """.trimMargin())

    /**
     * This must equal the name after query in QUERY_DOCUMENT, CustomStrings, because the request
     * names the operation by this value.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CustomStrings"
    }
  }
}
