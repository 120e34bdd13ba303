/*
 * Sets two fields of a ValvoRioViewModel straight from the values given. Each method assigns one
 * field, and the two can be called in either order.
 */
package app.valvorio;

import app.scan.CustomType;

import com.ralmetia.scanner.utils.ScannerUtils;

/**
 * Assigns dependencies to the fields of {@link ValvoRioViewModel}.
 */
public final class ScannerFieldInjector {
    public static void injectSecondary(ValvoRioViewModel instance,
                                       CustomType scanTransporter) {
        instance.scanTransporter = scanTransporter;
    }

    public static void injectScannerUtils(ValvoRioViewModel instance,
                                          ScannerUtils scannerUtils) {
        instance.scannerUtils = scannerUtils;
    }
}
