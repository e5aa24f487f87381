/*
 * Checks a typed username and password against each row of the users table and, on a match, closes
 * itself and opens AActivity. onCreate opens the database once through MyDataBaseHelper, and login
 * reuses it. A toggle button switches the password field between plain and hidden text. The back
 * key asks MyActivityManager to show an exit dialog, and the register action opens RegistActivity.
 */
package com.ElneRel.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ElneRel.secretNote.R;
import com.ElneRel.toospackage.MyActivityManager;
import com.ElneRel.toospackage.MyDataBaseHelper;
import com.ElneRel.toospackage.MyUtils;

@SuppressLint("NewApi")
public class LoginActivity extends Activity {
	private Button bt_clearUsername, bt_clear_userpwd;
	private TextView et_tip;
	private EditText et_username, et_usepwd;
	/**
	 * Password visibility for the toggle: 0 means hidden, 1 means shown.
	 */
	private int FLAGS = 0;
	private MyDataBaseHelper myDataBaseHelper = null;
	private SQLiteDatabase db = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		et_username = (EditText) findViewById(R.id.et_usename);
		et_username.requestFocusFromTouch();
		et_usepwd = (EditText) findViewById(R.id.et_usepwd);
		et_tip = (TextView) findViewById(R.id.tv_tip);

		bt_clearUsername = (Button) findViewById(R.id.bt_clear_username);
		bt_clear_userpwd = (Button) findViewById(R.id.bt_clear_userpwd);
		MyActivityManager manager = MyActivityManager.getInstance();
		manager.addActivity(this);
		myDataBaseHelper = new MyDataBaseHelper(getApplicationContext());
		db = myDataBaseHelper.getWritableDatabase();
		// A database at version 1 gets the hint that the initial username and password are both 1;
		// any other version shows no hint.
		if (db.getVersion() == 1) {
			et_tip.setText("温馨提示：初始用户名和密码皆为 1");
		} else {
			et_tip.setText("");
		}
		MyUtils.clearButtonListener(et_username, bt_clearUsername);
		bt_clear_userpwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty or whitespace-only password leaves the input type and icon unchanged.
				if (!et_usepwd.getText().toString().trim().equals("")) {
					if (FLAGS == 0) {
						et_usepwd.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
						bt_clear_userpwd.setBackground(getResources().getDrawable(R.drawable.pwd_invisible));
						FLAGS = 1;
					} else if (FLAGS == 1) {
						et_usepwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
						bt_clear_userpwd.setBackground(getResources().getDrawable(R.drawable.pwd_visible));
						FLAGS = 0;
					}
				}
				// Puts the cursor at the end of the password after every tap, whether or not the
				// type changed.
				Editable text = et_usepwd.getText();
				Selection.setSelection(text, text.length());
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The back key shows the exit dialog. false is returned for every key, so no key event
			// is reported as handled.
			MyActivityManager.exitAppDialog(this);
			break;
		default:
			break;
		}
		return false;
	}

	public void login(View v) {
		try {
			String userName = et_username.getText().toString().trim();
			String pwd = et_usepwd.getText().toString().trim();
			// When both fields are empty, focus goes to the password field, because that check
			// comes first.
			if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(pwd)) {
				Toast.makeText(getApplicationContext(), "用户名或密码不能为空！ ", Toast.LENGTH_SHORT).show();
				if (TextUtils.isEmpty(pwd)) {
					et_usepwd.requestFocusFromTouch();
				} else {
					et_username.requestFocusFromTouch();
				}
				return;
			}
			boolean mark = false;
			// Reads every row and compares in Java instead of filtering in the query. mark ends
			// true only if some row matches both values, since the loop breaks on the first match.
			Cursor cursor = db.query("users", null, null, null, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					// The second and third columns of each row are taken as login name and
					// password. The typed values were trimmed, but the stored ones are compared as
					// they are.
					String loginName = cursor.getString(1);
					String loginPwd = cursor.getString(2);
					if (loginName.equals(userName) && loginPwd.equals(pwd)) {
						mark = true;
						break;
					} else {
						mark = false;
					}
				}
			}
			cursor.close();
			if (mark) {
				et_username.setText("");
				et_usepwd.setText("");
				Toast.makeText(getApplicationContext(), "登录成功", 2000).show();
				// finish runs before AActivity starts, so going back from AActivity does not
				// return to this screen.
				finish();
				overridePendingTransition(0, android.R.anim.fade_out);
				startActivity(new Intent(this, AActivity.class));
			} else {
				Toast.makeText(getApplicationContext(), "用户名或密码错误！", Toast.LENGTH_SHORT).show();
				et_username.requestFocusFromTouch();
				et_username.selectAll();
			}

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "login error", Toast.LENGTH_SHORT).show();
		}

	}

	public void regist(View v) {
		startActivity(new Intent(this, RegistActivity.class));
	}

	public void clear(View v) {
		// Clears only the username; the password is left as it is.
		et_username.setText("");
		et_username.requestFocusFromTouch();
	}
}
