package com.ElneRel.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ElneRel.secretNote.R;
import com.ElneRel.toospackage.MyActivityManager;
import com.ElneRel.toospackage.SwipeBackActivity;

public class RegistActivity extends SwipeBackActivity {
	private EditText et_useloginname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		et_useloginname = (EditText) findViewById(R.id.et_useloginname);
		MyActivityManager manager = MyActivityManager.getInstance();
		manager.addActivity(this);
		TextView tv_titlebar_title = (TextView) findViewById(R.id.tv_titlebar_title);
		tv_titlebar_title.setText("注册");
		Button bt_title_left = (Button) findViewById(R.id.bt_titilebar_left);
		bt_title_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(RegistActivity.this, LoginActivity.class));
			}
		});
	}

	public void regist_login(View v) {

	}

	@Override
	protected void onStart() {
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
		super.onStart();
	}
}
