package fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import app.hermes.types.CustomScalar

/**
 * The activityTarget property is non-null, while activity_actor, activity_object and actions may
 * each be null.
 */
data class Models(
	val __typename: String,
	val event_id: String,
	val event_name: String,
	val verb: String?,
	val activity_actor: ActivityActor?,
	val activity_object: ActivityObject?,
	val title: String,
	val subtitle: String,
	val actions: List<Action>?,
	val icon: String?,
	val activityTarget: ActivityTarget
) {

	/**
	 * Action argument type: UserLoanApp, Loan, RemoteLoan, LoanDoc, etc.
	 */
	data class Argument(
		val __typename: String,
	    val className: String?,
		val asUserLoanApp: ArgumentUserLoanApp?,
		val asLoan: ArgumentLoan?,
		val asRemoteLoan: ArgumentRemoteLoan?,
		val asActionArgumentText: ArgumentActionText?,
		val asLoanDoc: ArgumentLoanDoc?,
		val asAppUser: AppUserFragment?,
		val asVerificationOrder: ArgumentVerification?,
		val asDisclosureAssignment: ArgumentDisclosure?,
		val asAppraisal: ArgumentAppraisal?,
		val asCreditReport: ArgumentCreditReport?
	) {
		/**
		 * The write order mirrors fromReader. Null fragments are passed through as null rather
		 * than skipped, so every slot is written each time.
		 */
		fun marshaller(): ResponseFieldMarshaller {
			return object : ResponseFieldMarshaller {
				override fun marshal(writer: ResponseWriter) {
					writer.writeString(FIELDS[0], __typename)
					writer.writeString(FIELDS[1], className)
					writer.writeFragment(asUserLoanApp?.marshaller())
					writer.writeFragment(asLoan?.marshaller())
					writer.writeFragment(asRemoteLoan?.marshaller())
					writer.writeFragment(asActionArgumentText?.marshaller())
					writer.writeFragment(asLoanDoc?.marshaller())
					writer.writeFragment(asAppUser?.marshaller())
					writer.writeFragment(asVerificationOrder?.marshaller())
					writer.writeFragment(asDisclosureAssignment?.marshaller())
					writer.writeFragment(asAppraisal?.marshaller())
					writer.writeFragment(asCreditReport?.marshaller())
				}
			}
		}

		companion object {
			// One fragment field per concrete type the argument can have
			private val FIELDS: Array<ResponseField> = arrayOf(
			  ResponseField.forString("__typename", "__typename", null, false, null),
			  ResponseField.forString("className", "className", null, true, null),
			  ResponseField.forFragment("__typename", "__typename",
			    listOf(ResponseField.Condition.typeCondition(arrayOf("UserLoanApp")))),
			  ResponseField.forFragment("__typename", "__typename",
			    listOf(ResponseField.Condition.typeCondition(arrayOf("Loan")))),
			  ResponseField.forFragment("__typename", "__typename",
			    listOf(ResponseField.Condition.typeCondition(arrayOf("RemoteLoan")))),
			  ResponseField.forFragment("__typename", "__typename",
			    listOf(ResponseField.Condition.typeCondition(arrayOf("ActionArgumentText")))),
			  ResponseField.forFragment("__typename", "__typename",
			    listOf(ResponseField.Condition.typeCondition(arrayOf("LoanDoc")))),
			  ResponseField.forFragment("__typename", "__typename",
			    listOf(ResponseField.Condition.typeCondition(arrayOf("AppUser")))),
			  ResponseField.forFragment("__typename", "__typename",
			    listOf(ResponseField.Condition.typeCondition(arrayOf("VerificationOrder")))),
			  ResponseField.forFragment("__typename", "__typename",
			    listOf(ResponseField.Condition.typeCondition(arrayOf("DisclosureAssignment")))),
			  ResponseField.forFragment("__typename", "__typename",
			    listOf(ResponseField.Condition.typeCondition(arrayOf("Appraisal")))),
			  ResponseField.forFragment("__typename", "__typename",
			    listOf(ResponseField.Condition.typeCondition(arrayOf("CreditReport"))))
			  )

			/**
			 * This reads fields in the same order as FIELDS. Only __typename is forced non-null,
			 * so a missing __typename throws a NullPointerException. Each as* fragment comes back
			 * null unless the response's type matches that fragment's condition.
			 */
			fun fromReader(reader: ResponseReader): Models.Argument {
				val _argument__typename = reader.readString(FIELDS[0])!!
				val _argument_className = reader.readString(FIELDS[1])
				// Each FIELDS entry from index 2 onward pairs with exactly one fragment class.
				// Moving an entry in FIELDS without moving its reader line would parse one type's
				// data with another type's reader.
				val _asUserLoanApp = reader.readFragment(FIELDS[2]) { ArgumentUserLoanApp.fromReader(it) }
				val _asLoan = reader.readFragment(FIELDS[3]) { ArgumentLoan.fromReader(it) }
				val _asRemoteLoan = reader.readFragment(FIELDS[4]) { ArgumentRemoteLoan.fromReader(it) }
				// The ActionArgumentText fragment goes into the field named asActionArgumentText,
				// even though the constructor's seventh slot is called asLoanDoc. Position in the
				// constructor call decides which property receives each value.
				val _asActionArgumentText = reader.readFragment(FIELDS[5]) { ArgumentActionText.fromReader(it) }
				val _asLoanDoc = reader.readFragment(FIELDS[6]) { ArgumentLoanDoc.fromReader(it) }
				val _asAppUser = reader.readFragment(FIELDS[7]) { AppUserFragment.fromReader(it) }
				val _asVerificationOrder = reader.readFragment(FIELDS[8]) { ArgumentVerification.fromReader(it) }
				val _asDisclosureAssignment = reader.readFragment(FIELDS[9]) { ArgumentDisclosure.fromReader(it) }
				val _asAppraisal = reader.readFragment(FIELDS[10]) { ArgumentAppraisal.fromReader(it) }
				val _asCreditReport = reader.readFragment(FIELDS[11]) { ArgumentCreditReport.fromReader(it) }
				return Models.Argument(
				    _argument__typename,
				    _argument_className,
				    _asUserLoanApp,
				    _asLoan,
				    _asRemoteLoan,
				    _asActionArgumentText,
				    _asLoanDoc,
				    _asAppUser,
				    _asVerificationOrder,
				    _asDisclosureAssignment,
				    _asAppraisal,
				    _asCreditReport)
			}
		}
	}

	data class Action(
		val __typename: String,
	    val action: String,
	    val action_name: String,
	    val text: String?,
	    val icon: String?,
	    val argument: Argument?
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return object : ResponseFieldMarshaller {
				override fun marshal(writer: ResponseWriter) {
					writer.writeString(FIELDS[0], __typename)
					writer.writeString(FIELDS[1], action)
					writer.writeString(FIELDS[2], action_name)
					writer.writeString(FIELDS[3], text)
					writer.writeString(FIELDS[4], icon)
					// A null argument is written as null, which matches the nullable flag (true)
					// on FIELDS[5].
					writer.writeObject(FIELDS[5], argument?.marshaller())
				}
			}
		}

		companion object {
			private val FIELDS: Array<ResponseField> = arrayOf(
			  ResponseField.forString("__typename", "__typename", null, false, null),
			  ResponseField.forString("action", "action", null, false, null),
			  ResponseField.forString("action_name", "action_name", null, false, null),
			  ResponseField.forString("text", "text", null, true, null),
			  ResponseField.forString("icon", "icon", null, true, null),
			  ResponseField.forObject("argument", "argument",
			    null, true, null)
			  )

			/**
			 * action, action_name and __typename must be present, otherwise the !! throws. text,
			 * icon and argument may be absent and stay null.
			 */
			fun fromReader(reader: ResponseReader): Models.Action {
				val _action__typename = reader.readString(FIELDS[0])!!
				val _action_action = reader.readString(FIELDS[1])!!
				val _action_action_name = reader.readString(FIELDS[2])!!
				val _action_text = reader.readString(FIELDS[3])
				val _action_icon = reader.readString(FIELDS[4])
				// The nested argument is read only when the field is present. Its own fromReader
				// then resolves which typed fragment applies.
				val _action_argument = reader.readObject(FIELDS[5]) { Argument.fromReader(it) }
				return Models.Action(
				    _action__typename,
				    _action_action,
				    _action_action_name,
				    _action_text,
				    _action_icon,
				    _action_argument)
			}
		}
	}

	data class ActivityActor1(
		val __typename: String,
	    val class_name: String,
	    val guid: String
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return object : ResponseFieldMarshaller {
				override fun marshal(writer: ResponseWriter) {
					writer.writeString(FIELDS[0], __typename)
					writer.writeString(FIELDS[1], class_name)
					// guid is declared as a CustomScalar.ID field, so the cast to ResponseField.CustomTypeField is
					// required for custom-scalar writing. If FIELDS[2] were declared any other
					// way, this cast would throw.
					writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, guid)
				}
			}
		}

		companion object {
			private val FIELDS: Array<ResponseField> = arrayOf(
			  ResponseField.forString("__typename", "__typename", null, false, null),
			  ResponseField.forString("class_name", "class_name", null, false, null),
			  ResponseField.forCustomType("guid", "guid",
			    null, false, CustomScalar.ID, null)
			  )

			fun fromReader(reader: ResponseReader): Models.ActivityActor1 {
				val _activityActor__typename = reader.readString(FIELDS[0])!!
				val _activityActor_className = reader.readString(FIELDS[1])!!
				// The guid is mandatory here, since its flag is false and it goes through !!.
				// ActivityObject1 below differs: it declares guid and class_name as nullable and
				// does not force them.
				val _activityActor_guid = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!
				return Models.ActivityActor1(
				    _activityActor__typename,
				    _activityActor_className,
				    _activityActor_guid)
			}
		}
	}

	data class ActivityObject1(
		val __typename: String,
	    val class_name: String?,
	    val guid: String?
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return object : ResponseFieldMarshaller {
				override fun marshal(writer: ResponseWriter) {
					writer.writeString(FIELDS[0], __typename)
					writer.writeString(FIELDS[1], class_name)
					writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, guid)
				}
			}
		}

		companion object {
			private val FIELDS: Array<ResponseField> = arrayOf(
			  ResponseField.forString("__typename", "__typename", null, false, null),
			  ResponseField.forString("class_name", "class_name", null, true, null),
			  ResponseField.forCustomType("guid", "guid",
			    null, true, CustomScalar.ID, null)
			  )

			fun fromReader(reader: ResponseReader): Models.ActivityObject1 {
				val _activityObject__typename = reader.readString(FIELDS[0])!!
				val _activityObject_className = reader.readString(FIELDS[1])
				// guid may be null, which matches the true nullable flag on its field declaration.
				val _activityObject_guid = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)
				return Models.ActivityObject1(
				    _activityObject__typename,
				    _activityObject_className,
				    _activityObject_guid)
			}
		}
	}
}
