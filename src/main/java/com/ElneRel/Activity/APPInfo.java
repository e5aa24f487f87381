/*
 * Shows the About screen under a black custom title bar whose left button finishes the activity,
 * and plays a slide-out-right exit animation when the screen is destroyed.
 */
package com.ElneRel.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ElneRel.secretNote.R;
import com.ElneRel.toospackage.SwipeBackActivity;

public class APPInfo extends SwipeBackActivity{
	private APPInfo TAG = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom title feature must be requested before the content view is set, which is why
		// this comes first.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appinfo);
		new TitleBar(TAG).setTitle("关于").setBgColor(Color.parseColor("#000000"))
		.setLeftButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// 屏幕旋转等配置变化时界面会重建，不关闭
		if (!isChangingConfigurations()) finish();
		overridePendingTransition(0, R.anim.base_slide_right_out);
		super.onDestroy();
	}
	
	
}
