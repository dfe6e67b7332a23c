/*
 * Contract for building a tile's content view in a given context.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.view.View;

public interface TileViewFactory {
	View createView(final Context c);
}
