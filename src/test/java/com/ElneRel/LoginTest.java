/*
 * Tests the login and registration screens against the users table, which starts with the single
 * account 1 / 1 that MyDataBaseHelper seeds. Screens are driven through the Screens helpers and
 * checked against the shadow's record of started activities.
 */
package com.ElneRel;

import static com.ElneRel.Screens.click;
import static com.ElneRel.Screens.dialog;
import static com.ElneRel.Screens.next;
import static com.ElneRel.Screens.nextName;
import static com.ElneRel.Screens.start;
import static com.ElneRel.Screens.text;
import static com.ElneRel.Screens.toast;
import static com.ElneRel.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ElneRel.Activity.AActivity;
import com.ElneRel.Activity.LoginActivity;
import com.ElneRel.Activity.RegistActivity;
import com.ElneRel.secretNote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/** Taps the button that shows the label. */
	private static void clickButton(Activity activity, String label) {
		ArrayList<View> found = new ArrayList<>();
		// Text matching can also hit labels, such as a title bar showing 注册, so only Button views
		// are clicked.
		activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (view instanceof Button) {
				click(view);
			}
		}
	}

	/** The initial user 1 / 1, which the tip names, logs in and opens the main menu. */
	@Test
	public void initialUserLogsIn() {
		LoginActivity login = start(LoginActivity.class);
		// The tip must name the account that MyDataBaseHelper.onCreate inserts.
		assertEquals("温馨提示：初始用户名和密码皆为 1", text(login, R.id.tv_tip));
		type(login, R.id.et_usename, "1");
		type(login, R.id.et_usepwd, "1");
		click(login, R.id.bt1);
		assertEquals("登录成功", toast());
		assertEquals(AActivity.class.getName(), nextName(login));
	}

	/** Empty fields and a wrong pair are told; show / hide, clear, back and 注册. */
	@Test
	public void loginRefusalsAndControls() {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_usename, "1");
		click(login, R.id.bt1);
		// Only the name is filled in; the expected text ends with a space.
		assertEquals("用户名或密码不能为空！ ", toast());
		type(login, R.id.et_usepwd, "2");
		click(login, R.id.bt1);
		assertEquals("用户名或密码错误！", toast());
		// A wrong pair must not open any screen.
		assertNull(shadowOf(login).getNextStartedActivity());
		EditText pwd = (EditText) login.findViewById(R.id.et_usepwd);
		click(login, R.id.bt_clear_userpwd);
		// The same button toggles masking: the first click shows the password and the second masks
		// it again.
		assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
		click(login, R.id.bt_clear_userpwd);
		assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
		click(login, R.id.bt_clear_username);
		assertEquals("", text(login, R.id.et_usename));
		// Back on the login screen raises an exit question instead of closing.
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定要退出吗", shadowOf(dialog()).getMessage());
		clickButton(login, "注册");
		assertEquals(RegistActivity.class.getName(), nextName(login));
	}

	/** A registered name logs in with password 1; an empty name is refused; back returns. */
	@Test
	public void registeredNameLogsIn() throws Exception {
		RegistActivity regist = start(RegistActivity.class);
		assertEquals("注册", text(regist, R.id.tv_titlebar_title));
		clickButton(regist, "注册");
		// Registering with an empty name only toasts.
		assertEquals("用户名不能为空！", toast());
		assertNull(shadowOf(regist).getNextStartedActivity());
		type(regist, R.id.et_useloginname, "dave");
		clickButton(regist, "注册");
		// Registration returns to the login screen, built here from the intent it sent.
		Activity login = next(regist);
		assertTrue(login instanceof LoginActivity);
		type(login, R.id.et_usename, "dave");
		// A newly registered account logs in with password 1.
		type(login, R.id.et_usepwd, "1");
		click(login, R.id.bt1);
		assertEquals(AActivity.class.getName(), nextName(login));
		// The title bar's left button also returns to login.
		click(regist, R.id.bt_titilebar_left);
		assertEquals(LoginActivity.class.getName(), nextName(regist));
	}
}
