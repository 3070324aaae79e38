package com.tencent.open.c;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

public class a_2 extends RelativeLayout{
    public static final String m = a_2.class.getName();
    public Rect j = null;
    public boolean k = false;
    public a_3 l = null;

    public a_2(Context context){
        super(context);
        if (this.j == null) {
            this.j = new Rect();
        }
    }

    public void a(a_3 listener){
        this.l = listener;
    }

    // Treats a gap of more than 100px below the measured height as a shown soft keyboard.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        int availableHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        Activity activity = (Activity) getContext();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(this.j);
        int top = this.j.top;
        int height = activity.getWindowManager().getDefaultDisplay().getHeight() - top - availableHeight;
        if ((this.l != null) && (availableHeight != 0)) {
            if (height > 100) {
                int heightDiff = Math.abs(this.j.height()) - getPaddingBottom() - getPaddingTop();
                this.l.a(heightDiff);
            } else {
                this.l.a();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static abstract interface a_3{
        public abstract void a();
        public abstract void a(int paramInt);

    }
}
