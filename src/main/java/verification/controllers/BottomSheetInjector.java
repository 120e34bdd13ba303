/*
 * Sets two fields on a VOIEReportRefreshBottomSheet by direct assignment, each from its own static
 * method; neither method checks for null or for a value already set, so they may run in either
 * order.
 */
package verification.controllers;

import com.ralmetia.verification.controllers.VOIEReportRefreshBottomSheet;

import app.auth.PermissionChecker;

import chat.ChatUtils;

/**
 * Assigns injected dependencies to the fields of {@link VOIEReportRefreshBottomSheet}.
 */
public final class BottomSheetInjector {

    public static void injectReportModel(VOIEReportRefreshBottomSheet sheet,
                                         ChatUtils model) {
        sheet.viewModelFactory = model;
    }

    public static void injectReportRepository(VOIEReportRefreshBottomSheet sheet,
                                              PermissionChecker checker) {
        sheet.userPermissions = checker;
    }
}
