/*
 * Collects a tip, a username and a password in three text fields. Tapping the save view passes all
 * three to MyUtils.saveConfig, and tapping the clear-all view empties them. onCreate gives each
 * field its own clear button through MyUtils and routes both action views through one shared
 * listener that dispatches on view id. The activity registers itself with MyActivityManager and
 * slides in from the right each time it starts.
 */
package com.ElneRel.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.ElneRel.secretNote.R;
import com.ElneRel.toospackage.MyActivityManager;
import com.ElneRel.toospackage.MyUtils;
import com.ElneRel.toospackage.SwipeBackActivity;

public class InsertActivity extends SwipeBackActivity {
	private EditText et_tipconfig, et_usernameconfig, et_userpwdconfig;
	private View clear_tipconfig;
	private Button clear_usernameconfig, clear_userpwdconfig;
	/**
	 * Self-reference used where a Context or activity is needed, as for the TitleBar.
	 */
	private final InsertActivity TAG = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom-title feature has to be requested before any content is set on the window, so
		// this call comes first in onCreate.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insert);
		new TitleBar(TAG).setTitle("增加").setLeftButton(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		MyActivityManager manager = MyActivityManager.getInstance();
		manager.addActivity(this);

		// EditText 组件
		et_tipconfig = (EditText) findViewById(R.id.et_tipconfig);
		et_usernameconfig = (EditText) findViewById(R.id.et_usernameconfig);
		et_userpwdconfig = (EditText) findViewById(R.id.et_userpwdconfig);
		// button 组件
		clear_tipconfig = findViewById(R.id.bt_clear_tipconfig);
		clear_usernameconfig = (Button) findViewById(R.id.bt_clear_usernameconfig);
		clear_userpwdconfig = (Button) findViewById(R.id.bt_clear_userpwdconfig);
		// 清空按钮监听
		MyUtils.clearButtonListener(et_tipconfig, clear_tipconfig);
		MyUtils.clearButtonListener(et_usernameconfig, clear_usernameconfig);
		MyUtils.clearButtonListener(et_userpwdconfig, clear_userpwdconfig);

		MyOnClickListener listener = new MyOnClickListener();
		findViewById(R.id.clearAll).setOnClickListener(listener);
		findViewById(R.id.saveconfig).setOnClickListener(listener);
	}	

	public void save() {
		MyUtils.saveConfig(getApplicationContext(), et_tipconfig, et_usernameconfig, et_userpwdconfig);
	}

	/**
	 * Empties all three fields, then gives focus back to the tip field so the next input starts
	 * there.
	 */
	public void clearAll() {
		et_tipconfig.setText("");
		et_usernameconfig.setText("");
		et_userpwdconfig.setText("");
		et_tipconfig.requestFocusFromTouch();
		et_tipconfig.selectAll();
	}

	@Override
	protected void onStart() {
		// Set in onStart rather than onCreate, so the slide-in also plays when the activity comes
		// back from being stopped, not just on first launch.
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
		super.onStart();
	}

	class MyOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Ids other than saveconfig and clearAll fall through with no action.
			switch (v.getId()) {
			case R.id.saveconfig:
				save();
				break;
			case R.id.clearAll:
				clearAll();
				break;
			}
		}
	}
}
