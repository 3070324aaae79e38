/*
 * A ListView that asks for enough height to show every row instead of scrolling within a bounded
 * height.
 */
package com.jalravio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListview extends ListView{
	 public MyListview(Context context) {  
         super(context);  
     }  

	public MyListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	 
     /**
      * The height spec from the parent is ignored and only the width spec is passed through
      * unchanged.
      */
     @Override  
     public void onMeasure(int widthMeasureSpec,int heightMeasureSpec){  
          // Measure with a very large AT_MOST height so all rows are laid out
          int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
          // The shift keeps the size inside the 30 bits that MeasureSpec leaves beside its mode
          // bits.
          super.onMeasure(widthMeasureSpec, expandSpec); 
     }  

	public MyListview(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
