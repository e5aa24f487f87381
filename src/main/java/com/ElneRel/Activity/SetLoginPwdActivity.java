/*
 * Runs the login protection settings screen. Its buttons open LockActivity to set, change or
 * remove the nine-grid pattern, and a checkbox stores "protectAllready" in SP. Dialogs save or
 * clear a login tip, a name and the MD5 of a password in SP. onCreate binds the views and
 * registers the activity with MyActivityManager, onClick dispatches by view id, and onResume
 * rereads SP each time the screen returns, so labels follow changes made in LockActivity.
 */
package com.ElneRel.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ElneRel.secretNote.R;
import com.ElneRel.toospackage.MD5;
import com.ElneRel.toospackage.MyActivityManager;
import com.ElneRel.toospackage.MyUtils;
import com.ElneRel.toospackage.SP;
import com.ElneRel.toospackage.SwipeBackActivity;

public class SetLoginPwdActivity extends SwipeBackActivity implements
		android.view.View.OnClickListener {
	private CheckBox cb_loginpwd_setlockallready;
	private TextView tv_loginpwd_set_nine_lock;
	private TextView tv_loginpwd_remove_nine_lock;
	private TextView tv_loginpwd_setlockallready;
	private TextView tv_loginpwd_forget_key;
	private TextView tv_setNewLoginCount;
	private TextView tv_loginpwd_set_delete;
	
	
	/**
	 * This activity itself, used as the Context for SP calls, dialogs and toasts.
	 */
	private final SetLoginPwdActivity TAG=this;
	/**
	 * Starts false and is only read in this class: by the delete branch, and by the account dialog
	 * when it decides whether to call onDestroy after closing.
	 */
	private boolean isLoginProtected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom title feature must be requested before super.onCreate and setContentView,
		// because Android rejects feature requests once content is set; TitleBar relies on this
		// feature.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loginpwd);
		// TitleBar is built after setContentView because its constructor installs the title layout
		// and looks up the title views.
		TitleBar titlebar=new TitleBar(TAG);
		titlebar.setTitle("登录保护").setBgColor(Color.parseColor("#000000")).setLeftButton(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		

		tv_loginpwd_set_nine_lock = (TextView) findViewById(R.id.tv_loginpwd_set_nine_lock);
		tv_loginpwd_remove_nine_lock = (TextView) findViewById(R.id.tv_loginpwd_remove_nine_lock);
		tv_loginpwd_setlockallready = (TextView) findViewById(R.id.tv_loginpwd_remove_nine_lock);
		cb_loginpwd_setlockallready = (CheckBox) findViewById(R.id.cb_loginpwd_setlockallready);
		tv_loginpwd_forget_key=(TextView) findViewById(R.id.tv_loginpwd_forget_key);
		tv_setNewLoginCount = (TextView) findViewById(R.id.tv_loginpwd_set_new_logincount);
		tv_loginpwd_set_delete = (TextView) findViewById(R.id.tv_loginpwd_set_delete);

		// The account rows and the forget-key row are hidden and get no click listener here; only
		// the three controls below are wired to onClick.
		tv_setNewLoginCount.setVisibility(View.GONE);
		tv_loginpwd_set_delete.setVisibility(View.GONE);
		tv_loginpwd_forget_key.setVisibility(View.GONE);

		tv_loginpwd_set_nine_lock.setOnClickListener(this);
		tv_loginpwd_remove_nine_lock.setOnClickListener(this);
		cb_loginpwd_setlockallready.setOnClickListener(this);

		MyActivityManager manager = MyActivityManager.getInstance();
		manager.addActivity(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The mode goes to LockActivity as a string extra: "false" for setting or changing the
		// pattern, "removelock" in the next case.
		case R.id.tv_loginpwd_set_nine_lock:
			Intent intent = new Intent(this,
					LockActivity.class);
			intent.putExtra("FromFlashActivity", "false");
			startActivity(intent);
			break;
		case R.id.tv_loginpwd_remove_nine_lock:// 去除九宫格密码
			Intent intent2 = new Intent(this,
					LockActivity.class);
			intent2.putExtra("FromFlashActivity", "removelock");
			startActivity(intent2);
			break;
		case R.id.cb_loginpwd_setlockallready:
			// An OnClickListener on a CheckBox runs after the toggle, so isChecked gives the new
			// state; onResume reads it back from SP.
			if (cb_loginpwd_setlockallready.isChecked()) {
				SP.save(TAG,
						"protectAllready", true);
			} else {
				SP.save(TAG,
						"protectAllready", false);
			}
			break;
		case R.id.tv_loginpwd_set_new_logincount:// 设置新的登录密码

			showSetLoginCountDialog();
			
			break;
		case R.id.tv_loginpwd_set_delete:// 删除登录信息
			if(isLoginProtected){
				showDeleteLoginCountDialog();
			}else{
				Toast.makeText(TAG,"无登录信息,请先创建新的登录帐户", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	/**
	 * The tip and name are prefilled from SP. The password field starts blank because only a hash
	 * of it is kept. The dialog cannot be cancelled, so only its two buttons close it.
	 */
	private void showSetLoginCountDialog() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(TAG,
				android.R.style.Theme_DeviceDefault_Light_Dialog);
		// 加载自定义布局
		final View layout = LayoutInflater.from(TAG).inflate(
				R.layout.set_login_count, null);
		builder.setView(layout);
		final AlertDialog dialog = builder.create();
		
		final EditText et_tip = (EditText) layout.findViewById(R.id.et_set_login_count_tip);
		final EditText et_name = (EditText) layout.findViewById(R.id.et_set_login_count_name);
		final EditText et_pwd = (EditText) layout.findViewById(R.id.et_set_login_count_pwd);
		et_tip.setText(SP.getStr(TAG, "loginTip", ""));
		et_name.setText(SP.getStr(TAG, "loginName", ""));
		
		
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.bt_set_login_count_ok:
					String tip = et_tip.getText().toString().trim();
					String name = et_name.getText().toString().trim();
					String pwd = et_pwd.getText().toString().trim();
					// Trimmed first, so a name of "  " counts as empty. When both fields are
					// empty, the name field is the one cleared and focused.
					if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
						Toast.makeText(getApplicationContext(), "用户名或密码不能为空！",Toast.LENGTH_SHORT).show();
						// 清空当前内容，并获取焦点
						if (TextUtils.isEmpty(name)) {
							et_name.setText("");
							et_name.requestFocus();
						} else {
							et_pwd.setText("");
							et_pwd.requestFocus();
						}
					} else {
						// 保存
						SP.save(TAG, "loginTip", tip);
						SP.save(TAG, "loginName", name);
						// Only the MD5 of the trimmed password is stored, not the typed text.
						SP.save(TAG, "loginPwd",
								MD5.MD5PWD(pwd));
						Toast.makeText(getApplicationContext(), "保存成功",
								Toast.LENGTH_SHORT).show();
						// This writes the SP flag; the isLoginProtected field of this activity is
						// a separate value.
						SP.save(TAG,"isLoginProtected", true);
						// 销毁对话框，销毁当前页。
						dialog.dismiss();
						// While the field is false, onDestroy is called directly, and its finish
						// closes the settings page along with the dialog.
						if(!isLoginProtected){
							onDestroy();
						}
					}
					break;
				case R.id.bt_set_login_count_no:
					// 销毁对话框，销毁当前页。
					dialog.dismiss();
					if(!isLoginProtected){
						onDestroy();
					}
					break;
				}
			}
		};
		

		layout.findViewById(R.id.bt_set_login_count_ok).setOnClickListener(listener);
		layout.findViewById(R.id.bt_set_login_count_no).setOnClickListener(listener);
		
		// 焦点变化时不做处理
		View.OnFocusChangeListener focusChangeListener=new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		};
		
		et_tip.setOnFocusChangeListener(focusChangeListener);
		et_name.setOnFocusChangeListener(focusChangeListener);
		et_pwd.setOnFocusChangeListener(focusChangeListener);
		
		// Back presses and taps outside the dialog do not dismiss it.
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Confirming writes empty strings over the tip, name and password keys instead of removing
	 * them. It also sets the SP flag false and relabels the account row.
	 */
	private void showDeleteLoginCountDialog() {
		MyUtils.MyDialog(TAG, "删除登录帐号信息？",
				"",
				"确定", "取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						SP.save(TAG,
								"loginTip", "");
						SP.save(TAG,
								"loginName", "");
						SP.save(TAG,
								"loginPwd", "");
						SP.save(TAG,"isLoginProtected", false);
						
						Toast.makeText(TAG, "删除成功！", Toast.LENGTH_SHORT).show();
						tv_setNewLoginCount.setText("创建新的登录帐户");
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();		
	}

	@Override
	protected void onDestroy() {
		// 屏幕旋转等配置变化时界面会重建，不关闭
		if (!isChangingConfigurations()) finish();
		// Exit animation: no enter animation (0), and this screen slides out to the right.
		overridePendingTransition(0, R.anim.base_slide_right_out);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		String key = SP.getStr(TAG,
				"key", null);
		// A missing or empty "key" means no pattern is stored. INVISIBLE hides the remove entry
		// but keeps its space in the layout.
		if (TextUtils.isEmpty(key)) {
			tv_loginpwd_remove_nine_lock.setVisibility(View.INVISIBLE);
			tv_loginpwd_set_nine_lock.setText("设置九宫格密码");
		} else {
			tv_loginpwd_remove_nine_lock.setVisibility(View.VISIBLE);
			tv_loginpwd_set_nine_lock.setText("修改九宫格密码");
		}
		
		// Restores the checkbox from the value saved by onClick, defaulting to unchecked.
		boolean protectAllready = SP.getBool(TAG,"protectAllready", false);
		cb_loginpwd_setlockallready.setChecked(protectAllready);
		super.onResume();
	}

}
