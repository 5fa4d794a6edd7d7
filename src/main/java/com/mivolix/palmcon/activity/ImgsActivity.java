/*
 * Picks images from one folder, passed as a FileTraversal extra, showing them in a grid and the
 * chosen ones as thumbnails in a row with a count. The grid adapter gets an ImgsChoiceListener,
 * and createSelectedImage builds the removable thumbnail for a selected path. Tapping a thumbnail
 * unchecks its grid box and removes it from the row, from selectedViews and from selectedPaths.
 * Done broadcasts the chosen paths; done and back both close the screen.
 */
package com.mivolix.palmcon.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.adapter.ImageGridAdapter;
import com.mivolix.palmcon.utils.FileTraversal;
import com.mivolix.palmcon.utils.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

public class ImgsActivity extends Activity implements View.OnClickListener {

    ImageGridAdapter imageAdapter;
    /**
     * Chosen paths in the order they were added; the done button broadcasts this list.
     */
    ArrayList<String> selectedPaths = new ArrayList<String>();
    /**
     * Thumbnails keyed by grid position, so a selection can be found from the cell it came from.
     */
    HashMap<Integer, ImageView> selectedViews = new HashMap<Integer, ImageView>();
    LinearLayout selectedContainer;
    TextView selectedCountView;
    int maxSelect;
    private ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_imgs_pick);
        FileTraversal folder = getIntent().getParcelableExtra("data");
        // -1 when the intent has no maxpic extra.
        maxSelect = getIntent().getIntExtra("maxpic", -1);
        imageLoader = new ImageLoader(this);
        ((TextView) findViewById(R.id.imgs_title)).setText(folder.folderName);
        selectedContainer = (LinearLayout) findViewById(R.id.imgs_selected);
        selectedCountView = (TextView) findViewById(R.id.imgs_count);
        imageAdapter = new ImageGridAdapter(this, folder.imagePaths, new ImgsChoiceListener(this));
        ((GridView) findViewById(R.id.imgs_grid)).setAdapter(imageAdapter);
        findViewById(R.id.imgs_back).setOnClickListener(this);
        findViewById(R.id.imgs_done).setOnClickListener(this);
    }

    ImageView createSelectedImage(final String path, final int position, final CheckBox checkBox) throws FileNotFoundException {
        // No thumbnail is made for a path missing on disk; the caller must handle the exception.
        if (!new File(path).exists()) {
            throw new FileNotFoundException(path);
        }
        // Converts 60 density-independent pixels to pixels: density 2.0 gives 120, density 1.5
        // gives 90.
        int size = (int) (60 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = 4;
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLoader.display(imageView, new ImgsImageLoaderListener(this), path);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkBox.setChecked(false);
                selectedContainer.removeView(v);
                // Removes by the boxed position key; selectedPaths.remove(path) then drops the
                // first equal string.
                selectedViews.remove(position);
                selectedPaths.remove(path);
                // The count is read from the row after removal, so three thumbnails minus this one
                // shows 2.
                selectedCountView.setText("已选择(" + selectedContainer.getChildCount() + ")张");
            }
        });
        return imageView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgs_done) {
            // Receivers of the "com.files" action get the selected paths under "files", possibly
            // an empty list. Back skips the broadcast, but both buttons finish.
            sendBroadcast(new Intent("com.files").putStringArrayListExtra("files", selectedPaths));
        }
        finish();
    }
}
