/*
 * Stand-in for the camera barcode scanner view of me.dm7.barcodescanner:zbar (ZBarScannerView).
 * The served library needs native ZBar code that cannot run off a device, so this plain view has
 * only the members the app's scanner screens call: setFormats, setResultHandler, startCamera and
 * stopCamera (in the library the last two come from its base class BarcodeScannerView), and the
 * nested callback interface ResultHandler. There is no camera: a scan is fed in with read(text), the
 * text a camera would have read, which reaches the screen's registered ResultHandler while the
 * camera is started.
 */
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

public class ZBarScannerView extends FrameLayout {

	/** Receives each decoded code; the library's ZBarScannerView.ResultHandler. */
	public interface ResultHandler {
		void handleResult(Result result);
	}

	public ZBarScannerView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	/** The formats the scanner looks for; without a camera none are read. */
	public void setFormats(List<BarcodeFormat> formats) {
	}

	private ResultHandler resultHandler;
	private boolean started;

	/** Receives each decoded code (null: none). */
	public void setResultHandler(ResultHandler resultHandler) {
		this.resultHandler = resultHandler;
	}

	/** Starts the (absent) camera preview. */
	public void startCamera() {
		// Only sets the flag; the library opens the device camera and shows its preview.
		started = true;
	}

	/** Stops the (absent) camera preview. */
	public void stopCamera() {
		started = false;
	}

	/** The camera read text: while started, it reaches the registered handler as a Result; returns whether it did. */
	public boolean read(String text) {
		if (!started || resultHandler == null) {
			return false;
		}
		resultHandler.handleResult(new Result(text));
		return true;
	}
}
