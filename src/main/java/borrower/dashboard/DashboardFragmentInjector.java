/*
 * Stores an AssignmentRepository into a BorrowerObsaFenFragment's assignmentsProvider field,
 * replacing any earlier value.
 */
package borrower.dashboard;

import app.loans.AssignmentRepository;

import com.ralmetia.borrower.obsaFen.controllers.BorrowerObsaFenFragment;

public final class DashboardFragmentInjector {
    public static void injectHelper(BorrowerObsaFenFragment fragment, AssignmentRepository assignmentsProvider) {
        fragment.assignmentsProvider = assignmentsProvider;
    }
}
