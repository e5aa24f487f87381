/*
 * Installs a custom window title bar on an activity and offers chainable setters for the title
 * text, background color and the left and right image buttons. The constructor adjusts the status
 * bar through ViewHelper, sets R.layout.titlebar as the custom title and hides the title and both
 * buttons until a setter shows them. The activity must request FEATURE_CUSTOM_TITLE before
 * setContentView and build the bar after it.
 */
package com.ElneRel.Activity;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElneRel.secretNote.R;
import com.ElneRel.toospackage.ViewHelper;

public class TitleBar {
	private FrameLayout fl_titlebar;
	private TextView tv_title;
	private ImageButton bt_left;
	private ImageButton bt_right;
	private RelativeLayout rl;
	/**
	 * Set true by each setLeftButton variant; this class only writes it.
	 */
	private boolean leftBTUsed;
	private Activity activity;
	
	/***
	 * 这里需要一个顶级容器，在获取容器里的控件时才可以用activity.findViewById,否则就是用上一级view.findViewById
	 * @param activity
	 */
	public TitleBar(Activity activity) {
		ViewHelper.handlerStatusBar(activity);
		this.activity=activity;
		init();
	}

	private void init() {
		// The title layout must be set into the window before the lookups below, because the title
		// views only exist after this call.
		activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		
		 rl=(RelativeLayout) activity.findViewById(R.id.rl_titlebar);
		 tv_title=(TextView) activity.findViewById(R.id.tv_titlebar_title);
		 bt_left=(ImageButton) activity.findViewById(R.id.bt_titilebar_left);
		 bt_right=(ImageButton) activity.findViewById(R.id.bt_titlebar_right);
		 
		 tv_title.setVisibility(View.INVISIBLE);
		 bt_left.setVisibility(View.INVISIBLE);
		 bt_right.setVisibility(View.INVISIBLE);
		 leftBTUsed=false;
		
	}
	
	/**
	 * setTextSize(float) takes scaled-pixel units, so 18f is 18sp.
	 */
	public TitleBar setTitle(String text,float text_size) {
		
		tv_title.setText(text);
		tv_title.setTextSize(text_size);
		tv_title.setVisibility(View.VISIBLE);
		return this;
	}
	public TitleBar setTitle(String text) {
		tv_title.setText(text);
		tv_title.setVisibility(View.VISIBLE);
		return this;
	}
	
	public TitleBar setBgColor(int color){
		rl.setBackgroundColor(color);
		return this;
	}
	
	public TitleBar setLeftButton(int background_resource,View.OnClickListener onClickListener){
		bt_left.setBackgroundResource(background_resource);
		bt_left.setVisibility(View.VISIBLE);
		bt_left.setOnClickListener(onClickListener);
		leftBTUsed=true;
		return this;
	}
	public TitleBar setLeftButton(View.OnClickListener onClickListener){
		bt_left.setVisibility(View.VISIBLE);
		bt_left.setOnClickListener(onClickListener);
		leftBTUsed=true;
		return this;
	}
	/**
	 * initState is a View visibility constant; for example, View.GONE attaches the listener but
	 * keeps the button hidden.
	 */
	public TitleBar setLeftButton(View.OnClickListener onClickListener,int initState){
		bt_left.setVisibility(initState);
		bt_left.setOnClickListener(onClickListener);
		leftBTUsed=true;
		return this;
	}
	public TitleBar setrightButton(int background_resource,View.OnClickListener onClickListener){
		bt_right.setBackgroundResource(background_resource);
		bt_right.setVisibility(View.VISIBLE);
		bt_right.setOnClickListener(onClickListener);
		return this;
	}
	public TitleBar setrightButton(View.OnClickListener onClickListener){
		bt_right.setVisibility(View.VISIBLE);
		bt_right.setOnClickListener(onClickListener);
		return this;
	}
	public TitleBar setrightButton(View.OnClickListener onClickListener,int visible){
		bt_right.setVisibility(visible);
		bt_right.setOnClickListener(onClickListener);
		return this;
	}
	/**
	 * Returns void, so unlike the setters it cannot be chained.
	 */
	public void setRightVisibility(int visibility){
		bt_right.setVisibility(visibility);
	}
	
}
