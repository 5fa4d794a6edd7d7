/*
 * Profile editing screen. It shows the signed-in user's account, nickname, avatar, area, family
 * role and baby age, all read from shared preferences, and lets the user change them through
 * picker screens and the system image crop flow. onCreate adds a save button to the title bar,
 * then calls initViews, loadData and bindListeners. That order is needed because loadData writes
 * into the views initViews finds, and bindListeners uses those views and the save button.
 * onActivityResult takes results from the city, role and baby pickers and from the gallery, camera
 * and crop steps. A cropped avatar is shown and passed to a HeadImageSaveThread.
 */
package com.mivolix.palmcon.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.e.a_2;
import com.ab.util.AbSharedUtil;
import com.ab.view.titlebar.AbTitleBar;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.ApiClient;
import com.mivolix.palmcon.utils.DateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 个人资料页面
 */
public class PersonalDataActivity extends BaseActivity{

	private AbTitleBar titleBar;
	private TextView saveButton;
	private RelativeLayout stateLayout,identityLayout,cityLayout;
	private LinearLayout accountLayout, babyLayout;
	private int loginType;
	/**
	 * These picker request codes differ from 0, 1 and 2, which the avatar flow uses for gallery,
	 * camera and crop, so at most one case in onActivityResult acts on each result.
	 */
	public final static int REQUEST_CITY = 999;
	public final static int REQUEST_USER_TYPE = 1000;
	public final static int REQUEST_BABY = 1001;
	/**
	 * These fields are package-private, so other classes in this package can reach them.
	 */
	ImageView avatarView;
	EditText nickEdit;
	TextView areaText;
	TextView userTypeText;
	private TextView accountText;
	private TextView stateText;
	ApiClient profileHelper;
	Bitmap avatarBitmap;

	String avatarUrl;
	private String account;
	String alias;
	private String province;
	private String district;
	private String city;
	private int userLoginType;
	long birthday;
	int uid;
	/**
	 * Index 0 is the "please choose" prompt and indexes 1 to 7 are family roles. The saved
	 * "user_userType" value is an index into this array.
	 */
	private String[] userTypes = new String[] { "请选择", "爸爸", "妈妈", "爷爷", "奶奶",
			"外公", "外婆", "其他" };
	a_2 imageLoader;
	@SuppressLint("HandlerLeak")
	Handler avatarHandler = new AvatarUploadHandler(this);
	/**
	 * Stays at -1 until loadData reads the saved value.
	 */
	int userType = -1;
	boolean inputOpen = false;
	private String selectedCity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_personaldata);
		loginType = AbSharedUtil.getInt(this, "loginType");
		setTitleText("修改资料");
		titleBar = getTitleBar();
		titleBar.c();
		saveButton = new TextView(this);
		saveButton.setText("保存");
		saveButton.setTextColor(getResources().getColor(R.color.blue));
		int padding = (int) getResources().getDimension(
				R.dimen.common_margin_padding_12dp);
		saveButton.setPadding(padding, padding, padding, padding);
		titleBar.a(saveButton);
		initViews();
		loadData();
		bindListeners();
	}

	private void initViews() {
		babyLayout = (LinearLayout) findViewById(R.id.ll_baby_show);
		stateLayout = (RelativeLayout) findViewById(R.id.rl_pd_stateId);
		identityLayout = (RelativeLayout) findViewById(R.id.rl_pd_identityId);
		cityLayout = (RelativeLayout) findViewById(R.id.rl_pd_cityId);
        avatarView = (ImageView)findViewById(R.id.iv_pd_iconId);
        accountText = (TextView)findViewById(R.id.tv_pd_accountId);
        nickEdit = (EditText)findViewById(R.id.et_nick);
        nickEdit.setOnClickListener(new InputToggleClickListener(this));
        areaText = (TextView)findViewById(R.id.tv_pd_areaId);
        userTypeText = (TextView)findViewById(R.id.tv_pd_usertypeId);
        stateText = (TextView)findViewById(R.id.tv_pd_stateId);
        accountLayout = (LinearLayout)findViewById(R.id.ll_accountId);
        findViewById(R.id.v_accountId);
        // Login type 2 hides the account row. INVISIBLE keeps the row's space in the layout.
        if (loginType == 2) {
        	accountLayout.setVisibility(View.INVISIBLE);
		}
        findViewById(R.id.ll_root).setOnClickListener(new CloseInputClickListener(this));
	}
	
	public void closeInput(View v){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘
    }
    public void switchInput(View v) {
    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggles the keyboard, so the same call opens or hides it depending on its current state.
		// The view argument is not used.
		imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
	}
    public void openInput(View v){
    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
		// Ignores its argument and always targets the nickname field.
		imm.showSoftInput(findViewById(R.id.et_nick), InputMethodManager.SHOW_IMPLICIT); // 显示键盘
	}

	final void loadData() {
		profileHelper = new ApiClient(this);
		imageLoader = new a_2(this);
		// Every profile value is read from shared preferences under "user_" and "baby_" keys.
		uid = AbSharedUtil.getInt(this, "user_uid");
		avatarUrl = AbSharedUtil.getString(this, "user_userIcon");
		account = AbSharedUtil.getString(this, "user_account");
		alias = AbSharedUtil.getString(this, "user_alias");
		userType = AbSharedUtil.getInt(this, "user_userType");
		birthday = AbSharedUtil.getLong(this, "baby_birthday");
		city = AbSharedUtil.getString(this, "user_city");
		province = AbSharedUtil.getString(this, "user_province");
		district = AbSharedUtil.getString(this, "user_district");
		userLoginType = AbSharedUtil.getInt(this, "userLoginType");
		// The baby section is made visible only for login type 5. Otherwise it keeps the
		// visibility the layout gives it.
		if (userLoginType == 5) {
			babyLayout.setVisibility(View.VISIBLE);
		}
		accountText.setText(account);
		nickEdit.setText(alias);
		// A negative saved role such as -1 is clamped to 0, the prompt entry, so the array lookup
		// stays in range.
		if (userType<0) {
        	userType = 0;
		}
		userTypeText.setText(userTypes[userType]);
		if (!TextUtils.isEmpty(avatarUrl)) {
			imageLoader.a(avatarView, avatarUrl);
        } else {
        	avatarView.setImageResource(R.drawable.ic_touxiang_default);
		}
        
        boolean areaEmpty = TextUtils.isEmpty(province);
        // The three parts are joined with two spaces and trimmed. A province and city with an
        // empty district give "province  city". When all three are empty the result is blank, and
        // the prompt is shown instead.
        String areaResult = province + "  " + city + "  " + district + "  ";  
        if (TextUtils.isEmpty(areaResult.trim())) {
        	areaText.setText("请选择");
		}else {
			areaText.setText(areaResult.trim());
		}
		// A negative birthday means none is set. Otherwise DateUtils turns the seconds into an age
		// text, and if that throws, the field is left empty.
		if (birthday < 0) {
			stateText.setText("请选择");
		} else {
			try {
				stateText.setText("宝宝 " + DateUtils.getAgeFromSeconds(birthday));
			} catch (Exception e) {
				stateText.setText("");
			}
		}
	}
	
	private void bindListeners() {
		saveButton.setOnClickListener(new ProfileSaveClickListener(this));
		avatarView.setOnClickListener(new PhotoPickerClickListener(this));
		identityLayout.setOnClickListener(new UserTypeClickListener(this));
		stateLayout.setOnClickListener(new BabyInfoClickListener(this));
		cityLayout.setOnClickListener(new CityPickClickListener(this));
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
		super.onActivityResult(requestCode, resultCode, resultData);
		switch (requestCode) {
		case REQUEST_CITY:
			if (resultCode == RESULT_OK) {
				// The returned city replaces the whole area text and is also kept in selectedCity.
				selectedCity = resultData.getStringExtra("user_city");
				areaText.setText(selectedCity);
			}
			break;
		case REQUEST_USER_TYPE:
			if (resultCode == RESULT_OK) {
				// This local variable shadows the field, so only the label changes and the
				// userType field keeps the value from loadData.
				int userType = resultData.getIntExtra("user_userType", 0);
				userTypeText.setText(userTypes[userType]);
			}
			break;
		case REQUEST_BABY:
			if (resultCode == RESULT_OK) {
				String birth = resultData.getStringExtra("baby_birthday");
				String age = resultData.getStringExtra("baby_des");
				// The birthday comes back as a date string and is stored as seconds. The age text
				// is shown as the picker sent it.
				birthday = DateUtils.dateStringToSeconds(birth);
				stateText.setText(age);
			}
		default:
			break;
		}
		// The avatar steps run for any result that was not cancelled: gallery (0) and camera (1)
		// both lead into startCrop, whose result returns as request code 2.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 0:// 调用Gallery返回的
				Uri galleryUri = resultData.getData();
				startCrop(galleryUri);
				break;
			case 1:// 照相机程序返回的,再次调用图片剪辑程序去修剪图片
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					// The camera output is expected at faceImage.jpg in the external storage root,
					// and only when storage is mounted.
					String fileName = "faceImage.jpg";
					File f = new File(Environment.getExternalStorageDirectory(),
							fileName);
					startCrop(Uri.fromFile(f));
				}
				break;
			case 2:
				if (resultData != null) {
					// The crop result is handled only when an Intent actually came back.
					handleCropResult(resultData);
				}
				break;
			}
		}
	}
	
	public void startCrop(Uri uri) {
        // Asks for a square crop scaled to 320 by 320. Because return-data is set, the bitmap
        // itself comes back in the extras under "data", which handleCropResult reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }
	
	private void handleCropResult(Intent result) {
		Bundle extras = result.getExtras();
	    if (extras != null) {
	        // The cropped bitmap is kept in avatarBitmap before the save thread is started with
	        // this activity.
	        avatarBitmap = extras.getParcelable("data");
			final Drawable drawable = new BitmapDrawable(getResources(), avatarBitmap);
	        avatarView.setImageDrawable(drawable);

	        new HeadImageSaveThread(this).start();
	    }
	}
	
	
	
	public static void saveBitmap(String bitName,final Bitmap mBitmap) { 
	    // bitName is treated as a directory and created with its parents if missing. The image
	    // always goes to yass.jpg inside it at JPEG quality 100, replacing any earlier file.
	    File f = new File(bitName); 
	    if (!f.exists()) {
			f.mkdirs();
		}
	    f = new File(bitName, "yass.jpg"); 
	    OutputStream fOut = null; 
	    try { 
	        fOut = new FileOutputStream(f); 
	        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut); 
	        fOut.flush(); 
	    } catch (Exception e) { 
	        // 保存失败时忽略
	    } finally { 
	        // The stream is closed in finally even after a failed write. A failure while closing
	        // is only printed.
	        if (fOut != null) { 
	            try { 
	                fOut.close(); 
	            } catch (IOException e) { 
	                e.printStackTrace(); 
	            } 
	        } 
	    } 
	}
	private void loadLocalAvatar() {
        try {
        	// Goes on only when the "filepath" preference is set. The file it then reads is always
        	// headImg/yass.jpg under the app's files directory.
        	String str = AbSharedUtil.getString(getApplication(), "filepath");
        	if (str != null) {
        		String imageFilePath = getFilesDir().getAbsolutePath() +
        				File.separator + "headImg" +
        				File.separator + "yass" +
        				".jpg";
    			File imageFile = new File(imageFilePath);
    			// A missing or non-regular file leaves the current avatar unchanged. Any exception
    			// in this method is swallowed.
    			if (imageFile.exists() && imageFile.isFile()) {
    				final Drawable drawable = Drawable.createFromPath(imageFile.getPath());
    				avatarView.setImageDrawable(drawable);
    			} 
    		}
		} catch (Exception e) {
		}
	}



	/**
	 * Reverse of the userTypes lookup: "妈妈" returns 2, and an unknown or null label returns -1.
	 */
	public int indexOfUserType(String userType) {
		for (int i = 0; i < userTypes.length; i++) {
			if (userTypes[i].equals(userType)) {
				return i;
			}
		}
		return -1;
	}
}
