/*
 * Stand-in for the camera barcode scanner view of me.dm7.barcodescanner:zbar (ZBarScannerView).
 * The served library needs native ZBar code that cannot run off a device, so this plain view has
 * only the members the app's scanner screens call, under the names they call (a() = startCamera,
 * b() = stopCamera). There is no camera: a scan is fed in as the text a camera would have read,
 * by handing a new Result(text) to the screen's ResultHandler.handleResult.
 */
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

public class ZBarScannerView extends FrameLayout {

	public ZBarScannerView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	/** The formats the scanner looks for; without a camera none are read. */
	public void setFormats(List<BarcodeFormat> formats) {
	}

	/** Would receive each decoded code; scans are handed to the screen directly instead. */
	public void setResultHandler(ResultHandler resultHandler) {
	}

	/** Starts the (absent) camera preview. */
	public void a() {
	}

	/** Stops the (absent) camera preview. */
	public void b() {
	}
}
