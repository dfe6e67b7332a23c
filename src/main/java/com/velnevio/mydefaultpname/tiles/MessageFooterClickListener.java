/*
 * Click handler for the message tile's footer: any tap opens the messages screen through
 * Navigator, using the context of the tile's main layout.
 */
package com.velnevio.mydefaultpname.tiles;

import android.view.View;
import android.widget.RelativeLayout;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class MessageFooterClickListener implements View.OnClickListener {

	final MessageTileBehavior behavior;
	final RelativeLayout layout;
	
	MessageFooterClickListener(final MessageTileBehavior mtb, final RelativeLayout layout) {
		this.behavior = mtb;
		this.layout = layout;
	}
	
	@Override
	public final void onClick(final View v) {
		Navigator.openMessages(layout.getContext());
	}
}
