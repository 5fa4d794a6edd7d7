/*
 * First stage of image picking: it lists the image folders that ImageLoader.getImageFolders
 * returns, each row showing the image count, the first image path and the folder name. Tapping a
 * row opens ImgsActivity with that folder's FileTraversal and the "maxpic" limit, then finishes
 * this activity. click finishes it directly.
 */
package com.mivolix.palmcon.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.adapter.ImageFileAdapter;
import com.mivolix.palmcon.utils.FileTraversal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImgFileListActivity extends Activity implements AdapterView.OnItemClickListener {

	/** 文件夹列表 */
	ListView folderListView;

	List<FileTraversal> folders; // 所有图片文件夹

	/** 文件夹适配器 */
	ImageFileAdapter folderAdapter;

	/*** 图片加载器 */
	com.mivolix.palmcon.utils.ImageLoader folderLoader;
	
	/**
	 * -1 when the launcher passes no "maxpic" extra; the value is forwarded unchanged to
	 * ImgsActivity.
	 */
	int maxPicCount = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
		setContentView(R.layout.imgfilelist);
		Intent intent = getIntent();
		if(intent != null){
			maxPicCount = intent.getIntExtra("maxpic", -1);
		}
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("选择相册");
		folderListView = (ListView) findViewById(R.id.listView1);
		folderLoader = new com.mivolix.palmcon.utils.ImageLoader(ImgFileListActivity.this);
		// Kept as a field because onItemClick indexes it by list position. Rows are built in the
		// same order, so row i is folders.get(i).
		folders = folderLoader.getImageFolders();
		List<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
		// When null, the adapter receives an empty list and no rows are shown.
		if (folders != null) {
			for (int i = 0; i < folders.size(); i++) { // 遍历folders找到每个文件夹下的图片.
				HashMap<String, String> map = new HashMap<String, String>();
				// A folder with 12 paths, for example, shows "12张图片".
				map.put("filecount", folders.get(i).imagePaths.size() + "张图片");
				// Both branches store element 0, so each folder's path list must hold at least one
				// entry or get(0) throws.
				map.put("imgpath", folders.get(i).imagePaths.get(0) == null ? null : folders.get(i).imagePaths.get(0));
				map.put("filename", folders.get(i).folderName);

				listData.add(map);

			}
		}
		folderAdapter = new ImageFileAdapter(ImgFileListActivity.this, listData);
		folderListView.setAdapter(folderAdapter);
		folderListView.setOnItemClickListener(this);
	}

	/**
	 * 列表项点击事件,获取用户选择的文件夹
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(ImgFileListActivity.this, ImgsActivity.class);
		Bundle args = new Bundle();
		// The chosen folder travels as a Parcelable under "data".
		args.putParcelable("data", folders.get(position));
		intent.putExtras(args);
		intent.putExtra("maxpic", maxPicCount);
		startActivity(intent);
		// Finishing takes this list off the back stack, so Back from ImgsActivity does not return
		// to it.
		finish();
	}

	// 获取返回按钮
	public void click(View view) {
		finish();
	}
}
