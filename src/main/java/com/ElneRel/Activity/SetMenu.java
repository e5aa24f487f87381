/*
 * Shows a ListView of the two entries in optios. A click opens DataManagerActivity for position 0
 * or SetLoginPwdActivity for position 1.
 */
package com.ElneRel.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ElneRel.secretNote.R;
import com.ElneRel.toospackage.MyActivityManager;
import com.ElneRel.toospackage.SwipeBackActivity;

public class SetMenu extends SwipeBackActivity {

	private SetMenu TAG=SetMenu.this;
	/**
	 * The order here must match the positions handled in the item click switch.
	 */
	String[] optios={"数据管理","登录保护设置"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setmenu);
		TitleBar titlebar=new TitleBar(TAG);
		titlebar.setTitle("设置").setBgColor(Color.parseColor("#000000"))
				.setLeftButton(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		MyActivityManager manager = MyActivityManager.getInstance();
		manager.addActivity(this);
		
		ListView lv=(ListView) findViewById(R.id.lv_setmenu);
		lv.setAdapter(new MySetMenuAdapter());
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0://数据管理
					Intent intent=new Intent(SetMenu.this, DataManagerActivity.class);
					startActivity(intent);
					break;
				case 1:
					Intent intent1=new Intent(TAG,SetLoginPwdActivity.class);
					startActivity(intent1);
					break;
				}
			}
		});
	}
	
	/**
	 * Row count comes from optios. getItem returns null and getItemId returns 0, because the click
	 * handler uses only the position.
	 */
	private class MySetMenuAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return optios.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view=convertView;
			// A recycled convertView is reused and only gets new text; a row is inflated only when
			// none is passed in.
			if(view==null){
				view=View.inflate(getApplicationContext(), R.layout.item_setmenu, null);
			}
			
			TextView tv_setmenu_item=(TextView) view.findViewById(R.id.tv_setmenu_item);
			tv_setmenu_item.setText(optios[position]);
			return view;
		}
		
	}
}
