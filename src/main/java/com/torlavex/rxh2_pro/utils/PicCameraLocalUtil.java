/*
 * Handles image input for the app: starting the camera or the gallery, turning a returned Uri into
 * a file path, shrinking a picture to a JPEG, decoding Base64 images, and saving bitmaps for
 * sharing. The capture and pick methods only start an activity for a result; the caller gets the
 * outcome in onActivityResult. For the camera, the caller reads the File this method returned; for
 * the gallery, it passes the result Uri to getPicByUri. A path obtained this way is typically
 * passed to revitionImageSize before upload, which decodes at a power-of-two sample size to keep
 * memory use low.
 */
package com.torlavex.rxh2_pro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照, 相册选图与图片文件处理
 */
public class PicCameraLocalUtil {

    /** 相册选图的 requestCode */
    private static final int REQUEST_LOCAL = 200;
    /** 拍照的 requestCode */
    private static final int REQUEST_CAMERA = 400;
    /** 压缩后图片的最长边 */
    private static final int MAX_SIDE = 1280;

    /**
     * 打开相机拍照, 照片写入新建的文件并返回该文件; 上一次拍照的临时文件 oldFile 会被删除
     */
    public static File selectPicFromCamera(Activity activity, File oldFile) {
        // The caller must keep the returned File and pass it back on the next capture, so that an
        // abandoned or earlier capture is removed rather than left in app storage.
        if (oldFile != null && oldFile.exists()) {
            oldFile.delete();
        }
        // The timestamp in the name gives each capture a new file in the app-specific external
        // pictures directory.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        // The file stays empty until the camera activity finishes successfully; read it only after
        // a successful result.
        return file;
    }

    /**
     * 打开相册选图, 结果的 Intent.getData() 为图片 Uri
     */
    public static void selectPicFromLocal(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_LOCAL);
    }

    /**
     * 相册返回的 Uri 对应的文件路径
     */
    public static String getPicByUri(Context context, Uri uri) {
        // A file: Uri already carries the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // A content Uri is resolved through the MediaStore DATA column. The result is null when no
        // cursor comes back or the cursor has no rows.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 把图片缩到最长边不超过 1280 像素, 以 JPEG 存到缓存目录的新文件并返回
     */
    public static File revitionImageSize(String path, Context context) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Doubles the sample size until the longest side fits MAX_SIDE. For a 4000x3000 photo,
        // 4000/1 and 4000/2 exceed 1280 but 4000/4 = 1000 does not, so sample is 4 and the decoded
        // bitmap is about 1000x750.
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // For a missing or unreadable file, the bounds are -1, the loop leaves sample at 1, the
        // decode returns null, and this exception is thrown.
        if (bitmap == null) {
            throw new IOException("无法读取图片 " + path);
        }
        // nanoTime keeps names distinct even when two calls happen within the same millisecond.
        // Files in the cache directory can be removed by the system.
        File file = new File(context.getCacheDir(), "revision_" + System.nanoTime() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality 80 trades some detail for a smaller upload. The stream is closed in finally
            // even when compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * Base64 字符串转图片
     */
    public static Bitmap stringtoBitmap(String base64) {
        // Invalid Base64 makes decode throw IllegalArgumentException. Bytes that are not an image
        // make decodeByteArray return null.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 图片以 JPEG 存到外部图片目录, 供分享读取
     */
    public static File saveBitmap(Context context, Bitmap bitmap) {
        // Each call writes a new timestamped file; older share files are not removed here.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // Write failures are only logged. The File is still returned and may be missing or
            // incomplete.
            e.printStackTrace();
        }
        return file;
    }
}
