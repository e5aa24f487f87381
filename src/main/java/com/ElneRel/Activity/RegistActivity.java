/*
 * Registers a new login name by inserting it into the users table with the password "1", then
 * sends the user to LoginActivity. The title bar is a custom window title filled from the titlebar
 * layout, and its left button also opens LoginActivity. Like the other screens, it registers with
 * MyActivityManager and slides in from the right on start.
 */
package com.ElneRel.Activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ElneRel.secretNote.R;
import com.ElneRel.toospackage.MyActivityManager;
import com.ElneRel.toospackage.MyDataBaseHelper;
import com.ElneRel.toospackage.SwipeBackActivity;

public class RegistActivity extends SwipeBackActivity {
	private EditText et_useloginname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView; setFeatureInt below then fills that title area with the
		// titlebar layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		et_useloginname = (EditText) findViewById(R.id.et_useloginname);
		MyActivityManager manager = MyActivityManager.getInstance();
		manager.addActivity(this);
		TextView tv_titlebar_title = (TextView) findViewById(R.id.tv_titlebar_title);
		tv_titlebar_title.setText("注册");
		ImageButton bt_title_left = (ImageButton) findViewById(R.id.bt_titilebar_left);
		bt_title_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts a new LoginActivity instead of finishing this one.
				startActivity(new Intent(RegistActivity.this, LoginActivity.class));
			}
		});
	}

	/**
	 * 注册输入的用户名，初始密码为 1
	 */
	public void regist_login(View v) {
		String name = et_useloginname.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(getApplicationContext(), "用户名不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		// A name already in the table is not looked up first. The success toast and the switch to
		// LoginActivity happen whatever insert returns.
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("pwd", "1");
		new MyDataBaseHelper(getApplicationContext()).getWritableDatabase().insert("users", null, values);
		Toast.makeText(getApplicationContext(), "注册成功，初始密码为 1", Toast.LENGTH_SHORT).show();
		startActivity(new Intent(RegistActivity.this, LoginActivity.class));
	}

	@Override
	protected void onStart() {
		// Set in onStart, so the slide-in also plays when the screen comes back from being
		// stopped.
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
		super.onStart();
	}
}
