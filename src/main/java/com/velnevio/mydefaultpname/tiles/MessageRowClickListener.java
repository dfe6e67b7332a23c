/*
 * Click handler attached to each message row; a tap opens that row's MessageData through
 * Navigator, using the context of the message list layout the row belongs to.
 */
package com.velnevio.mydefaultpname.tiles;

import android.view.View;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.dataset.MessageData;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class MessageRowClickListener implements View.OnClickListener {
	final MessageTile tile;
	final LinearLayout layout;
	final MessageData message;
	
	MessageRowClickListener(final MessageTile mt, final LinearLayout l, final MessageData md) {
		this.tile = mt;
		this.layout = l;
		this.message = md;
	}
	
	@Override
	public final void onClick(final View v) {
		Navigator.openMessage(layout.getContext(), message);
	}
}
