/*
 * Stores the given DocumentScanner in a CameraActivity's documentDetector field without checks.
 */
package app.scanner.injection;

import app.scan2.DocumentScanner;

import com.ralmetia.scanner.controllers.CameraActivity;

public final class CameraActivityInjector {
  public static void injectDocumentDetector(CameraActivity instance, DocumentScanner
      cameraActivityDocumentDetector) {
    instance.documentDetector = cameraActivityDocumentDetector;
  }
}
