/*
 * A parcelable folder entry holding the folder's display name and the image paths found in it.
 * ImageLoader.getImageFolders fills it, and writeToParcel writes the name first, then the path
 * list.
 */
package com.mivolix.palmcon.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FileTraversal implements Parcelable {

    public String folderName;
    public List<String> imagePaths = new ArrayList<String>();

    public static final Parcelable.Creator CREATOR = new FileTraversalCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(folderName);
        dest.writeList(imagePaths);
    }
}
