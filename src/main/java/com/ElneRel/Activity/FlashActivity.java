/*
 * Splash screen that reads the stored "key" value and plays a 500 ms fade-in and
 * shrink-from-double-size animation on the logo. When the animation ends, it opens LockActivity,
 * marked with a FromFlashActivity extra, if the key is non-empty, or SearchActivity if it is not.
 * It then finishes itself, so it does not stay in the back stack.
 */
package com.ElneRel.Activity;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ElneRel.secretNote.R;
import com.ElneRel.toospackage.MyActivityManager;
import com.ElneRel.toospackage.MyDataBaseHelper;
import com.ElneRel.toospackage.SP;

public class FlashActivity extends Activity {
	private String key;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logo);
		// Read once before the animation starts; the end callback routes on this value even if SP
		// changes meanwhile.
		key = SP.getStr(getApplicationContext(), "key", null);

		ImageView iv_logo = (ImageView) findViewById(R.id.iv_logo);
		LinearLayout ll_logo = (LinearLayout) findViewById(R.id.ll_logo);
		
		// 透明度动画
		AlphaAnimation aa = new AlphaAnimation(0, 1);
		aa.setDuration(500);// 设置持续时间
		ll_logo.setAnimation(aa);
		
		// 旋转动画
		RotateAnimation ra = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
		ra.setDuration(500);
		
		// 缩放动画
		ScaleAnimation sa = new ScaleAnimation(2, 1, 2, 1,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
		sa.setDuration(500);
		
		// 动画集合
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(aa);
		set.addAnimation(sa);
		iv_logo.startAnimation(set);
		
		// Attached after startAnimation, but the set only ends 500 ms later, so the listener is in
		// place before onAnimationEnd fires.
		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (!TextUtils.isEmpty(key)) {
					// 不为空则启动锁屏界面
					Intent intent = new Intent(FlashActivity.this,
							LockActivity.class);
					// The extra is the string "true", not a boolean, so LockActivity must read it
					// as a String.
					intent.putExtra("FromFlashActivity", "true");
					startActivity(intent);
				}else{// 为空则启动查询界面
					startActivity(new Intent(FlashActivity.this, SearchActivity.class));
				}
				finish();
			}
		});
		MyActivityManager manager = MyActivityManager.getInstance();
		manager.addActivity(this);
	}

	/*
	 * 检查是否是第一次进入程序
	 */
	@SuppressWarnings("unused")
	private boolean isNewUser() {
		// Treats a database version of 1 or lower as a first run; getWritableDatabase opens the
		// database, creating or upgrading it through MyDataBaseHelper if needed.
		MyDataBaseHelper myDataBaseHelper = new MyDataBaseHelper(
				getApplicationContext());
		SQLiteDatabase db = myDataBaseHelper.getWritableDatabase();
		int version = db.getVersion();
		if (version <= 1) {
			return true;
		}
		return false;
	}
}
