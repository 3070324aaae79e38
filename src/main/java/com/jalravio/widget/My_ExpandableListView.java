/*
 * An ExpandableListView that measures its full content height, so every group and child row is
 * laid out without scrolling inside a bounded height.
 */
package com.jalravio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class My_ExpandableListView extends ExpandableListView {

	 public My_ExpandableListView(Context context) {  
	        super(context);  
	    }  
	
	public My_ExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	 
	 /**
	  * The parent's height spec is replaced, and the size is shifted right by two bits because the
	  * top two bits of a MeasureSpec hold the mode.
	  */
	 @Override  
	    public void onMeasure(int widthMeasureSpec,int heightMeasureSpec){  
	         // Measure with a very large AT_MOST height so all rows are laid out
	         int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
	         super.onMeasure(widthMeasureSpec, expandSpec); 
	    }

	public My_ExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
