/*
 * Parcelable creator that rebuilds a FileTraversal from a parcel holding a folder name followed by
 * a list of image paths. The reads must follow the order in which those fields were written.
 */
package com.mivolix.palmcon.utils;

import android.os.Parcel;
import android.os.Parcelable;

class FileTraversalCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public FileTraversal[] createArray(int size) {
        return null;
    }

    public FileTraversal readFromParcel(Parcel in) {
        FileTraversal filetraversal = new FileTraversal();
        filetraversal.folderName = in.readString();
        // Uses FileTraversal's class loader to resolve the list elements.
        filetraversal.imagePaths = in.readArrayList(FileTraversal.class
                .getClassLoader());
        return filetraversal;
    }
}
