/*
 * Edits one saved entry. It receives a "config" string array and shows indices 1 to 3 (tip, name,
 * password) both as editable fields and as fixed labels. Confirm passes the original array and the
 * three fields to MyUtils.update. A non-null Config is returned to the caller as "newConfig" with
 * result code 1, and the screen closes. A null result shows a failure toast and leaves the screen
 * open.
 */
package com.ElneRel.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ElneRel.secretNote.R;
import com.ElneRel.toospackage.MyActivityManager;
import com.ElneRel.toospackage.MyUtils;
import com.ElneRel.toospackage.SwipeBackActivity;

public class UpdateActivity extends SwipeBackActivity implements View.OnClickListener {

	private EditText et_update_tip;
	private EditText et_update_username;
	private EditText et_update_pwd;

	private TextView tv_change_tip;
	private TextView tv_change_name;
	private TextView tv_change_pwd;
	private Button bt_update_confirm;
	private Button bt_update_cancel;
	private Button bt_update_clear1;
	private Button bt_update_clear2;
	private Button bt_update_clear3;
	private UpdateActivity TAG=this;
	/**
	 * Needs at least four elements, since indices 1 to 3 are read. The whole array, including
	 * index 0, is passed to MyUtils.update.
	 */
	private String[] originaConfig = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);
		TitleBar titlebar=new TitleBar(TAG);
		titlebar.setTitle("修改").setLeftButton(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Intent intent = getIntent();
		// The caller must supply extras with "config"; getExtras returns null when the intent
		// carries none.
		originaConfig = intent.getExtras().getStringArray("config");

		tv_change_tip = (TextView) findViewById(R.id.tv_change_tip);
		tv_change_name = (TextView) findViewById(R.id.tv_change_name);
		tv_change_pwd = (TextView) findViewById(R.id.tv_change_pwd);
		et_update_tip = (EditText) findViewById(R.id.et_update_tip);
		et_update_username = (EditText) findViewById(R.id.et_update_username);
		et_update_pwd = (EditText) findViewById(R.id.et_update_pwd);

		et_update_tip.setText(originaConfig[1]);
		// Puts the cursor after the existing tip text.
		et_update_tip.setSelection(et_update_tip.getText().length());
		et_update_username.setText(originaConfig[2]);
		et_update_pwd.setText(originaConfig[3]);
		tv_change_tip.setText(originaConfig[1]);
		tv_change_name.setText(originaConfig[2]);
		tv_change_pwd.setText(originaConfig[3]);

		bt_update_clear1 = (Button) findViewById(R.id.bt_update_clear1);
		bt_update_clear2 = (Button) findViewById(R.id.bt_update_clear2);
		bt_update_clear3 = (Button) findViewById(R.id.bt_update_clear3);
		bt_update_confirm = (Button) findViewById(R.id.bt_update_confirm);
		bt_update_cancel = (Button) findViewById(R.id.bt_update_cancel);

		bt_update_confirm.setOnClickListener(this);
		bt_update_cancel.setOnClickListener(this);
		// Pairs each field with its clear button through MyUtils.
		MyUtils.clearButtonListener(et_update_tip, bt_update_clear1);
		MyUtils.clearButtonListener(et_update_username, bt_update_clear2);
		MyUtils.clearButtonListener(et_update_pwd, bt_update_clear3);
		
		MyActivityManager manager = MyActivityManager.getInstance();
		manager.addActivity(this);
	}
	@Override
	protected void onStart() {
		// Slides this screen in from the right while the previous one stays in place.
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
		super.onStart();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, the screen finishes with a slide-out to the right. The method returns false for
		// every key and never calls super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				overridePendingTransition(0, R.anim.my_slide_right_out);
		}
		return false;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_update_confirm:
			Config newConfig = MyUtils.update(
					getApplicationContext(),
					originaConfig,
					new EditText[] { et_update_tip, et_update_username,
							et_update_pwd });
			if (newConfig!=null) {
				Intent intent = new Intent();
				intent.putExtra("newConfig",newConfig.getStringArray());
				// Uses result code 1 rather than RESULT_OK (-1), so the caller must check for 1.
				setResult(1, intent);
				Toast.makeText(getApplicationContext(), "修改成功！", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "修改失败 !", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.bt_update_cancel:
			finish();
			break;
		}
	}
}
