/*
 * Same createView contract as TileViewFactory, declared as a separate type.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.view.View;

public interface TileViewProvider {
	View createView(final Context c);
}
