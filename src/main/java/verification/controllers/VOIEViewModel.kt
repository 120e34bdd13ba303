/*
 * Manages the VOIE orders for the borrowers of one loan or loan app over GraphQL and publishes
 * each borrower's order state as LiveData. setOwner must come first: it stores the owner reference
 * and loads up to two borrowers asynchronously, adding one state slot per borrower found. The
 * fetch, order, approve, refresh and PDF calls then post their results into the slot at the given
 * borrower position, which observeStates exposes to the screen. A fetch that finds no order goes
 * on to load the order form for that same position.
 */
package verification.controllers

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hermes.types.BorrowerRole
import app.hermes.types.OrderInput
import app.loan.LoanDoc
import app.loan.LoanEntityType
import app.loan.LoanReference
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.verification.models.VOIEBorrower
import com.ralmetia.verification.models.VOIEOrder
import com.ralmetia.verification.models.VOIEOrderFormData
import com.ralmetia.verification.models.VOIEStateData
import kotlinx.coroutines.Dispatchers
import unnamed.ApproveVoieMutation
import unnamed.GetVOIELoanAppDetailsQuery
import unnamed.GetVOIELoanDetailsQuery
import unnamed.GetVOIEOrderFormDataQuery
import unnamed.GetVOIEOrdersQuery
import unnamed.LoanDocQuery
import unnamed.OrderVOIEMutation
import unnamed.RefreshVoieMutation
import unnamed.SendReminderEmailVOIEMutation
import app.json2.formatDate
import app.json2.hasValue
import app.json2.tryLaunch
import app.json2.setValueSafe

class VOIEViewModel(app: Application) : SNBaseViewModel(app) {

  /**
   * Set only by setOwner; every method that reads it throws UninitializedPropertyAccessException
   * if called before that.
   */
  private lateinit var ownerID: LoanReference
  /**
   * One state holder per loaded borrower, indexed by borrower position; it stays empty until the
   * borrower query returns, so indexing it earlier throws IndexOutOfBoundsException.
   */
  private val orderStates = mutableListOf<MutableLiveData<VOIEStateData>>()
  private val borrowersData: MutableLiveData<List<VOIEBorrower>> = MutableLiveData()
  val borrowers: LiveData<List<VOIEBorrower>> = borrowersData

  init {
    GlobalApplication.component.inject(this)
  }

  /**
   * Only position 0 maps to the primary borrower; any other value, including a negative one, maps
   * to the co-borrower.
   */
  private fun toBorrowerType(borrowerPosition: Int): BorrowerRole {
    return if (borrowerPosition == 0) BorrowerRole.BORROWER else BorrowerRole.CO_BORROWER
  }

  /**
   * Other owner types load nothing, so no state slots are ever created for them.
   */
  private fun loadBorrowers(ownerRef: LoanReference) {
    when (ownerRef.loanType) {
      LoanEntityType.LOAN, LoanEntityType.REMOTE_LOAN -> getBorrowerListForLoan(ownerRef.guid)
      LoanEntityType.LOAN_APP -> getBorrowerListForLoanApp(ownerRef.guid)
      else -> Unit // Other owner types are ignored
    }
  }

  private fun getBorrowerListForLoan(loanGuid: String) {
    baseTryLaunch {
      val response = snServiceProvider.graphqlClient.query(GetVOIELoanDetailsQuery(loanGuid)).await().data
      // listOfNotNull drops an absent borrower, so a loan with only a primary borrower yields a
      // one-element list and one state slot; the borrower comes before the co-borrower in the
      // list.
      listOfNotNull(
          response?.loan?.borrower?.fragments?.vOIELoanBorrowerFragment?.let { VOIEBorrower.fromLoanFragmentConverter(it) },
          response?.loan?.co_borrower?.fragments?.vOIELoanBorrowerFragment?.let { VOIEBorrower.fromLoanFragmentConverter(it) })
          .also { borrowersData.setValueSafe(it) }
          .let { repeat(it.size) { orderStates.add(MutableLiveData()) } }
    }
  }

  /**
   * Same as the loan path, but it reads the userLoanApp fields of the loan app query.
   */
  private fun getBorrowerListForLoanApp(loanAppGuid: String) {
    baseTryLaunch {
      val response = snServiceProvider.graphqlClient.query(GetVOIELoanAppDetailsQuery(loanAppGuid)).await().data
      listOfNotNull(
          response?.userLoanApp?.borrower?.fragments?.vOIELoanAppBorrowerFragment?.let { VOIEBorrower.fromUserLoanAppFragmentConverter(it) },
          response?.userLoanApp?.coBorrower?.fragments?.vOIELoanAppBorrowerFragment?.let { VOIEBorrower.fromUserLoanAppFragmentConverter(it) })
          .also { borrowersData.setValueSafe(it) }
          .let { repeat(it.size) { orderStates.add(MutableLiveData()) } }
    }
  }

  private fun getVOIEOrder(borrowerPosition: Int, loanGuid: String?, loanAppGuid: String?) {
    baseTryLaunch {
      val response = snServiceProvider.graphqlClient.query(
          GetVOIEOrdersQuery(
              Input.optional(loanGuid),
              Input.optional(loanAppGuid),
              toBorrowerType(borrowerPosition)))
          .await().data
      // Newest first by updatedAt; a missing response or order list gives an empty list, which
      // leads to the no-order branch.
      val orders = response?.voieOrders?.map { VOIEOrder.gqlConverter(it.fragments.vOIEOrderFragment) }?.sortedByDescending { it.updatedAt } ?: listOf()
      // On the sorted list this is simply the first element.
      val order = orders.maxByOrNull { it.updatedAt }
      // Observers see VOIENoOrder first, then either the form state or a breaking error from the
      // form request.
      if (order == null) {
        orderStates[borrowerPosition].setValueSafe(VOIEStateData.VOIENoOrder)
        requestOrderFormForOwner(borrowerPosition)
      } else if (orders.any { it.isRefreshing }) {
        orderStates[borrowerPosition].setValueSafe(VOIEStateData.VOIERefreshOrdered(
            order.guid,
            borrowersData.value?.get(borrowerPosition)?.fullName,
            order.reportRefreshedAt.formatDate()))
      } else {
        // Readiness is judged on the latest order alone, but the error check below looks at all
        // orders.
        if (order.reportReady) {
          // Check for errors
          if (orders.all { it.report == null }) {
            orderStates[borrowerPosition].setValueSafe(VOIEStateData.VOIEOrderWithErrors)
          } else {
            orderStates[borrowerPosition].setValueSafe(VOIEStateData.VOIEOrderSummary(orders))
          }
        } else {
          orderStates[borrowerPosition].setValueSafe(VOIEStateData.VOIEOrdered(
              order.guid, borrowersData.value?.get(borrowerPosition)?.fullName, order.updatedAt.formatDate()))
        }
      }
    }
  }

  private fun requestOrderFormForOwner(borrowerPosition: Int) {
    when (ownerID.loanType) {
      LoanEntityType.LOAN, LoanEntityType.REMOTE_LOAN -> getVOIEOrderFormData(borrowerPosition, ownerID.guid, null)
      LoanEntityType.LOAN_APP -> getVOIEOrderFormData(borrowerPosition, null, ownerID.guid)
      else -> Unit // Other owner types are ignored
    }
  }

  /**
   * Runs on the IO dispatcher with its own failure handler, so any exception posts the same
   * breaking error to this borrower's slot.
   */
  private fun getVOIEOrderFormData(borrowerPosition: Int, loanGuid: String?, loanAppGuid: String?) {
    tryLaunch(Dispatchers.IO, {
      val response = snServiceProvider.graphqlClient.query(
          GetVOIEOrderFormDataQuery(
              Input.optional(loanGuid),
              Input.optional(loanAppGuid),
              toBorrowerType(borrowerPosition)))
          .await()
      // A response without the form fragment is treated the same as a thrown failure.
      response.data?.verificationBorrower?.fragments?.vOIEOrderFormDataFragment?.let { fragment ->
        orderStates[borrowerPosition].setValueSafe(VOIEStateData.VOIEOrderFormStateData(VOIEOrderFormData.gqlConverter(fragment)))
      } ?: orderStates[borrowerPosition].setValueSafe(VOIEStateData.VOIEBreakingError("Unable to load form"))
    }, {
      orderStates[borrowerPosition].setValueSafe(VOIEStateData.VOIEBreakingError("Unable to load form"))
    })
  }

  private fun orderVOIE(borrowerPosition: Int, orderData: OrderInput, loanGuid: String?, loanAppGuid: String?) {
    // Read on the calling thread before the coroutine starts.
    val servicerProfileGuid = userPermissions.servicerProfile.guid
    tryLaunch(Dispatchers.IO, {
      // Unlike the queries, which wrap absent guids with Input.optional, this mutation receives an
      // empty string for whichever guid is null.
      val response = snServiceProvider.graphqlClient.mutate(
          OrderVOIEMutation(
              servicerProfileGuid,
              loanGuid ?: "",
              loanAppGuid ?: "",
              toBorrowerType(borrowerPosition),
              Input.optional(orderData)))
          .await()
      val responseData = response.data?.verificationVoieOrderReport
      if (responseData == null) {
        orderStates[borrowerPosition].setValueSafe(VOIEStateData.VOIEBreakingError("Order Failed"))
      } else {
        // Missing data, success == false and a thrown exception all end in the same "Order Failed"
        // state.
        if (responseData.success) {
          orderStates[borrowerPosition].setValueSafe(
              VOIEStateData.VOIEOrderSuccess(borrowersData.value?.get(borrowerPosition)?.fullName))
        } else {
          orderStates[borrowerPosition].setValueSafe(VOIEStateData.VOIEBreakingError("Order Failed"))
        }
      }
    }, {
      orderStates[borrowerPosition].setValueSafe(VOIEStateData.VOIEBreakingError("Order Failed"))
    })
  }

  fun approveVOIE(borrowerPosition: Int, orderGuid: String) {
    baseTryLaunch {
      val response = snServiceProvider.graphqlClient.mutate(ApproveVoieMutation(orderGuid)).await().data
      // If the report is present but success has no value, nothing is posted; only a missing
      // report posts VOIEError.
      response?.verificationVoieApproveReport?.apply {
        if (success.hasValue()) {
          orderStates[borrowerPosition].setValueSafe(VOIEStateData.VOIEApproved)
        }
      } ?: orderStates[borrowerPosition].setValueSafe(VOIEStateData.VOIEError("Approval failed"))
    }
  }

  fun fetchOrderForBorrower(borrowerPosition: Int) {
    when (ownerID.loanType) {
      LoanEntityType.LOAN, LoanEntityType.REMOTE_LOAN -> getVOIEOrder(borrowerPosition,
          ownerID.guid, null)
      LoanEntityType.LOAN_APP -> getVOIEOrder(borrowerPosition, null, ownerID.guid)
      else -> Unit // Other owner types are ignored
    }
  }

  /**
   * The PDF document replaces whatever state this borrower's slot held; a missing fragment posts
   * VOIEError instead.
   */
  fun getVOIEOrderPDF(borrowerPosition: Int, loanDocGuid: String) {
    baseTryLaunch {
      val response = snServiceProvider.graphqlClient.query(LoanDocQuery(Input.optional(loanDocGuid))).await()
      response.data?.document?.fragments?.loanDocFragment?.let {
        orderStates[borrowerPosition].setValueSafe(VOIEStateData.VOIEOrderPDF(LoanDoc.fromFragmentConverter(it)))
      } ?: orderStates[borrowerPosition].setValueSafe(VOIEStateData.VOIEError("Couldn't download PDF"))
    }
  }

  /**
   * The borrower load is asynchronous, so the state slots do not exist yet when this returns.
   */
  fun setOwner(ownerID: LoanReference) {
    this.ownerID = ownerID
    loadBorrowers(ownerID)
  }

  override fun handleError(t: Throwable) {
    // Errors not caught elsewhere are always reported on the first borrower's state, whatever
    // position the failing call served; before any borrower list has loaded, an empty list is
    // posted, which the screen shows as a failed load.
    orderStates.firstOrNull()?.setValueSafe(VOIEStateData.VOIEError(t.message ?: "Some error"))
        ?: borrowersData.setValueSafe(emptyList())
  }

  /**
   * Positions 0 and 1 observe one slot; any other value attaches the same block to every slot, so
   * the block cannot tell which borrower an update belongs to. Positions 0 and 1 throw if the slot
   * has not been created yet; other values then observe nothing.
   */
  fun observeStates(
      borrowerPosition: Int, lifecycleOwner: LifecycleOwner,
      block: (VOIEStateData) -> Unit
  ) {
    when (borrowerPosition) {
      0 -> orderStates[0].observe(lifecycleOwner) { block.invoke(it) }
      1 -> orderStates[1].observe(lifecycleOwner) { block.invoke(it) }
      else -> orderStates.forEach { it.observe(lifecycleOwner) { block.invoke(it) } }
    }
  }

  fun placeOrderForOwner(borrowerPosition: Int, orderData: OrderInput) {
    when (ownerID.loanType) {
      LoanEntityType.LOAN, LoanEntityType.REMOTE_LOAN -> orderVOIE(
          borrowerPosition, orderData, ownerID.guid, null)
      LoanEntityType.LOAN_APP -> orderVOIE(
          borrowerPosition, orderData, null, ownerID.guid)
      else -> Unit // Other owner types are ignored
    }
  }

  fun refreshVOIE(borrowerPosition: Int, orderGuid: String) {
    baseTryLaunch {
      val response = snServiceProvider.graphqlClient.mutate(RefreshVoieMutation(orderGuid)).await().data
      // Same outcome rules as approveVOIE: no post when success has no value, VOIEError when the
      // report is missing.
      response?.verificationVoieRefreshReport?.apply {
        if (success.hasValue()) {
          orderStates[borrowerPosition].setValueSafe(VOIEStateData.VOIERefreshed)
        }
      } ?: orderStates[borrowerPosition].setValueSafe(VOIEStateData.VOIEError("Approval failed"))
    }
  }

  /**
   * The mutation result is discarded and no state is posted, so the screen gets no confirmation
   * either way.
   */
  fun sendReminderEmail(orderGuid: String) {
    baseTryLaunch {
      snServiceProvider.graphqlClient.mutate(SendReminderEmailVOIEMutation(orderGuid)).await()
    }
  }
}
