/*
 * Lets the user pick a picture for a new post: grid cell 0 opens the camera, and every other cell
 * is a device image. A bucket popup can swap the images shown, and onResume reloads the full list.
 * A camera photo, a grid image or a gallery image cropped to 64x64 all end the same way:
 * PublishActivity starts with TYPE 2, the file path and its pixel size, and this activity
 * finishes. cameraPath links the camera launch to its result and is kept across recreation through
 * the saved state.
 */
package com.mivolix.palmcon.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.PictureEncoder;
import com.mivolix.palmcon.adapter.ImageAdapter;
import com.mivolix.palmcon.album.BucketPopup;
import com.mivolix.palmcon.album.ImageFetcher;
import com.mivolix.palmcon.album.ImageItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImageGridActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener,
		BucketPopup.BucketSelectListener {
	public final String TAG = getClass().getSimpleName();

	public static final String IMAGE_MAP = "image_map";

	private GridView gridView;

	ImageAdapter adapter;

	/**
	 * Static, so it outlives this activity; it is decoded again from the resource on each
	 * onCreate.
	 */
	public static Bitmap defaultBitmap;

	private ImageFetcher imageFetcher;

	/**
	 * Images behind the grid, offset by one: grid position p shows images.get(p - 1) because
	 * position 0 is the camera cell.
	 */
	private List<ImageItem> images = new ArrayList<ImageItem>();

	private Button bucketButton;

	private BucketPopup bucketPopup;

	private int screenWidth;

	private int screenHeight;

	private RelativeLayout footer;

	private ImageView spaceView;

	/**
	 * Shared with both BucketPopup and ImageAdapter.
	 */
	Handler handler = new ImageGridHandler(this);

	/**
	 * @see android.app.Activity#onCreate(Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.img_grid_activity);

		defaultBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.default_photo);
		// If the activity was recreated while the camera app was open, cameraPath comes back from
		// the saved state; without it the REQUEST_CAMERA branch would decode a null path.
		if (savedInstanceState != null) {
			cameraPath = savedInstanceState.getString("cameraPath");
		}
		initViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("cameraPath", cameraPath);
	}
	

	private void initViews() {
		imageFetcher = ImageFetcher.getInstance();
		imageFetcher.init(this);
		bucketButton = (Button) findViewById(R.id.sel_bucket);
		spaceView = (ImageView) findViewById(R.id.space);
		gridView = (GridView) findViewById(R.id.image_grid);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		footer = (RelativeLayout) findViewById(R.id.layout_footer);
		// The popup is full screen width and 0.618 of the height; on a 1920 px tall screen that is
		// (int) 1186.56 = 1186 px.
		bucketPopup = new BucketPopup(this, footer
				, imageFetcher.getBucketList(true), handler,
				screenWidth, (int) (screenHeight * 0.618));
		bucketPopup.setBucketSelectListener(this);

		spaceView.setOnClickListener(this);
		bucketButton.setOnClickListener(this);
		footer.setOnClickListener(this);
	}

	public static final int REQUEST_CAMERA = 1;
	public static final int REQUEST_GALLERY = 2;
	public static final int REQUEST_CROP = 3;
	public static final String IMAGE_TYPE = "image/*";

	public static final int CAMERA_POSITION = 0;

	private static final int DEFAULT_POSITION = 0;

	private String cropPath;

	private String cameraPath;

	@SuppressLint("SimpleDateFormat")
	private File createImageFile() throws IOException {
		// The name carries the time to the second, so two captures in the same second get the same
		// file name.
		String imageFileName = "sheqing_"
				+ new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
				+ ".jpg";
		File image = new File(PictureEncoder.getPictureDir(), imageFileName);
		// The camera result carries no path, so it is kept here (and in the saved state) for the
		// REQUEST_CAMERA branch of onActivityResult.
		cameraPath = image.getAbsolutePath();
		return image;
	}

	@Override
	public void onItemClick(android.widget.AdapterView<?> parent, View view,
			int position, long id) {
		if (position == CAMERA_POSITION) { // 如果是照相
			Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			try {
				it.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(createImageFile()));
				startActivityForResult(it, REQUEST_CAMERA);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			// Subtract one for the camera cell, e.g. position 3 reads images.get(2).
			String path = images.get(position-1).imagePath;
			
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// inJustDecodeBounds reads only the image header, so outWidth and outHeight are filled
			// without loading the pixels; they are sent under the keys "wight" and "height".
			opts.inJustDecodeBounds = true;	
			opts.inSampleSize = 1;
			BitmapFactory.decodeFile(path, opts);
			
			Intent intent = new Intent(this, PublishActivity.class);
			intent.putExtra("TYPE", 2);
			intent.putExtra("PATH", path);
			intent.putExtra("wight", opts.outWidth);
			intent.putExtra("height", opts.outHeight);
			startActivity(intent);
			finish();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// A cancelled camera, gallery or crop screen returns here, so no PublishActivity is
		// started.
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}
		
		// The capture was written to the file chosen in createImageFile, so the path comes from
		// cameraPath rather than from data.
		if (requestCode == REQUEST_CAMERA) {
			String path = cameraPath;
			
			BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;     
            opts.inSampleSize = 1;
            BitmapFactory.decodeFile(path, opts);
            
            Intent intent = new Intent(this, PublishActivity.class);
            intent.putExtra("TYPE", 2);
            intent.putExtra("PATH", path);
            intent.putExtra("wight", opts.outWidth);
            intent.putExtra("height", opts.outHeight);
            startActivity(intent);
            finish();
			
		}
		
		// The gallery and crop results both need data: a gallery Uri goes on to cropImage, whose
		// result comes back as REQUEST_CROP.
		if (data != null) {
			if (requestCode == REQUEST_GALLERY) {
				cropImage(data.getData());
			}

			if (requestCode == REQUEST_CROP) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap photo = extras.getParcelable("data");
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// The cropped bitmap is saved as JPEG at quality 40 to one fixed temp.jpg
					// under external storage, which is overwritten on each crop.
					photo.compress(Bitmap.CompressFormat.JPEG, 40, baos);
					cropPath = Environment.getExternalStorageDirectory()
							+ "/temp.jpg";
					try {
						FileOutputStream out = new FileOutputStream(cropPath);
						out.write(baos.toByteArray());
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true; 
                    opts.inSampleSize = 1;
                    BitmapFactory.decodeFile(cropPath, opts);
                    
                    Intent intent = new Intent(this, PublishActivity.class);
                    intent.putExtra("TYPE", 2);
                    intent.putExtra("PATH", cropPath);
                    intent.putExtra("wight", opts.outWidth);
                    intent.putExtra("height", opts.outHeight);
                    startActivity(intent);
                    finish();
					finish();
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Asks the system crop screen for a 1:1 crop scaled to 64x64. Because return-data is true, the
	 * bitmap comes back in the "data" extra that the REQUEST_CROP branch reads.
	 */
	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, IMAGE_TYPE);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 64);
		intent.putExtra("outputY", 64);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUEST_CROP);
	}

	/**
	 * Returns the MediaStore DATA column of the first row. A missing column throws from
	 * getColumnIndexOrThrow, and an empty cursor fails at getString.
	 */
	public String getRealPathFromUri(Uri contentUri) {
		String res = null;
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(proj[0]);
		cursor.moveToFirst();
		res = cursor.getString(column_index);

		return res;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// The footer and the bucket button both open the popup, while the space view closes the
		// screen.
		case R.id.layout_footer:
		case R.id.sel_bucket:
			bucketPopup.show();
			break;
		case R.id.space:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so any bucket choice is replaced by the full list.
		// A new adapter is made each time, so the click and select listeners are set again.
		images.clear();
		images.addAll(imageFetcher.getImageItemList(true));
		adapter = new ImageAdapter(this, images,handler);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		adapter.setImageSelectListener(new ImageSelectListener(this));
	}

	@Override
	public void onBucketSelected(List<ImageItem> bucketImages) {
		// Swaps the contents in place and refreshes the existing adapter instead of creating a new
		// one.
		images.clear();
		images.addAll(bucketImages);
		adapter.notifyDataSetChanged();
	}

}
