/*
 * Main screen of a password-note app: it lists stored entries, filters them live as the user
 * types, and lets the user add, copy, edit or delete an entry. Every list change goes through the
 * shared `lists` field, which `SearchResultAdapter` reads, and then through `flushListView`, which
 * repaints the list and its counters. Status changes such as "database empty" or "no match" are
 * posted as message codes to `handler`, which shows the dialog or hint on the main thread.
 * `onResume` reloads the list each time the screen returns. `onActivityResult` merges an entry
 * changed in `UpdateActivity` back into the list.
 */
package com.ElneRel.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ElneRel.secretNote.R;
import com.ElneRel.toospackage.ClipboardHelper;
import com.ElneRel.toospackage.DBhelper;
import com.ElneRel.toospackage.MyActivityManager;
import com.ElneRel.toospackage.MyUtils;
import com.ElneRel.toospackage.SP;
import com.ElneRel.toospackage.ViewHelper;

import java.util.ArrayList;

import support.MyHorizontalScrollView;

public class SearchActivity extends Activity implements View.OnClickListener{
	private SearchActivity TAG = this;
	/**
	 * Backing data for the adapter; each search or reload replaces this reference, so the adapter
	 * always reads the latest one.
	 */
	private ArrayList<Config> lists = new ArrayList<Config>();
	private ArrayList<Config> all_lists = null;
	private SearchResultAdapter adapter = new SearchResultAdapter();// 显示搜索结果
	protected static final int HAVE_RESULT = 0;
	protected static final int DB_NO_DATA = 1;
	protected static final int NO_RESULT = 2;
	protected static final int DE_RESULT_TITLE = 3;
	protected static final int SHOW_RESULT_TITLE = 4;
	protected static final int TOAST_NO_RESULT_DISMISS = 5;
	protected static final int ET_INPUT_NONE = 123321;
	/**
	 * Static index of the entry sent for editing; `onActivityResult` removes the entry at this
	 * index before re-adding the edited version.
	 */
	private static int itemPosition = -1;//修改后定位需要更新的元素
	/**
	 * Set true in `onStop` and false in `onResume`; public and static, so it can be read without
	 * an instance.
	 */
	public static boolean search_activity_onstop = false;
	/**
	 * Double-press-to-leave flag: false means a first back press happened within the last 3
	 * seconds.
	 */
	private boolean backPressToExit = true;
	private Drawable bg_1;
	private Drawable bg_2;
	private MyHorizontalScrollView scrollView;// 自定义的水平滚动栏
	private ListView lv_searchResult;
	private TextView title_pwd;
	private View toast_no_result;
	private TextView tv_totalcounts;
	private TextView tv_items_counts;
	private TextView tv_search_none;
	private Button bt_search_delete;
	private EditText et_search_input;
	private ImageButton iv_setting;
	private ImageButton iv_seepwd;
	private TextWatcher text_watcher;
	/**
	 * Loaded from the "isShowPwd" preference; when false, `getView` masks passwords.
	 */
	private boolean showPwd = true;
	private boolean onCreateIsFinished = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		ViewHelper.handlerStatusBar(TAG);
		showPwd = SP.getBool(TAG, "isShowPwd", true);// 是否显示密码
		bg_1 = this.getResources().getDrawable(R.drawable.tv_blue_bg);
		bg_2 = this.getResources().getDrawable(R.drawable.call_locate_gray);
		scrollView = (MyHorizontalScrollView) findViewById(R.id.scroll_view);
		lv_searchResult = (ListView) findViewById(R.id.lv_searchResult);
		title_pwd = (TextView) findViewById(R.id.tv_search_search_result_title_pwd);
		toast_no_result = findViewById(R.id.tv_search_search_result_toast_no_result);
		tv_totalcounts = (TextView) findViewById(R.id.tv_totalcounts);
		tv_items_counts = (TextView) findViewById(R.id.tv_items_counts);
		et_search_input = (EditText) findViewById(R.id.et_search_input);
		bt_search_delete = (Button) findViewById(R.id.bt_search_delete);
		iv_setting = (ImageButton) findViewById(R.id.iv_setting);
		iv_setting.setOnClickListener(this);
		iv_seepwd = (ImageButton) findViewById(R.id.iv_seepwd);
		iv_seepwd.setOnClickListener(this);
		
		ImageButton iv_setting_exiticon = (ImageButton) findViewById(R.id.iv_setting_exiticon);
		iv_setting_exiticon.setOnClickListener(this);
		findViewById(R.id.setting_item1).setOnClickListener(this);
		findViewById(R.id.setting_item2).setOnClickListener(this);
		findViewById(R.id.setting_item3).setOnClickListener(this);
		
		// The eye icon shows the current mode: `seepwd` while passwords are masked, `canseepwd`
		// while they are visible.
		if(!showPwd){
			iv_seepwd.setBackgroundResource(R.drawable.seepwd);
		}else{
			iv_seepwd.setBackgroundResource(R.drawable.canseepwd);
		}
		lists = new ArrayList<Config>();
		adapter = new SearchResultAdapter();// 显示搜索结果
		lv_searchResult.setAdapter(adapter);
		MyActivityManager.getInstance();
		MyActivityManager.setMainActivity(TAG);
		// Links the search box to its delete button; the text watcher below then reacts to any
		// change, including clearing.
		MyUtils.clearButtonListener(et_search_input, bt_search_delete);//清除文本框
			
		/** 数据库搜索内容改变监听 */
		text_watcher = new MyTextChangeListener();
		et_search_input.addTextChangedListener(text_watcher);
		//点击item时显示对话框
		lv_searchResult.setOnItemClickListener(new MyitemOnclickListener());
		onCreateIsFinished = true;
	}
	
	
	private void showNoResultText(){
		toast_no_result.setVisibility(View.VISIBLE);
	}
	@Override
	protected void onDestroy() {
		// Runs the slide-out transition and detaches the watcher so the destroyed view no longer
		// triggers database searches.
		this.finish();
		overridePendingTransition(R.anim.base_slide_remain, R.anim.my_slide_right_out);
		et_search_input.removeTextChangedListener(text_watcher);
		super.onDestroy();
	}
	private boolean isDBEmpty() {
		return DBhelper.DBisEmpty(TAG);
	}
	@Override
	protected void onResume() {
		// Re-arms the double-back check and reloads data on every return, so entries changed on
		// other screens show up. If the database is empty, the blocking no-data dialog appears
		// instead.
		backPressToExit  = true;
		// 数据库为空时显示无数据提示
		if (isDBEmpty()) {
			sendmessge(DB_NO_DATA);
		} else {// 否
			searchAll();
		}
		search_activity_onstop = false;
		super.onResume();
	}

	/**
	 * 刷新列表及记录数
	 */
	public void flushListView( ) {
		// Updates the total counter first, then repaints rows through `notifyDataSetChanged`, so
		// the adapter sees the current `lists`.
		if(tv_totalcounts != null) tv_totalcounts.setText(""+lists.size());
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			boolean is_empty = adapter.isEmpty();
			// With no rows, the list turns white and the count line is hidden. Otherwise it turns
			// teal, shows "共N条记录" (5 rows give "共5条记录"), and the no-result hint is hidden through
			// the handler.
			if(is_empty){
				lv_searchResult.setBackgroundColor(Color.WHITE);
				tv_items_counts.setVisibility(View.GONE);
			}else{
				lv_searchResult.setBackgroundColor(0xff43ac9d);
				tv_items_counts.setText("共"+lists.size()+"条记录");
				tv_items_counts.setVisibility(View.VISIBLE);
				sendmessge(TOAST_NO_RESULT_DISMISS);
			}
		}
	}

	/** 修改界面返回此方法 **/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on `resultCode`, not `requestCode`. Only 1, which `UpdateActivity` returns
		// on a successful edit, is handled; other codes leave the list unchanged.
		switch (resultCode) {
		case 1:// 修改成功时更新界面
			Bundle bundle = data.getExtras();
			String[] strings = bundle.getStringArray("newConfig");
			if (strings == null || strings.length <= 0) {
				break;
			}
			// The old row is removed first. The edited row is added back, at the end, only if the
			// current search text appears in its tip (`strings[1]`) or username (`strings[2]`).
			// With an empty key, `indexOf("")` is 0, so the row is always added back.
			if (itemPosition >= 0) 	lists.remove(itemPosition);
			String key = et_search_input.getText().toString().trim();
			Message msg = Message.obtain();
			if (strings[1].indexOf(key) != -1	|| strings[2].indexOf(key) != -1) {
				lists.add(new Config(strings[0], strings[1], strings[2], strings[3]));
				msg.what = HAVE_RESULT;
			}
			// The message is posted 200 ms later through `handler`.
			handler.sendMessageDelayed(msg, 200);
			break;
		default:
			break;
		}
	}
	
	public void onClick_showAllConfig(View v) {
		searchAll();// 搜索内容为空时显示
	}
	public void searchAll() {
		// Replaces the list with the full result from `MyUtils.searchAll`, then repaints.
		lists = MyUtils.searchAll(getApplicationContext(), lv_searchResult);
		flushListView( );
	}

	/** 向handler发送消息 */
	public void sendmessge(int what) {
		// Pooled `Message` object; the handler runs on the main thread, so this may be called from
		// any listener.
		Message msg = Message.obtain();
		msg.what = what;
		handler.sendMessage(msg);
	}
	private class SearchResultAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return lists.size();
		}

		@Override
		public Object getItem(int position) {
			return lists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if(view == null){
				view = View.inflate(getApplicationContext(), R.layout.item, null);
			}
			Config config = lists.get(position);
			LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_item_allviews);
			// Stripes the rows by parity: even positions (0, 2, …) use `bg_2`, odd positions use
			// `bg_1`.
			if ((position & 1) != 0) {
				ll.setBackground(bg_1);
			} else {
				ll.setBackground(bg_2);
			}
			
			TextView count = (TextView) view.findViewById(R.id.tv_item_result_count);
			TextView tip = (TextView) view.findViewById(R.id.tv_item_result_tip);
			TextView username = (TextView) view.findViewById(R.id.tv_item_result_username);
			TextView pwd = (TextView) view.findViewById(R.id.tv_item_result_pwd);
			
			// Numbers are 1-based: position 2 shows "3", because `position + 1` is added before
			// the string concatenation.
			count.setText(position + 1 + "");
			tip.setText(config.getTip());
			username.setText(config.getUsername());
			String pwdText = config.getPwd();
			// Masking happens only when `showPwd` is false and the password does not contain "无".
			// Each character becomes one '*', so "abc123" shows as "******". A password containing
			// "无" is shown as is.
			if(showPwd) {
				pwd.setText(pwdText);
			}else if(!pwdText.contains("无")){
				String temp = "";
				for(int i=0; i<pwdText.length();i++){ temp += "*";}
				pwd.setText(temp);
			}else{
				pwd.setText(pwdText);
			}
			// Selected state is set on the three text views, as marquee scrolling of long text
			// requires.
			tip.setSelected(true);
			username.setSelected(true);
			pwd.setSelected(true);
			return view;
		}
	}

	// 显示无数据对话框
	private void showNoDBDialog() {
		// Non-cancelable, so the user must press OK, which goes straight to the add-entry dialog.
		MyUtils.MyDialog(SearchActivity.this, "警告！","数据库无数据，请先保存。",
				"确定", null, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();// 对话框消失
								showAddConfigDialog();
							}
						}, null).setCancelable(false)// 设置该对话框不可用取消
				.show();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		return super.onMenuItemSelected(featureId, item);
	}

	public void toAddActivity(View v) {
		showAddConfigDialog();
	}
	/**
	 * The dialog stays open after a save, so several entries can be added in a row. Only the
	 * cancel button dismisses it.
	 */
	private void showAddConfigDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(TAG,android.R.style.Theme_DeviceDefault_Dialog);
		View view = LayoutInflater.from(TAG).inflate(R.layout.activity_insert,null);
		builder.setView(view);
		final AlertDialog dialog = builder.create();
		final EditText et_tipconfig = (EditText) view.findViewById(R.id.et_tipconfig);
		final EditText et_usernameconfig = (EditText) view.findViewById(R.id.et_usernameconfig);
		final EditText et_userpwdconfig = (EditText) view.findViewById(R.id.et_userpwdconfig);
		view.findViewById(R.id.insert_dialog_title).setVisibility(View.VISIBLE);
		//清除按钮
		MyUtils.clearButtonListener(et_tipconfig, view.findViewById(R.id.bt_clear_tipconfig));
		MyUtils.clearButtonListener(et_usernameconfig, view.findViewById(R.id.bt_clear_usernameconfig));
		MyUtils.clearButtonListener(et_userpwdconfig, view.findViewById(R.id.bt_clear_userpwdconfig));
		//保存数据
		View.OnClickListener onClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.saveconfig:
					// After saving, the list is rebuilt with the current search text:
					// `DBhelper.search` for a non-empty key, or the full list for an empty one.
					MyUtils.saveConfig(getApplicationContext(),et_tipconfig, et_usernameconfig, et_userpwdconfig);
					// 搜索内容不为空时显示新刷新后显示
					String search_key = et_search_input.getText().toString();
					if (!TextUtils.isEmpty(search_key)) {
						lists = DBhelper.search(getApplicationContext(), search_key);
						flushListView();
					} else {
						searchAll();// 搜索内容为空时显示所有内容
					}
					break;
				case R.id.insert_canceled:
					dialog.dismiss();
					// Calling `onResume` directly re-runs its database check. If nothing was
					// saved, the no-data dialog appears again, and its OK button reopens this
					// dialog.
					onResume();
					break;
				case R.id.clearAll:
					// Clears all three fields, then focuses and selects the tip field so typing
					// starts there.
					et_tipconfig.setText("");
					et_usernameconfig.setText("");
					et_userpwdconfig.setText("");
					et_tipconfig.requestFocusFromTouch();// 焦点
					et_tipconfig.selectAll();// 全选内容
					break;
				default:
					break;
				}
			}
		};
		view.findViewById(R.id.insert_canceled).setOnClickListener(onClickListener);
		view.findViewById(R.id.saveconfig).setOnClickListener(onClickListener);
		view.findViewById(R.id.clearAll).setOnClickListener(onClickListener);
		dialog.show();
	}
	/** 数据库搜索内容改变监听
	 */
	final class MyTextChangeListener implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
			// A non-empty key runs a database search. `DBhelper.isEmpty` is checked only after
			// `DBhelper.search`, so it reflects that call. An empty database shows the no-data
			// dialog, and zero matches show the no-result hint. An empty key shows the full list.
			if (s.length() > 0) {
				String key = s.toString();
				lists = DBhelper.search(getApplicationContext(),key);
				flushListView();
				if (DBhelper.isEmpty) {
					sendmessge(DB_NO_DATA);
				} else if (lists == null || lists.size() <= 0) {
					sendmessge(NO_RESULT);
				}
			} else if (s.length() == 0) {
				searchAll();// 搜索内容为空时显示所有内容
			}
		}

	}

	/**
	 * 点击item时显示对话框 实现的功能是该item的信息并且可以利于剪贴板啊帮助copy
	 */
	final class MyitemOnclickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
			AlertDialog.Builder builder = new AlertDialog.Builder(SearchActivity.this,android.R.style.Theme_DeviceDefault_Dialog);
			View titleview = LayoutInflater.from(TAG).inflate(R.layout.dialogtile, null);
			builder.setCustomTitle(titleview);
			// The item labels use indices 1, 2 and 3 as tip, username and password. The dialog
			// item indices 0–4 in the switch follow the order of the labels.
			final String[] array = lists.get(position).getStringArray();
			builder.setItems(new String[]{
					"★提示：" + array[1],
					"★用户名：" + array[2],
					"★密码：" + array[3],
					"修改",
					"删除"
					}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case 0://复制提示
						ClipboardHelper.copyToClipboard(TAG,array[1]);
						break;
					case 1://复制用户名
						ClipboardHelper.copyToClipboard(TAG,array[2]);
						break;
					case 2://复制密码
						ClipboardHelper.copyToClipboard(TAG,array[3]);
						break;
					case 3://修改
						// Edit passes the whole array to `UpdateActivity` with request code 1 and
						// remembers `position`, so `onActivityResult` can replace the row.
						Intent intent = new Intent(SearchActivity.this, UpdateActivity.class);
						intent.putExtra( "config", array);
						itemPosition = position;
						startActivityForResult(intent, 1);//启动修改界面
						dialog.dismiss();
						break;
					case 4:
						AlertDialog.Builder b = new AlertDialog.Builder(SearchActivity.this,android.R.style.Theme_DeviceDefault_Light_Dialog);
						b.setMessage("确定要删除？");
						b.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Delete first needs confirmation. The row leaves `lists` only
								// when `MyUtils.delete` returns true. `position` was captured when
								// the row was clicked, so it refers to the list as it was then.
								boolean isdelete = MyUtils.delete(getApplicationContext(),lists.get(position));
								if (isdelete) {
									Toast.makeText(getApplicationContext(), "删除成功！", Toast.LENGTH_SHORT).show();
									lists.remove(position);
									flushListView();
									// If the deletion emptied the database, the no-data dialog
									// starts the add flow.
									if(isDBEmpty())	sendmessge(DB_NO_DATA);
								} else {
									Toast.makeText(getApplicationContext(), "删除失败！", Toast.LENGTH_SHORT).show();
								}
								dialog.dismiss();
							}
						});
						b.setNegativeButton("取消", null);
						b.show();
						break;
					default:
						break;
					}
				}
			}).show();
		}
	}

	/**
	 * Created in a field initializer with no explicit looper, so it binds to the looper of the
	 * thread building the activity, the main thread. That lets every `sendmessge` caller touch
	 * views safely. Codes without a case are ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case DB_NO_DATA://提示没有数据，需要添加数据
				showNoDBDialog();
				break;
			case NO_RESULT:
				showNoResultText();
				break;
			case TOAST_NO_RESULT_DISMISS:
				toast_no_result.setVisibility(View.GONE);
				break;
			case ET_INPUT_NONE:
				searchAll();
				break;
			default:
				break;
			}
		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_seepwd:
			// Flips the mode, swaps the icon, saves the choice under "isShowPwd" for the next
			// start, and repaints so `getView` applies the new masking.
			if(showPwd){
				showPwd = false;
				iv_seepwd.setBackgroundResource(R.drawable.seepwd);
			}else{
				iv_seepwd.setBackgroundResource(R.drawable.canseepwd);
				showPwd = true;
			}
			SP.save(TAG, "isShowPwd", showPwd);
			flushListView();
			break;
			
		case R.id.setting_item1:
			// The three menu items and the settings button open their screens with the same
			// slide-in transition.
			startActivity(new Intent(TAG, SetLoginPwdActivity.class));
			overridePendingTransition(R.anim.base_slide_right_in,	R.anim.base_slide_remain);
			break;
		case R.id.setting_item2:
			startActivity(new Intent(TAG, DataManagerActivity.class));
			overridePendingTransition(R.anim.base_slide_right_in,	R.anim.base_slide_remain);
			break;
		case R.id.setting_item3:
			startActivity(new Intent(TAG, APPInfo.class));
			overridePendingTransition(R.anim.base_slide_right_in,	R.anim.base_slide_remain);
			break;
			
		case R.id.iv_setting:
			startActivity(new Intent(TAG, SetMenu.class));
			overridePendingTransition(R.anim.base_slide_right_in,	R.anim.base_slide_remain);
			break;
		case R.id.iv_setting_exiticon:
			MyActivityManager.exitAppDialog(this);
			break;
		default:
			break;
		}
		
	}
	@Override
	public void onBackPressed() {
		System.out.println("onMenu》》》》》》》"+MyHorizontalScrollView.onMenu);
		// The first back press closes the side menu if it is open, by scrolling to `menuWidth`,
		// and clears the shared flag.
		if (MyHorizontalScrollView.onMenu) {
			scrollView.smoothScrollTo(MyHorizontalScrollView.menuWidth, 0);
			MyHorizontalScrollView.onMenu = false;
		}
		else{
			// Otherwise, a first press shows a toast and starts a thread that re-arms the flag
			// after 3000 ms. A second press within that time sends the task to the background
			// instead of finishing the activity.
			if(backPressToExit){
				Toast.makeText(getApplicationContext(), "再按一次返回桌面", Toast.LENGTH_SHORT).show();
				backPressToExit = false;
				new Thread(){
					public void run() {
						SystemClock.sleep(3000);
						backPressToExit = true;
					};
				}.start();
			}else{
				moveTaskToBack(false);
			}
		}
	}
	@Override
	protected void onStop() {
		// Cleared again in `onResume`, so the flag is true only while the screen is stopped.
		search_activity_onstop = true;
		super.onStop();
	}
	
}
