/*
 * Lets the user fill in and submit a pick-up application with a photo. bindViews fills the date
 * field with the current time and the name field with the stored alias. The listeners for the
 * photo, the date field and the submit button each receive this activity. A photo comes from the
 * gallery or the camera and then goes through the system crop activity; onActivityResult routes
 * each step by request code. The cropped bitmap is shown, kept in avatarBitmap and passed on by
 * starting ApplySubmitAvatarThread, and saveAvatar writes a bitmap as a JPEG into a given folder.
 */
package com.mivolix.palmcon.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.ApiClient;
import com.mivolix.palmcon.api.RequestSender;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ApplySubmitActivity extends BaseActivity {

    public static final String IMAGE_TYPE = "image/*";
    public static final int REQUEST_PICK_IMAGE = 0;
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_CROP = 2;
    private TextView submitButton;
    private ImageView avatarImage;
    private EditText parentNameEdit;
    EditText dateEdit;
    EditText commentEdit;
    String defaultDate = "2015年8月23日 17:44";
    RequestSender applyApi;
    int userUid;
    ApiClient uploadApi;
    SimpleDateFormat dateFormat;
    String imagePath = null;
    private Animation inAnimation, outAnimation;
    Bitmap avatarBitmap;
    int selectedYearIndex = -1;
    int selectedMonthIndex = -1;
    int selectedDayIndex = -1;
    String pendingTime = null;
    String pendingComment = null;
    boolean submitting = false;
    /**
     * Created while the activity is constructed on the main thread, so it handles its messages on
     * that thread.
     */
    Handler handler = new ApplySubmitHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_applysubmit);
        setBarTitle("设置申请");
        initServices();
        bindViews();
        bindListeners();
    }

    private void initServices() {
        uploadApi = new ApiClient(this);
        applyApi = new RequestSender(this);
        userUid = AbSharedUtil.getInt(this, "user_uid");
    }

    private void bindViews() {
        submitButton = (TextView) this.findViewById(R.id.tv_submit);
        avatarImage = (ImageView) findViewById(R.id.iv_touxiang3);
        parentNameEdit = (EditText) findViewById(R.id.et_jiazhang);
        dateEdit = (EditText) findViewById(R.id.et_data);
        commentEdit = (EditText) findViewById(R.id.et_comment);
        // The pattern puts two spaces between the date part and the time part, and it formats with
        // the default locale.
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        Date date = new Date(System.currentTimeMillis());

        dateEdit.setText(dateFormat.format(date));
        parentNameEdit.setText(AbSharedUtil.getString(this, "user_alias"));
    }

    private void bindListeners() {
        // 头像点击事件监听

        avatarImage.setOnClickListener(new ApplySubmitPhotoDialogClickListener(

                this));

        //点击监听事件
        dateEdit.setOnClickListener(new ApplySubmitDateClickListener(this));
        submitButton.setOnClickListener(new ApplySubmitClickListener(this));
    }


    // 拍照回来后的处理
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 用户没有选择取消时进入
        if (resultCode == Activity.RESULT_OK) {
            // A gallery pick goes straight to cropping with the returned Uri.
            if (requestCode == REQUEST_PICK_IMAGE)
                cropImage(data.getData());// 调用剪切功能
            // A camera result is read from faceImage.jpg in the external storage root, so the
            // camera must have written the photo there; when storage is not mounted the photo is
            // ignored.
            if (requestCode == REQUEST_CAMERA
                    && Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File file = new File(Environment.getExternalStorageDirectory(),
                        "faceImage.jpg");
                cropImage(Uri.fromFile(file));// 调用剪切功能
            }
            // The crop result carries the bitmap itself in the "data" extra, because cropImage
            // asks for return-data.
            if (requestCode == REQUEST_CROP) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap photo = extras.getParcelable("data");
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, 75, baos);
                    avatarImage.setImageBitmap(photo);
                    setCroppedAvatar(extras);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the system crop action with a 1:1 aspect ratio and a 250×250 output. return-data
     * makes the cropped image come back as a bitmap in the extras, which onActivityResult handles
     * under REQUEST_CROP.
     */
    public void cropImage(Uri uri) {// 传递uri数据
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_TYPE);
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    // 保存拍照头像
    private void setCroppedAvatar(Bundle extras) {
        // avatarBitmap is set and shown before ApplySubmitAvatarThread starts; the thread receives
        // only this activity.
        if (extras != null) {
            this.avatarBitmap = extras.getParcelable("data");
            BitmapDrawable drawable = new BitmapDrawable(getResources(), this.avatarBitmap);
            avatarImage.setImageDrawable(drawable);
            new ApplySubmitAvatarThread(this).start();
        }
    }

    // 指定位置保存头像
    public void saveAvatar(String dir, Bitmap bitmap) {
        // Creates the folder and any missing parents first; the file is always named yass.jpg, so
        // each save replaces the previous one.
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        File myCaptureFile = new File(dir, "yass.jpg");
        OutputStream outs = null;
        try {
            outs = new FileOutputStream(myCaptureFile);
            // Quality 100 keeps the most detail; the stream is flushed after writing and closed in
            // finally whether or not writing succeeded.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outs);
            outs.flush();
        } catch (Exception e) {
        } finally {
            if (outs != null) {
                try {
                    outs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
