/*
 * Shows a drop-down popup, inflated from the title layout, below an anchor view while dimming the
 * host activity's window to 40% opacity. Callers fill book_lv and title_foot after
 * initPopuptWindow() has created them. However the popup is dismissed, its listener restores full
 * opacity, clears isShow and resets the rotation of the view passed to the constructor.
 */
package com.jalravio.View;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalravio.R;

/**
 * Holds a full-width drop-down PopupWindow anchored to the anchor view. The window is built only by
 * initPopuptWindow(), so showpop() and dismiss() need it called first.
 */
public class Title_Popw {
    public PopupWindow popupWindow;
    public Context context;
    public View view;
    public View anchor;
    public ListView book_lv;
    public View title_foot;
    /**
     * Set true only after showAsDropDown returns and back to false by the dismiss listener, so it
     * tracks whether the popup is on screen.
     */
    public boolean isShow=false;
    public Title_Popw(Context context,View anchor,View view ){
        this.context=context;
        this.anchor=anchor;
        this.view=view;
    }
    public void backgroundAlpha(float bgAlpha)
    {
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity=(Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }
    public void dismiss(){
       popupWindow.dismiss();
    }
    //获取PopUpWindow实例
    public void getPopupWindow() {
        // Each call inflates a new layout and replaces popupWindow, book_lv and title_foot.
        initPopuptWindow();
    }

    //创建PopupWindow
    public void initPopuptWindow() {
        LayoutInflater layoutInflater
                = LayoutInflater.from(context);
        View popupWindow_view = layoutInflater.inflate(R.layout.title, null, false);
        book_lv = (ListView) popupWindow_view.findViewById(R.id.book_lv);
        title_foot=popupWindow_view.findViewById(R.id.title_foot);
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // An empty background together with outside-touchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                isShow=false;
                // 360 degrees draws the same as 0, undoing any rotation applied to this view.
                view.setRotation(360);
            }
        });
    }


//显示PopupWindow
    public void showpop() {

        // Any exception from dimming or showing is swallowed. If showAsDropDown throws, the window
        // is brightened again and isShow stays false.
        try {
            backgroundAlpha(0.4f);
            popupWindow.showAsDropDown(anchor);
            isShow=true;
        }catch (Exception e){
            backgroundAlpha(1f);

        }

    }
}
