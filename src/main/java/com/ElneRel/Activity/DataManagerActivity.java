/*
 * Lists four data operations: delete the saved data, back it up, restore it from a backup, and
 * delete backup files. Each tap first checks whether the database file exists and holds data, and
 * whether any backup exists, and then opens a confirmation dialog, runs a backup, or shows a file
 * picker. The file work runs on the main thread through FileUtils. Results go as Messages to a
 * Handler, which dismisses the shared progress dialog and shows a toast. The message codes and the
 * position order of options tie the list, the dialogs and the handler together.
 */
package com.ElneRel.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ElneRel.secretNote.R;
import com.ElneRel.toospackage.DBhelper;
import com.ElneRel.toospackage.FileUtils;
import com.ElneRel.toospackage.MyActivityManager;
import com.ElneRel.toospackage.SwipeBackActivity;

import java.util.ArrayList;

public class DataManagerActivity extends SwipeBackActivity {
	/**
	 * Message codes for the handler; restore completion uses the literal 1, which works only
	 * because none of these equal 1.
	 */
	protected static final int TO_RESUME_FILE = 1000;
	protected static final int DELETE_BACKUP_FILE_RESULT = 111;
	public static final int  BACKUP_RESULT = 110;
	private final DataManagerActivity TAG = this;
	private ListView lv_datamanager;
	private FileUtils fileUtils;
	private boolean isTargetFilleExist,fileIsExists;
	/**
	 * Order matters: onItemClick maps positions 0 to 3 to these entries in this order.
	 */
	private final String[] options = { "删除所有保存的数据", "备份数据", "恢复数据", "删除备份数据" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_datamanager);
		new TitleBar(TAG).setTitle("数据管理").setBgColor(Color.parseColor("#000000"))
		.setLeftButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv_datamanager = (ListView) findViewById(R.id.lv_datamanager);
		lv_datamanager.setAdapter(new MyAdapter());
		lv_datamanager.setOnItemClickListener(new MyOnItemClickListener());
		fileUtils = new FileUtils(TAG);
		MyActivityManager manager = MyActivityManager.getInstance();
		manager.addActivity(this);
	}

	private void show_Dialog() {// 删除所有文件对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(TAG,android.R.style.Theme_DeviceDefault_Light_Dialog);
		builder.setTitle("警告：");
		builder.setMessage("将删除数据库中保存的所有信息(不包括登录信息)，删除后不可恢复！");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				boolean is_delete_done = fileUtils.deleteResourceFile();
				if (is_delete_done) {
					Toast.makeText(TAG, "删除成功!", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(TAG, "删除失败!", Toast.LENGTH_SHORT).show();
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setCancelable(false);
		builder.show();
	}

	private void show_Select_DeleteBackup_Dialog() {// 删除备份
		// File names from FileUtils; the picked names are passed back to deleteFile as they are.
		final String[] items = fileUtils.getFileLists();
		final ArrayList<String> selectedItems = new ArrayList<String>();
		AlertDialog.Builder builder = new AlertDialog.Builder(TAG,android.R.style.Theme_DeviceDefault_Light_Dialog);
		builder.setTitle("删除备份文件");
		builder.setMultiChoiceItems(items, null,
				new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which,
							boolean isChecked) {
						if (isChecked) {
							selectedItems.add(items[which]);
						} else {
							// Unchecking removes the first equal string, which matches the one
							// added when it was checked.
							selectedItems.remove(items[which]);
						}
					}
				});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Confirming with nothing ticked does nothing and posts no message.
				if (selectedItems.size() > 0) {
					int[] deleteFileResult = fileUtils
							.deleteFile(selectedItems);
					Message message = Message.obtain();
					// The handler reads index 0 as the number of files deleted and index 1 as the
					// number that failed.
					message.obj = deleteFileResult;
					message.what = DELETE_BACKUP_FILE_RESULT;
					handler.sendMessage(message);
				}
			}

		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				selectedItems.clear();
			}
		}).setCancelable(false).show();
	}

	private void show_Select_Dialog() {// 恢复时选择文件
		final String[] items = fileUtils.getFileLists();
		for (String string : items) {
			System.out.println("------>"+string);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(TAG, android.R.style.Theme_DeviceDefault_Light_Dialog);
		builder.setTitle("请选择一个文件");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The chosen list entry is passed to resumeDataFile unchanged as the file to
				// restore.
				String targetFilePath = items[which];
				Message msg = Message.obtain();
				msg.obj = targetFilePath;
				msg.what = TO_RESUME_FILE;
				handler.sendMessage(msg);
			}
		});
		builder.show();
	}

	/**
	 * One shared progress dialog, replaced on each show_Progress_Dialog call; handler cases 1 and
	 * BACKUP_RESULT dismiss it, so it must have been shown before those messages arrive.
	 */
	ProgressDialog pd;

	private void show_Progress_Dialog(String title) {
		pd = new ProgressDialog(DataManagerActivity.this,android.R.style.Theme_DeviceDefault_Light_Dialog);
		pd.setTitle(title);
		pd.setCancelable(false);
		pd.show();
	}

	final class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return options.length;
		}

		@Override
		public Object getItem(int position) {
			return options[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			// Reuses a recycled row when the list offers one and inflates item_setmenu only
			// otherwise.
			if (convertView == null) {
				view = View.inflate(getApplicationContext(),R.layout.item_setmenu, null);
			} else {
				view = convertView;
			}
			TextView tv_setmenu_item = (TextView) view.findViewById(R.id.tv_setmenu_item);
			tv_setmenu_item.setText(options[position]);
			return view;
		}
	}

	final class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// Both flags are recomputed on every tap, so they reflect deletes, backups and
			// restores done since the last tap.
			isTargetFilleExist = fileUtils.isBackuoFileExist();
			// Data counts as present only if the database file exists and DBhelper reports it
			// non-empty; a file with no records blocks both delete and backup.
			fileIsExists = fileUtils.isResourceFilleExist() && !DBhelper.DBisEmpty(TAG);
			switch (position) {
			case 0:// 删除所有保存的数据
				if (fileIsExists) {
					show_Dialog();
				} else {
					Toast.makeText(TAG, "无数据!", Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:// 备份数据
				if (fileIsExists) {
					show_Progress_Dialog("正在备份数据，请稍等...");
					// The backup finishes before the message is posted; the result is delivered
					// 300 ms later, and the progress dialog stays up until the handler dismisses
					// it.
					boolean backupFile_result = fileUtils.backupFile();
					Message msg = Message.obtain();
					msg.obj = backupFile_result;
					msg.what = BACKUP_RESULT;
					handler.sendMessageDelayed(msg, 300);
				} else {
					Toast.makeText(TAG, "无数据请先保存!", Toast.LENGTH_LONG).show();
				}
				break;
			case 2:// 恢复数据
				if (isTargetFilleExist) {
					show_Select_Dialog();
				} else {
					Toast.makeText(TAG, "无备份数据!", Toast.LENGTH_SHORT).show();
				}
				break;
			case 3:// 删除备份数据
				if (isTargetFilleExist) {
					show_Select_DeleteBackup_Dialog();
				} else {
					Toast.makeText(TAG, "无备份数据!", Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	}

	/**
	 * Created during construction on the UI thread, so this Handler uses that thread's looper and
	 * every case below runs on the main thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case TO_RESUME_FILE: {// 恢复数据操作
				show_Progress_Dialog("正在恢复数据，请稍等...");
				String filename = (String) msg.obj;
				// The restore runs right here on the main thread, and its result is delivered 500
				// ms later under code 1.
				boolean resumeFile_result = fileUtils.resumeDataFile(filename);
				Message message = Message.obtain();
				message.obj = resumeFile_result;
				message.what = 1;
				handler.sendMessageDelayed(message, 500);
				break;
			}
			case 1:// 恢复完成操作
				pd.dismiss();
				// The result was autoboxed to a Boolean when it was stored in msg.obj, so this
				// cast unboxes it.
				boolean result1 = (Boolean) msg.obj;
				if (result1) {
					Toast.makeText(TAG, "恢复成功！", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(TAG, "恢复失败！", Toast.LENGTH_SHORT).show();
				}
				break;
			case DELETE_BACKUP_FILE_RESULT:// 删除备份文件
				int[] delere_result = (int[]) msg.obj;
				Toast.makeText(TAG, "删除成功" + delere_result[0] + "个,失败"+ delere_result[1] + "个", Toast.LENGTH_LONG).show();
				break;
			case BACKUP_RESULT:
				pd.dismiss();
				boolean result = (Boolean) msg.obj;
				if(result){
					Toast.makeText(TAG, "备份成功！", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(TAG, "备份失败！", Toast.LENGTH_SHORT).show();
				}
				break;
			}
		};
	};
}
