/*
 * Holds the file path of one media-store image, as created by ImageFetcher.
 */
package com.mivolix.palmcon.album;

public class ImageItem {
    public String imagePath;

    public ImageItem(String imagePath) {
        this.imagePath = imagePath;
    }
}
