/*
 * Stand-in for me.dm7.barcodescanner.zbar.Result, one decoded code of the camera scanner.
 * Only the member the app calls: getContents(). ZBarScannerView.read(text) builds one from
 * the text a camera would have read.
 */
package me.dm7.barcodescanner.zbar;

public class Result {

	/**
	 * Keeps no barcode format, unlike the library's Result.
	 */
	private final String contents;

	public Result(String contents) {
		this.contents = contents;
	}

	/** The decoded text. */
	public String getContents() {
		return contents;
	}
}
