/*
 * Menu screen that sends the user to the insert, search and settings screens or to an exit dialog,
 * and registers itself with MyActivityManager as the main activity. On creation it works out two
 * paths: the app's database file and a copy location on external storage. Two dialog helpers ask
 * the user to set a login password or to log in. The login dialog checks the stored name and the
 * MD5PWD-hashed password from SP and counts failures in a static counter. Back presses use a
 * two-second window: the first press warns, and a second press inside it sends the task to the
 * background.
 */
package com.ElneRel.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ElneRel.secretNote.R;
import com.ElneRel.toospackage.MD5;
import com.ElneRel.toospackage.MyActivityManager;
import com.ElneRel.toospackage.MyUtils;
import com.ElneRel.toospackage.SP;
import com.ElneRel.toospackage.ViewHelper;

/**
 * 菜单选择界面
 */
public class AActivity extends Activity implements View.OnClickListener {
	/**
	 * Static, so the double-press window is shared by every instance; true means the next back
	 * press only warns, false means the window is open.
	 */
	private static boolean exittime = true;
	/**
	 * Reference to this activity, used as the Context inside anonymous listeners where this would
	 * mean the listener.
	 */
	private final AActivity TAG = this;
	/**
	 * Static failure count for the login dialog; it is never reset here, so it keeps growing
	 * across dialogs for the life of the process.
	 */
	static int wrongTime = 0;
	private String resourceFilePath,backupFilePath;
	private String filename1="counts.db";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_a);
		ViewHelper.handlerStatusBar(this);
		MyActivityManager.setMainActivity(this);
		// 选择界面按钮的监听
		((Button) findViewById(R.id.bt_to_insert)).setOnClickListener(this);
		((Button) findViewById(R.id.bt_to_search)).setOnClickListener(this);
		((Button) findViewById(R.id.bt_to_setmenu)).setOnClickListener(this);
		((Button) findViewById(R.id.bt_to_exit)).setOnClickListener(this);
		
		// 获取源数据库文件路径
		resourceFilePath = getDatabasePath(filename1)
				.getAbsolutePath();
		// Resolves to <external storage root>/secretNote/counts.db, the same file name as the
		// database under a secretNote folder.
		backupFilePath = Environment.getExternalStorageDirectory().getPath()+"/secretNote/"
				+filename1;
	}

	private void showFirstDialog() {
		// Yes dismisses and opens SetLoginPwdActivity; the second button only dismisses.
		MyUtils.MyDialog(TAG, "提示", "还未设置登录密码，是否去设置？", "确定", "下次",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						startActivity(new Intent(TAG, SetLoginPwdActivity.class));
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_to_insert:// 插入
			startActivity(new Intent(AActivity.this, InsertActivity.class));
			break;

		case R.id.bt_to_search:// 查询
			startActivity(new Intent(AActivity.this, SearchActivity.class));
			// Search slides in from the right while this screen stays in place.
			overridePendingTransition(R.anim.base_slide_right_in,
					R.anim.base_slide_remain);
			break;

		case R.id.bt_to_setmenu:// 菜单选项
			startActivity(new Intent(AActivity.this, SetMenu.class));
			// Passing 0 as the exit animation means this screen leaves with no animation.
			overridePendingTransition(R.anim.base_slide_right_in, 0);
			break;

		case R.id.bt_to_exit:// 退出
			MyActivityManager.exitAppDialog(this);
			break;
		}
	}

	/**
	 * Builds a login dialog on the set_login_count layout, reusing it with the tip field hidden
	 * and the title changed, and makes it non-cancelable so it can only close through its buttons.
	 */
	private void showNormalDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(TAG,
				android.R.style.Theme_DeviceDefault_Light_Dialog);
		View view = LayoutInflater.from(TAG).inflate(R.layout.set_login_count,
				null);
		builder.setView(view);
		final AlertDialog dialog = builder.create();
		TextView et_title = (TextView) view
				.findViewById(R.id.tv_set_login_count_title);
		et_title.setText("请 先 登 录");
		et_title.setTextColor(Color.RED);
		et_title.setTextSize(25);
		final TextView tv_tiptext = (TextView) view
				.findViewById(R.id.tv_set_login_count_tiptext);
		final EditText et_tip = (EditText) view
				.findViewById(R.id.et_set_login_count_tip);
		et_tip.setVisibility(View.GONE);
		final EditText et_name = (EditText) view
				.findViewById(R.id.et_set_login_count_name);
		et_name.setText("1");
		final EditText et_pwd = (EditText) view
				.findViewById(R.id.et_set_login_count_pwd);
		et_pwd.setText("1");

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.bt_set_login_count_ok:
					String name = et_name.getText().toString().trim();
					String pwd = et_pwd.getText().toString().trim();
					if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
						// The name is compared as stored, but the password is compared after
						// hashing with MD5.MD5PWD, so the value saved under loginPwd must be in
						// that hashed form.
						String sp_name = SP.getStr(TAG, "loginName");
						String sp_pwd = SP.getStr(TAG, "loginPwd");
						if (sp_name.equals(name) && sp_pwd.equals(MD5.MD5PWD(pwd))) {
							dialog.dismiss();
							Toast.makeText(getApplicationContext(), "登录成功！",
									Toast.LENGTH_SHORT).show();
						} else {
							wrongTime++;
							Toast.makeText(getApplicationContext(), "用户名或密码错误！",
									Toast.LENGTH_SHORT).show();
							// Once three failures have built up, the tip text view is filled from
							// SP if it holds something; because wrongTime is static, earlier
							// failures count too.
							if (wrongTime >= 3) {
								String logintip = SP.getStr(TAG, "loginPwd");
								if (!TextUtils.isEmpty(logintip)) {
									tv_tiptext.setVisibility(View.VISIBLE);
									tv_tiptext.setText(logintip);
								}
							}
						}
					} else {
						Toast.makeText(getApplicationContext(), "用户名或密码不能为空",
								Toast.LENGTH_SHORT).show();
						// A field holding only spaces trims to empty, so it is cleared and
						// focused; if the name is present, the password must be the empty one.
						if (TextUtils.isEmpty(name)) {
							et_name.setText("");
							et_name.requestFocus();
						} else {
							et_pwd.setText("");
							et_pwd.requestFocus();
						}
					}
					break;
				case R.id.bt_set_login_count_no:
					dialog.dismiss();
					// Cancel closes the dialog and also finishes the activity, so the user cannot
					// reach the menu without logging in.
					TAG.finish();
					break;
				}
			}
		};

		view.findViewById(R.id.bt_set_login_count_ok).setOnClickListener(
				listener);
		view.findViewById(R.id.bt_set_login_count_no).setOnClickListener(
				listener);

		View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				switch (v.getId()) {
				default:
					return;
				}
			}
		};
		et_tip.setOnFocusChangeListener(focusChangeListener);
		et_name.setOnFocusChangeListener(focusChangeListener);
		et_pwd.setOnFocusChangeListener(focusChangeListener);
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		if (exittime) {
			Toast.makeText(getApplicationContext(), "再按一次退出",
					Toast.LENGTH_SHORT).show();
			exittime = false;
			// The background thread sleeps 2000 ms and then reopens the warning state; a second
			// press before that falls into the else branch.
			new Thread() {
				public void run() {
					SystemClock.sleep(2000);
					exittime = true;
				};
			}.start();
		} else {
			// Sends the task to the background rather than finishing, so the activity stack stays
			// alive.
			moveTaskToBack(false);
		}
	}
}
