/*
 * Tap handler for the whole QR code tile: it opens the QR code screen through Navigator with the
 * tapped view's context.
 */
package com.velnevio.mydefaultpname.tiles;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class QrCodeTileClickListener implements View.OnClickListener {
	final QrCodeTileBehavior behavior;
	
	QrCodeTileClickListener(final QrCodeTileBehavior qctb) {
		this.behavior = qctb;
	}
	
	@Override
	public final void onClick(final View v) {
		Navigator.openQrCode(v.getContext());
	}
}
