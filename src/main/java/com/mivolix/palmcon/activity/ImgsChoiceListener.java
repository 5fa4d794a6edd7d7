/*
 * Toggles an image's selection in ImgsActivity's grid. Three pieces of owner state change
 * together: selectedPaths holds the chosen file paths, selectedViews maps grid positions to
 * thumbnails, and selectedContainer shows those thumbnails, with its child count driving the
 * label.
 */
package com.mivolix.palmcon.activity;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.mivolix.palmcon.adapter.ImageGridAdapter;

import java.io.FileNotFoundException;

class ImgsChoiceListener
        implements ImageGridAdapter.ItemClickListener {
    final ImgsActivity owner;

    ImgsChoiceListener(ImgsActivity owner) {
        this.owner = owner;
    }

    public void onItemClick(View view, int position, CheckBox checkBox) {
        // size is read before any change, so the limit check sees the count from before this tap.
        int size = owner.selectedPaths.size();
        String imagePath = (String) owner.imageAdapter.getItem(position);
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
            // The thumbnail is found by grid position. Its map entry is left in place and is
            // overwritten if the same position is picked again.
            owner.selectedContainer.removeView(owner.selectedViews
                    .get(position));
            owner.selectedPaths.remove(imagePath);
            // The label counts the thumbnails in the container, not the entries in selectedPaths.
            owner.selectedCountView.setText("已选择("
                    + owner.selectedContainer.getChildCount() + ")张");
        } else {
            try {
                // With maxSelect 9 and nine images already chosen, a tenth tap shows the limit
                // toast and leaves the box unchecked.
                if (size >= owner.maxSelect) {
                    Toast.makeText(owner, "最多可选择" + owner.maxSelect + "张图片", Toast.LENGTH_SHORT).show();
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                    Log.i("img", "img choise position->" + position);
                    ImageView imageView = owner.createSelectedImage(imagePath,
                            position, checkBox);
                    // Only a non-null thumbnail is recorded, and then in all three structures.
                    if (imageView != null) {
                        owner.selectedViews.put(position, imageView);
                        owner.selectedPaths.add(imagePath);
                        owner.selectedContainer.addView(imageView);
                        owner.selectedCountView.setText("已选择("
                                + owner.selectedContainer.getChildCount() + ")张");
                    }
                    return;
                }
            } catch (FileNotFoundException e) {
                // If the image file cannot be opened, the box is unchecked again and nothing is
                // recorded.
                checkBox.setChecked(false);
                e.printStackTrace();
            }
        }
        return;
    }
}
