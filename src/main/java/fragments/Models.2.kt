package fragments

import f6.q_2
import h6.n_2
import h6.o_2
import h6.p_2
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
		fun marshaller(): n_2 {
			return object : n_2 {
				override fun a(writer: p_2) {
					writer.h(FIELDS[0], __typename)
					writer.h(FIELDS[1], className)
					writer.f(asUserLoanApp?.marshaller())
					writer.f(asLoan?.marshaller())
					writer.f(asRemoteLoan?.marshaller())
					writer.f(asActionArgumentText?.marshaller())
					writer.f(asLoanDoc?.marshaller())
					writer.f(asAppUser?.marshaller())
					writer.f(asVerificationOrder?.marshaller())
					writer.f(asDisclosureAssignment?.marshaller())
					writer.f(asAppraisal?.marshaller())
					writer.f(asCreditReport?.marshaller())
				}
			}
		}

		companion object {
			// One fragment field per concrete type the argument can have
			private val FIELDS: Array<q_2> = arrayOf(
			  q_2.i("__typename", "__typename", null, false, null),
			  q_2.i("className", "className", null, true, null),
			  q_2.e("__typename", "__typename",
			    listOf(q_2.c_2.b(arrayOf("UserLoanApp")))),
			  q_2.e("__typename", "__typename",
			    listOf(q_2.c_2.b(arrayOf("Loan")))),
			  q_2.e("__typename", "__typename",
			    listOf(q_2.c_2.b(arrayOf("RemoteLoan")))),
			  q_2.e("__typename", "__typename",
			    listOf(q_2.c_2.b(arrayOf("ActionArgumentText")))),
			  q_2.e("__typename", "__typename",
			    listOf(q_2.c_2.b(arrayOf("LoanDoc")))),
			  q_2.e("__typename", "__typename",
			    listOf(q_2.c_2.b(arrayOf("AppUser")))),
			  q_2.e("__typename", "__typename",
			    listOf(q_2.c_2.b(arrayOf("VerificationOrder")))),
			  q_2.e("__typename", "__typename",
			    listOf(q_2.c_2.b(arrayOf("DisclosureAssignment")))),
			  q_2.e("__typename", "__typename",
			    listOf(q_2.c_2.b(arrayOf("Appraisal")))),
			  q_2.e("__typename", "__typename",
			    listOf(q_2.c_2.b(arrayOf("CreditReport"))))
			  )

			/**
			 * This reads fields in the same order as FIELDS. Only __typename is forced non-null,
			 * so a missing __typename throws a NullPointerException. Each as* fragment comes back
			 * null unless the response's type matches that fragment's condition.
			 */
			fun fromReader(reader: o_2): Models.Argument {
				val _argument__typename = reader.a(FIELDS[0])!!
				val _argument_className = reader.a(FIELDS[1])
				// Each FIELDS entry from index 2 onward pairs with exactly one fragment class.
				// Moving an entry in FIELDS without moving its reader line would parse one type's
				// data with another type's reader.
				val _asUserLoanApp = reader.k(FIELDS[2]) { ArgumentUserLoanApp.fromReader(it) }
				val _asLoan = reader.k(FIELDS[3]) { ArgumentLoan.fromReader(it) }
				val _asRemoteLoan = reader.k(FIELDS[4]) { ArgumentRemoteLoan.fromReader(it) }
				// The ActionArgumentText fragment goes into the field named asActionArgumentText,
				// even though the constructor's seventh slot is called asLoanDoc. Position in the
				// constructor call decides which property receives each value.
				val _asActionArgumentText = reader.k(FIELDS[5]) { ArgumentActionText.fromReader(it) }
				val _asLoanDoc = reader.k(FIELDS[6]) { ArgumentLoanDoc.fromReader(it) }
				val _asAppUser = reader.k(FIELDS[7]) { AppUserFragment.fromReader(it) }
				val _asVerificationOrder = reader.k(FIELDS[8]) { ArgumentVerification.fromReader(it) }
				val _asDisclosureAssignment = reader.k(FIELDS[9]) { ArgumentDisclosure.fromReader(it) }
				val _asAppraisal = reader.k(FIELDS[10]) { ArgumentAppraisal.fromReader(it) }
				val _asCreditReport = reader.k(FIELDS[11]) { ArgumentCreditReport.fromReader(it) }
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
		fun marshaller(): n_2 {
			return object : n_2 {
				override fun a(writer: p_2) {
					writer.h(FIELDS[0], __typename)
					writer.h(FIELDS[1], action)
					writer.h(FIELDS[2], action_name)
					writer.h(FIELDS[3], text)
					writer.h(FIELDS[4], icon)
					// A null argument is written as null, which matches the nullable flag (true)
					// on FIELDS[5].
					writer.a(FIELDS[5], argument?.marshaller())
				}
			}
		}

		companion object {
			private val FIELDS: Array<q_2> = arrayOf(
			  q_2.i("__typename", "__typename", null, false, null),
			  q_2.i("action", "action", null, false, null),
			  q_2.i("action_name", "action_name", null, false, null),
			  q_2.i("text", "text", null, true, null),
			  q_2.i("icon", "icon", null, true, null),
			  q_2.h("argument", "argument",
			    null, true, null)
			  )

			/**
			 * action, action_name and __typename must be present, otherwise the !! throws. text,
			 * icon and argument may be absent and stay null.
			 */
			fun fromReader(reader: o_2): Models.Action {
				val _action__typename = reader.a(FIELDS[0])!!
				val _action_action = reader.a(FIELDS[1])!!
				val _action_action_name = reader.a(FIELDS[2])!!
				val _action_text = reader.a(FIELDS[3])
				val _action_icon = reader.a(FIELDS[4])
				// The nested argument is read only when the field is present. Its own fromReader
				// then resolves which typed fragment applies.
				val _action_argument = reader.i(FIELDS[5]) { Argument.fromReader(it) }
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
		fun marshaller(): n_2 {
			return object : n_2 {
				override fun a(writer: p_2) {
					writer.h(FIELDS[0], __typename)
					writer.h(FIELDS[1], class_name)
					// guid is declared as a CustomScalar.ID field, so the cast to q_2.d_2 is
					// required for custom-scalar writing. If FIELDS[2] were declared any other
					// way, this cast would throw.
					writer.i(FIELDS[2] as q_2.d_2, guid)
				}
			}
		}

		companion object {
			private val FIELDS: Array<q_2> = arrayOf(
			  q_2.i("__typename", "__typename", null, false, null),
			  q_2.i("class_name", "class_name", null, false, null),
			  q_2.b("guid", "guid",
			    null, false, CustomScalar.ID, null)
			  )

			fun fromReader(reader: o_2): Models.ActivityActor1 {
				val _activityActor__typename = reader.a(FIELDS[0])!!
				val _activityActor_className = reader.a(FIELDS[1])!!
				// The guid is mandatory here, since its flag is false and it goes through !!.
				// ActivityObject1 below differs: it declares guid and class_name as nullable and
				// does not force them.
				val _activityActor_guid = reader.c<String>(FIELDS[2] as q_2.d_2)!!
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
		fun marshaller(): n_2 {
			return object : n_2 {
				override fun a(writer: p_2) {
					writer.h(FIELDS[0], __typename)
					writer.h(FIELDS[1], class_name)
					writer.i(FIELDS[2] as q_2.d_2, guid)
				}
			}
		}

		companion object {
			private val FIELDS: Array<q_2> = arrayOf(
			  q_2.i("__typename", "__typename", null, false, null),
			  q_2.i("class_name", "class_name", null, true, null),
			  q_2.b("guid", "guid",
			    null, true, CustomScalar.ID, null)
			  )

			fun fromReader(reader: o_2): Models.ActivityObject1 {
				val _activityObject__typename = reader.a(FIELDS[0])!!
				val _activityObject_className = reader.a(FIELDS[1])
				// guid may be null, which matches the true nullable flag on its field declaration.
				val _activityObject_guid = reader.c<String>(FIELDS[2] as q_2.d_2)
				return Models.ActivityObject1(
				    _activityObject__typename,
				    _activityObject_className,
				    _activityObject_guid)
			}
		}
	}
}
