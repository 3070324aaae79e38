/*
 * A full-screen dialog whose one button opens the market page for the package "com.jalravio" and
 * then closes. Instances come only from Builder, which copies its cancel flags into the private
 * constructor. Calling show() makes the dialog run onCreate, which inflates the layout and wires
 * the button there.
 */
package com.jalravio.widget;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.jalravio.R;

public class TishiDialog extends Dialog {

	public Builder mBuilder;
	public Button versionchecklib_version_dialog_commit;
	
	public Builder getBuilder() {
        return mBuilder;
    }
	
	/**
	 * If no installed app handles the market: URI, the ActivityNotFoundException is caught and the
	 * click does nothing beyond dismissing.
	 */
	public void goToMarket(Context context, String appPckName) {  
	    Uri uri = Uri.parse("market://details?id=" + appPckName);  
	    Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
	    try {  
	        context.startActivity(intent);  
	    } catch (ActivityNotFoundException e) {  

	    }  
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_tishi);
        
        // This lookup must follow setContentView, or findViewById finds no button.
        versionchecklib_version_dialog_commit = (Button) findViewById(R.id.versionchecklib_version_dialog_commit);
        
        versionchecklib_version_dialog_commit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            	goToMarket(getContext(), "com.jalravio");
            	dismiss();
            }});
        
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // -1 equals MATCH_PARENT, so the window fills the screen in both directions.
        p.width = -1;  
        p.height = -1;  
        getWindow().setAttributes(p);     //设置生效
    }

    @Override
    public void show() {
        super.show();

    }
    
	/**
	 * Holds the dialog settings before construction; mContext must be non-null, since
	 * loadText(int) and the dialog constructor both use it.
	 */
	public static class Builder {
        public Context mContext;
        
        public CharSequence mLoadText;

        public int mDelay = 80;

        public boolean mCancelable = true;

        public boolean mCanceledOnTouchOutside = true;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 加载文本
         */
        public Builder loadText(CharSequence loadText) {
            mLoadText = loadText;
            return this;
        }

        /**
         * The resource id is resolved against mContext at the moment of the call.
         */
        public Builder loadText(int textId) {
            mLoadText = mContext.getString(textId);
            return this;
        }

        /**
         * 显示延时
         */
        public Builder delay(int delay) {
            mDelay = delay;
            return this;
        }

        /**
         * 是否能够取消
         */
        public Builder cancelable(boolean cancelable) {
            // Sets both flags together, so call canceledOnTouchOutside afterwards to differ:
            // cancelable(false) then canceledOnTouchOutside(true) leaves only outside touches able
            // to cancel.
            mCancelable = cancelable;
            mCanceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }


        public TishiDialog build() {
            TishiDialog dialog = new TishiDialog(this);
            return dialog;
        }

        /**
         * Each call builds and shows a new dialog.
         */
        public TishiDialog show() {
            TishiDialog dialog = build();
            dialog.show();
            return dialog;
        }


    }

    /**
     * Flags are applied here, before onCreate runs on first show.
     */
    private TishiDialog(Builder builder) {
        super(builder.mContext, R.style.custom_dialog);
        mBuilder = builder;
        setCancelable(mBuilder.mCancelable);
        setCanceledOnTouchOutside(mBuilder.mCanceledOnTouchOutside);
    }
}
