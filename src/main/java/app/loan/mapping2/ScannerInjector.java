/*
 * Writes a DocumentUploader into scanTransporter and a ScannerUtils into scannerUtils on a
 * BorrowerDashboardViewModel; the two setters are independent and each overwrites its own field.
 */
package app.loan.mapping2;

import com.ralmetia.scanner.utils.ScannerUtils;

import app.scan.DocumentUploader;

public final class ScannerInjector {
  public static void setScannerConfig(BorrowerDashboardViewModel target, DocumentUploader scanTransporter) {
    target.scanTransporter = scanTransporter;
  }

  public static void setScannerUtils(BorrowerDashboardViewModel target, ScannerUtils scannerUtils) {
    target.scannerUtils = scannerUtils;
  }
}
