/*
 * Lets the user pick up to three labels and returns them to the caller. onCreate binds six label
 * check boxes and starts a label request through ApiClient2, with AddTableResponseHandler
 * receiving this activity. Each box has its own click listener, and addLabel turns the chosen
 * box's text into a CustomTableView chip in tagContainer and appends that text to selectedLabels.
 * Custom labels go through the focus listener on editText and the add button's listener. The title
 * bar's confirm button, handled by onClick, returns selectedLabels with result code 1, or shows a
 * toast if the list is empty.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.view.titlebar.AbTitleBar;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.ApiClient2;
import com.mivolix.palmcon.customview.CustomTableView;

import java.util.ArrayList;

/*
 * 添加标签界面
 */
public class AddTableActivity extends AbActivity implements
		android.view.View.OnClickListener {

	private ApiClient2 labelApi;
	String labelNames[];
	CheckBox labelCheckBox1;	//标签1
	CheckBox labelCheckBox2;	//标签2
	CheckBox labelCheckBox3;	//标签3
	CheckBox labelCheckBox4;	//标签4
	CheckBox labelCheckBox5;	//标签5
	CheckBox labelCheckBox6;	//标签6
	/**
	 * Texts of the chosen labels in the order they were added; onClick returns this list, not the
	 * chip views.
	 */
	ArrayList<String> selectedLabels;
	TextView addButton;			//添加标签
	LinearLayout tagContainer = null;
	TextView confirmButton;
	/**
	 * Incremented for each chip created in addLabel and used as that chip's view id.
	 */
	int tagCount = 0;
	EditText editText;	//标签输入框
	CustomTableView tagView;	//添加标签样式

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_second);
		setupTitleBar();
		selectedLabels = new ArrayList<String>();
		/**
		 * 加载标签接口
		 */
		labelApi = new ApiClient2(this);
		labelCheckBox1 = (CheckBox) findViewById(R.id.lable1);
		labelCheckBox2 = (CheckBox) findViewById(R.id.lable2);
		labelCheckBox3 = (CheckBox) findViewById(R.id.lable3);
		labelCheckBox4 = (CheckBox) findViewById(R.id.lable4);
		labelCheckBox5 = (CheckBox) findViewById(R.id.lable5);
		labelCheckBox6 = (CheckBox) findViewById(R.id.lable6);
		loadLabels();
		editText = (EditText) findViewById(R.id.edit);
		tagContainer = (LinearLayout) findViewById(R.id.linear);
		tagContainer.getChildCount();
		addButton = (TextView) findViewById(R.id.add);

		/**
		 * 自定义标签监听
		 */
		editText.setOnFocusChangeListener(new AddTableFocusListener(this));
		
		/**
		 * 6个标签的监听
		 */
		labelCheckBox1.setOnClickListener(new AddTableTag0ClickListener(this));
		labelCheckBox2.setOnClickListener(new AddTableTag1ClickListener(this));
		labelCheckBox3.setOnClickListener(new AddTableTag2ClickListener(this));
		labelCheckBox4.setOnClickListener(new AddTableTag3ClickListener(this));
		labelCheckBox5.setOnClickListener(new AddTableTag4ClickListener(this));
		labelCheckBox6.setOnClickListener(new AddTableTag5ClickListener(this));
		/**
		 * 自定义添加标签
		 */
		addButton.setOnClickListener(new AddTableTagAddClickListener(this));
	}

	/**
	 * num is the index, 0 to 5, of the check box whose text becomes the chip. The limit counts
	 * chips already in tagContainer, so with three chips a call only shows a toast and adds
	 * neither a chip nor a label. An index outside 0 to 5 still adds a chip but records nothing in
	 * selectedLabels.
	 */
	public void addLabel(int num) {
		if (tagContainer.getChildCount() >= 3) {
			Toast.makeText(this, "最多选择3个标签", Toast.LENGTH_SHORT).show();
		} else {
			tagView = new CustomTableView(AddTableActivity.this, null);
			tagCount++;
			LinearLayout.LayoutParams lp;
			lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Equal weight shares the row width among the chips, and 8-pixel margins on the left,
			// top and right keep them apart.
			lp.weight = 1;
			lp.leftMargin = 8;
			lp.topMargin = 8;
			lp.rightMargin = 8;
			tagView.setLayoutParams(lp);
			// Each case copies the matching box's text onto the chip, tags the chip with the same
			// index and appends the chip's text to selectedLabels, so the chip and the list entry
			// come from one source.
			switch (num) {
			case 0:
				tagView.setTag(0);
				tagView.setTextViewText(labelCheckBox1.getText().toString());
				selectedLabels.add(tagView.getTextViewText());
				break;
			case 1:
				tagView.setTag(1);
				tagView.setTextViewText(labelCheckBox2.getText().toString());
				selectedLabels.add(tagView.getTextViewText());
				break;
			case 2:
				tagView.setTag(2);
				tagView.setTextViewText(labelCheckBox3.getText().toString());
				selectedLabels.add(tagView.getTextViewText());
				break;
			case 3:
				tagView.setTag(3);
				tagView.setTextViewText(labelCheckBox4.getText().toString());
				selectedLabels.add(tagView.getTextViewText());
				break;
			case 4:
				tagView.setTag(4);
				tagView.setTextViewText(labelCheckBox5.getText().toString());
				selectedLabels.add(tagView.getTextViewText());
				break;
			case 5:
				tagView.setTag(5);
				tagView.setTextViewText(labelCheckBox6.getText().toString());
				selectedLabels.add(tagView.getTextViewText());
				break;
			}
			tagView.setImageResource(R.drawable.chacha);
			// The id is the running count; for example, the third chip created gets id 3 even if
			// earlier chips were removed.
			tagView.setId(tagCount);
			tagContainer.addView(tagView);
			tagView.setOnClickListener(new AddTableTagViewRemoveClickListener(this));
		}
	}

	private void loadLabels() {
		labelApi.fetchLabels(new AddTableResponseHandler(this), true);
	}

	private void setupTitleBar() {
		AbTitleBar titleBar = getTitleBar();
		titleBar.setTitleText("标签");
		titleBar.setLogo(R.drawable.button_selector_back);
		titleBar.setTitleBarBackground(R.color.white);
		titleBar.a(10, 0, 0, 0);
		titleBar.c();
		confirmButton = new TextView(this);
		// The confirm view is given the global_iv_edit id and added to the title bar, and its
		// clicks go to this activity's onClick.
		confirmButton.setId(R.id.global_iv_edit);
		confirmButton.setText("确认");
		// getDimension returns pixels for the device density and the cast truncates them; for
		// example, 12dp at density 1.5 gives 18.
		final int textPadding = (int) getResources().getDimension(
				R.dimen.common_margin_padding_12dp);
		confirmButton.setPadding(textPadding, textPadding, textPadding,
				textPadding);
		confirmButton.setOnClickListener(this);
		titleBar.a(confirmButton);
	}

	/**
	 * 确认监听
	 */
	public void onClick(View v) {
		// Returns only when at least one label is chosen: the list goes into a Bundle as a
		// Serializable under "list", the Bundle goes under the "bundle" extra, and result code 1
		// is set before finish so the caller gets it in onActivityResult.
		if (selectedLabels.isEmpty()) {
			Toast.makeText(this, "您还没有选择任何标签", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("list", selectedLabels);
			intent.putExtra("bundle", bundle);
			setResult(1, intent);
			finish();
		}

	}
}
