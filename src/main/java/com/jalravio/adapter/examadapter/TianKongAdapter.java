/*
 * Shows a single row with one EditText whose content and enabled state come from the answered and
 * text fields set through answer. answer and setTheme each store their values and call
 * notifyDataSetChanged. getView then rewrites the field's content from text, so anything typed
 * into the field is replaced on each rebind.
 */
package com.jalravio.adapter.examadapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.jalravio.R;

public class TianKongAdapter extends BaseAdapter {
	public Context context;
	public TianKongAdapter(Context context) {
		this.context = context;
	}
	/**
	 * Any value above 0 disables the field in getView; 0 leaves it as the layout made it.
	 */
	public int answered=0;
	/**
	 * Parsed as HTML by Html.fromHtml before display; the default empty string gives an empty
	 * field.
	 */
	public String text="";
	public void answer(int answered,String text){
			this.answered=answered;
			this.text=text;
	        notifyDataSetChanged();
	}

	public  boolean isNightMode=false;
	public void setTheme(boolean isNight){
		isNightMode=isNight;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// Always one row, whatever the data.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// There is no backing item, so callers get null.
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if(convertView==null){
			viewHolder=new ViewHolder();
			 convertView = LayoutInflater.from(context).inflate(
						R.layout.fragment_tiankong_item, null);
			viewHolder.et=(EditText) convertView.findViewById(R.id.et);
			viewHolder.tiankong_allbg=convertView.findViewById(R.id.tiankong_allbg);
			convertView.setTag(viewHolder);

		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		// Once disabled the field is never enabled again, even if answered later goes back to 0.
		if (answered > 0) {
			viewHolder.et.setEnabled(false);
		}
		viewHolder.et.setText(Html.fromHtml(text));

		if(isNightMode){
			viewHolder.tiankong_allbg.setBackgroundResource(R.color.night_black2);
			viewHolder.et.setHintTextColor(context.getResources().getColor(R.color.night_text));
			viewHolder.et.setTextColor(context.getResources().getColor(R.color.night_text));
		}else{
			viewHolder.tiankong_allbg.setBackgroundResource(R.color.white);
			viewHolder.et.setHintTextColor(context.getResources().getColor(R.color.all_black));
			viewHolder.et.setTextColor(context.getResources().getColor(R.color.all_black));
		}
		return convertView;
	}
	public class ViewHolder{
		public EditText et;
		public View tiankong_allbg;

	}

}
