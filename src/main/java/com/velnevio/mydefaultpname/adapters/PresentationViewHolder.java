/*
 * Holds the views of one presentation row, so a recycled row can be bound again without looking
 * its views up a second time.
 */
package com.velnevio.mydefaultpname.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one presentation row, kept as the row's tag.
 */
final class PresentationViewHolder {

	final TextView titleText;
	final ImageView thumbnailImage;
	final ImageView bookmarkImage;
	final TextView subheadText;
	final TextView continuableText;
	/**
	 * position is the only field that is not final, so a reused holder can take the position of
	 * the row it now shows.
	 */
	int position;
	final TextView hasAudioText;

	PresentationViewHolder(TextView titleText, ImageView thumbnailImage, ImageView bookmarkImage,
			TextView subheadText, TextView continuableText, int position, TextView hasAudioText) {
		this.titleText = titleText;
		this.thumbnailImage = thumbnailImage;
		this.bookmarkImage = bookmarkImage;
		this.subheadText = subheadText;
		this.continuableText = continuableText;
		this.position = position;
		this.hasAudioText = hasAudioText;
	}
}
