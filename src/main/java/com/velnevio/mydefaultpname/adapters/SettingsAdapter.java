/*
 * Shows settings rows from a copy of the given SettingItem list, each with text, an icon and an
 * optional toggle button. getView binds rows through a cached SettingViewHolder, while getItem and
 * getCount read the copy rather than ArrayAdapter's own storage.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.SettingItem;
import com.velnevio.radiology2014.R;

import java.util.ArrayList;
import java.util.List;

public final class SettingsAdapter extends ArrayAdapter<SettingItem> {
	List<SettingItem> items = null;
	
	@Override
    public SettingItem getItem(int position){
		return this.items.get(position);
	}
	
	public SettingsAdapter(Context context, List<SettingItem> items) {
		super(context, R.layout.list_settings_text, items);
		// getItem, getCount and getView use this copy, so later changes to the list passed in, or
		// through ArrayAdapter's own add and remove, do not reach the rows shown.
		this.items = new ArrayList<SettingItem>(items);
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TextView contentText;
		ImageView iconImage;
		CompoundButton cb;
		SettingViewHolder holder;
		
		// New rows are inflated and their views cached in a holder set as the view's tag. Recycled
		// rows read the views back from it.
		if ( convertView == null ) { 
	        LayoutInflater inflater = 
	            (LayoutInflater)getContext().getSystemService( 
	                              Context.LAYOUT_INFLATER_SERVICE ); 
	        convertView = inflater.inflate( 
	            R.layout.list_settings_text, parent, false ); 
	        
	        contentText = (TextView) convertView.findViewById( R.id.list_content);
	        iconImage = (ImageView) convertView.findViewById( R.id.list_icon);
	        cb = (CompoundButton) convertView.findViewById(R.id.compound_button);
	        
	        holder = new SettingViewHolder();
	        holder.compoundButton = cb;
	        holder.contentText = contentText;
	        holder.iconImage = iconImage;
	        convertView.setTag(holder);				
		} else {
			holder = (SettingViewHolder) convertView.getTag();
			contentText = holder.contentText;
			iconImage = holder.iconImage;
			cb = holder.compoundButton;
		}
	
		SettingItem item = this.items.get(position);
		contentText.setText(item.text);
        // The icon is decoded from its resource id on every bind.
        iconImage.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), item.iconResId));
        // The checked state is set on every bind because a recycled button keeps the previous
        // row's state.
        if (item.hasToggle) {
        	if (item.checked) {
        		cb.setChecked(true);
        	} else {
        		cb.setChecked(false);
        	}
        	cb.setVisibility(View.VISIBLE);
        	// The item is set as the button's tag, so the click listener can reach it from the
        	// clicked view.
        	cb.setTag(item);
        	cb.setOnClickListener(item.clickListener);
        } else {
    		// Hidden buttons have their checked-change listener removed and are made unfocusable,
    		// so they do not take focus from the row.
    		cb.setVisibility(View.GONE);
    		cb.setOnCheckedChangeListener(null);
    		cb.setFocusable(false);
        } 
		        
		return convertView;
	} 

	@Override
    public int getCount() {
	    return this.items.size();
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
}
