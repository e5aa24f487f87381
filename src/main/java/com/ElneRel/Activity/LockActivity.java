/*
 * Shows a nine-dot pattern lock whose behaviour depends on the "FromFlashActivity" intent extra.
 * With "true" it unlocks into SearchActivity, with "false" it checks the old pattern and then
 * records a new one, and with "removelock" it checks the pattern and deletes it. LockPatternView
 * reports each drawn pattern through onPatternChange, which compares its MD5 hash with the value
 * stored under "key" in SP. The fields key and times carry state between draws, so a new pattern
 * is saved only after two matching draws.
 */
package com.ElneRel.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ElneRel.NineLock.LockPatternView;
import com.ElneRel.NineLock.LockPatternView.OnPatternChangeListener;
import com.ElneRel.secretNote.R;
import com.ElneRel.toospackage.MD5;
import com.ElneRel.toospackage.MyActivityManager;
import com.ElneRel.toospackage.SP;
import com.ElneRel.toospackage.ViewHelper;

public class LockActivity extends Activity implements
		OnPatternChangeListener {

	private TextView tv;
	private LockPatternView lockPatternView;
	/**
	 * Setup step: 1 means the next draw is the first of a new pattern, 2 means it must match
	 * tempKey, and 0 means no setup is running.
	 */
	private int times = 0;
	private String key, tempKey;
	private LockActivity TAG = this;
	private FrameLayout fl_lock_titilebar;
	private String isFromFlashActivity;

	/**
	 * Message 0 opens SearchActivity and closes this screen; other codes are ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				startActivity(new Intent(TAG, SearchActivity.class));
				overridePendingTransition(R.anim.base_slide_right_in,
						R.anim.my_slide_left_out);
				finish();
				break;

			default:
				break;
			}
		}
	};

	private void sendMsg(int what, Object object, int time) {
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = object;
		handler.sendMessageDelayed(msg, time);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock);
		ViewHelper.handlerStatusBar(this);
		tv = (TextView) findViewById(R.id.tv_lock_tip);
		lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
		fl_lock_titilebar = (FrameLayout) findViewById(R.id.fl_lock_titilebar);
		lockPatternView.setOnPatternChangeListener(this);
		isFromFlashActivity = getIntent().getStringExtra("FromFlashActivity");
		// MD5 of the saved pattern; null or empty means none has been set.
		key = SP.getStr(TAG, "key", null);
		if (isFromFlashActivity.equals("true")) {
			fl_lock_titilebar.setVisibility(View.INVISIBLE);
			tv.setText("请解锁");
			findViewById(R.id.bt_ninelock_back).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.bt_ninelock_back).setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(key)) {
				tv.setText("请绘制您的解锁图案");
			} else {
				tv.setText("绘制新图案,至少连接3个点");
				// With no saved pattern the screen starts straight in setup. In "true" mode times
				// stays 0, so with no saved key a drawn pattern matches no branch and is ignored.
				times = 1;
			}
		}
		MyActivityManager manager = MyActivityManager.getInstance();
		manager.addActivity(this);
	}

	@Override
	public void onPatternChange(String patternPassword) {
		// Null stands for a draw that connected fewer than three points, as the tip text says.
		if (patternPassword == null) {
			tv.setText("至少3个点,请重试!");
		} else {
			if (TextUtils.isEmpty(key)) {
				// Example: drawing A sets tempKey to A and times to 2. Drawing B then flags an
				// error and keeps times at 2. Drawing A again saves MD5(A), resets times to 1 and
				// closes the screen.
				if (times == 1) {
					tempKey = patternPassword;
					tv.setText("再次绘制图进行确认");
					times = 2;
				} else if (times == 2) {
					if (patternPassword.equals(tempKey)) {
						SP.save(TAG, "key", MD5.MD5PWD(tempKey));
						tempKey = "";
						times = 1;
						Toast.makeText(TAG, "设置成功!", Toast.LENGTH_SHORT).show();
						onDestroy();
					} else {
						LockPatternView.setError(true);
						tv.setText("请重试");
						times = 2;
					}
				}
			} else if (MD5.MD5PWD(patternPassword).equals(key)) {
				if (isFromFlashActivity.equals("true")) {
					tv.setText("解锁成功");
					// The 100 ms delay leaves the success text on screen before the handler
					// switches activities.
					sendMsg(0, 0, 100);
				} else if (isFromFlashActivity.equals("false")) {
					tv.setText("绘制新图案,至少连接3个点");
					// Clearing key sends the next draws into the setup branch above, so the old
					// pattern is replaced only once the new one is drawn twice.
					key = null;
					times = 1;
				} else if (isFromFlashActivity.equals("removelock")) {
					SP.save(TAG, "key", null);
					Toast.makeText(TAG, "取消成功!", Toast.LENGTH_SHORT).show();
					onDestroy();
				}
			} else {
				tv.setText("密码错误,请重试");
				LockPatternView.setError(true);
			}

		}
	}

	@Override
	public void onPatternStarted(boolean isStarted) {

	}

	public void click_back(View view) {
		// This class's onDestroy calls finish and sets the slide-out animation, so calling it here
		// closes the screen.
		onDestroy();
	}

	@Override
	public void onBackPressed() {
		onDestroy();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// 屏幕旋转等配置变化时界面会重建，不关闭
		if (!isChangingConfigurations()) finish();
		overridePendingTransition(R.anim.base_slide_remain,
				R.anim.my_slide_right_out);
		super.onDestroy();
	}
}
