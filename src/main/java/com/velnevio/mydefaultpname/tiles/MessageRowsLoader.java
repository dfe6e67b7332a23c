/*
 * Fills a message tile's vertical list with one clickable row per stored message, and stops when
 * the list has no room for another row. MessageTileBehavior posts it to the list layout, so it
 * runs later on the UI thread and reads the list's laid-out height. Each row holds an icon at the
 * left, a '>' arrow at the right and the message title between them.
 */
package com.velnevio.mydefaultpname.tiles;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.dataset.MessageData;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewUtils;
import com.velnevio.radiology2014.R;

import java.util.List;

final class MessageRowsLoader implements Runnable {

	final MessageTile tile;
	final LinearLayout layout;
	
	MessageRowsLoader(final MessageTile mt, final LinearLayout layout) {
		this.tile = mt;
		this.layout = layout;
	}
	
	@Override
	public final void run() {
		List<MessageData> messages = MessageTile.loadMessages();
		int rowHeight = MessageTile.getRowHeight(layout.getContext());
				
		// Icon names come from the widget: type 0 gives the notification icon and every other type
		// gives the ticker icon; if several icons share a kind, the last one wins.
		String notificationImage = "";
		String tickerImage = "";
		for(HomeScreenIcon hsi : tile.getWidget().getIconCollection()){
			if(hsi.getIconType() == 0) { notificationImage = hsi.getIconName(); }
			else { tickerImage = hsi.getIconName(); }
		}
		
		int messageCount = messages.size();
		for(int i = 0; i < messageCount; i++) {
			MessageData md = messages.get(i);
			
			// Room test: the space left below i rows must be more than one row. Example: with a
			// height of 300 px and rows of 100 px, i=0 (300>100) and i=1 (200>100) pass, but i=2
			// leaves 100, which is not greater, so only two rows are added.
			boolean canAddAnotherRow = 
					layout.getHeight() - (rowHeight *i) > rowHeight;
			if(!canAddAnotherRow) break;
			
			// ---------------------------------------------------------------------------------
			// Main row layout
			// ---------------------------------------------------------------------------------
			RelativeLayout rowLayout = new RelativeLayout(layout.getContext());
			LinearLayout.LayoutParams rowlayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, MessageTile.getRowHeight(layout.getContext()));
			rowLayout.setLayoutParams(rowlayoutParams);
			
			// ---------------------------------------------------------------------------------
			// Add the icon
			// ---------------------------------------------------------------------------------
			ImageView rowIcon = new ImageView(layout.getContext());
			rowIcon.setId(R.id.messageRowIconId);
			
			// The icon fills the row's height and is 10 dp narrower than the row is tall.
			RelativeLayout.LayoutParams iconlayoutParams = new RelativeLayout.LayoutParams(
					MessageTile.getRowHeight(layout.getContext()) - DeviceUtils.dpToPixels(10.0f),
					LayoutParams.MATCH_PARENT);
			iconlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			
			// Messages whose type parses to 0 show the notification icon; a non-zero or
			// non-numeric type, such as "abc", falls back to the ticker icon.
			String iconImage = notificationImage;
			try {
				if(Integer.parseInt(md.getType()) != 0) { iconImage = tickerImage; }
			} catch (NumberFormatException nfe) {
				iconImage = tickerImage;
			}
			
			rowIcon.setAdjustViewBounds(true);
			rowIcon.setLayoutParams(iconlayoutParams);
			rowIcon.setScaleType(ScaleType.FIT_CENTER);
			// The image URL is the grid's image base URL and the chosen icon name, joined by a
			// slash.
			tile.imageLoader.displayImage(rowIcon, tile.getGrid().getImageBaseUrl() + "/" + iconImage);
			rowLayout.addView(rowIcon);
			
			
			// ---------------------------------------------------------------------------------
			// Icon for continue arrow
			// ---------------------------------------------------------------------------------
			TextView continueArrowTv = new TextView(layout.getContext());
			RelativeLayout.LayoutParams continueArrowParams = 
					new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.MATCH_PARENT);
			continueArrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			continueArrowTv.setLayoutParams(continueArrowParams);
			continueArrowTv.setTextColor(layout.getContext().
					getResources().getColor(R.color.black));
			continueArrowTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
					 layout.getContext().getResources()
					 .getDimension(R.dimen.standard_text_large));
			continueArrowTv.setText(">");
			continueArrowTv.setId(R.id.messageRowContinueableId);
			continueArrowTv.setGravity(Gravity.CENTER_VERTICAL);
			rowLayout.addView(continueArrowTv);
			
			
			// ---------------------------------------------------------------------------------
			// Add the title
			// ---------------------------------------------------------------------------------
			TextView titleTextView = new TextView(layout.getContext());
			// The title fills the space between the icon and the arrow; its RIGHT_OF and LEFT_OF
			// rules refer to the ids set on the icon and the arrow, so those ids must stay unique
			// within the row.
			RelativeLayout.LayoutParams textlayoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			textlayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.messageRowIconId);
			textlayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.messageRowContinueableId);
			textlayoutParams.setMargins(10, 0, 0, 0);
			titleTextView.setLayoutParams(textlayoutParams);
			titleTextView.setTextColor(layout.getContext().getResources().getColor(R.color.black));
			titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
					layout.getContext().getResources().getDimension(R.dimen.standard_text_large));
			titleTextView.setText(md.getTitle());
			titleTextView.setId(R.id.messageRowTitleId);
			titleTextView.setGravity(Gravity.CENTER_VERTICAL);
			rowLayout.addView(titleTextView);
			
			
			// Each row gets its own listener bound to this message, so a tap opens that message.
			rowLayout.setOnClickListener(new MessageRowClickListener(this.tile, this.layout, md));
			ViewUtils.setBackground(rowLayout, layout.getContext().getResources().getDrawable(R.drawable.home_message_selector));
			
			layout.addView(rowLayout);
		}
	}
}
