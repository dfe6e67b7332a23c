/*
 * Stand-in for me.dm7.barcodescanner.zbar.BarcodeFormat of the camera scanner. Only the member the
 * app uses: QRCODE.
 */
package me.dm7.barcodescanner.zbar;

public final class BarcodeFormat {

	/** QR codes. */
	public static final BarcodeFormat QRCODE = new BarcodeFormat();

	private BarcodeFormat() {
	}
}
