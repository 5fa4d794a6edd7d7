/*
 * Turns image files or bitmaps into uppercase hexadecimal strings, two characters per byte, so
 * they can be sent as text. fileToHex encodes the raw file bytes unchanged. compressFileToHex
 * first decodes the file downsampled through decodeSampledBitmap and calculateInSampleSize, then
 * JPEG-encodes it at quality 40 before hex encoding it. The class also finds the album folder
 * under the shared Pictures directory and creates it when needed.
 */
package com.mivolix.palmcon.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.ab.util.AbFileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class PictureEncoder {

	/**
	 * 读取图片文件并转成hex串
	 * @param filePath 图片路径
	 */
	public static String fileToHex(String filePath) {
        byte[] data = AbFileUtil.getByteArrayFromSD(filePath);  
        // Returns null when the file bytes could not be read.
        return data != null ? bytesToHex(data) : null;
	}
	
	private static String bytesToHex(byte[] bytes) {
        final char[] hexArray = new char[]{'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking with 0xFF turns the signed byte into the range 0-255. The high nibble then
            // the low nibble select characters, so byte -1 (0xFF) becomes "FF" and 10 becomes
            // "0A".
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * 将图片文件缩放并以JPEG质量40压缩后转成hex串
     */
    public static String compressFileToHex(String filePath) {
        Bitmap bitmap = PictureEncoder.decodeSampledBitmap(filePath);
        // decodeFile gives null for a file it cannot decode, such as a missing or non-image file,
        // and then the result is null.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
        byte[] data = stream.toByteArray();

        return data != null ? bytesToHex(data) : null;
    }


    /**
     * 将图片以JPEG质量40压缩后转成hex字符串
     *
     * @return hex串，bitmap为null时返回null
     */
    public static String bitmapToHex(Bitmap bitmap) {
        String hex = null;
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
            byte[] data = stream.toByteArray();
            hex = data != null ? bytesToHex(data) : null;
        }
        return hex;
    }

    public static Bitmap decodeSampledBitmap(String filePath) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight and allocates no pixels. The second
        // decode below uses the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 480, 800);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Stays at 1, which means no downsampling, when both dimensions are within the requested
        // size.
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // Example: a 1920x1080 image against 480x800 gives heightRatio round(1080/800)=1 and
            // widthRatio round(1920/480)=4, so the sample size is 1.
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    public static File getPictureDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), getAlbumDirName());
        // The folder is created on the first call; later calls find it and return it directly.
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        return dir;
    }

    public static String getAlbumDirName() {
        return "sheguantong";
    }

}
