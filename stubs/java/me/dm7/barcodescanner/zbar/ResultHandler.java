/*
 * Stand-in for the camera scanner's result callback (ZBarScannerView.ResultHandler in
 * me.dm7.barcodescanner:zbar), under the top-level name the app's scanner screens import.
 * ZBarScannerView.read(text) hands it a scan.
 */
package me.dm7.barcodescanner.zbar;

public interface ResultHandler {
	void handleResult(Result result);
}
