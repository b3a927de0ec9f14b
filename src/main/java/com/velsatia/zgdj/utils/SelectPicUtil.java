package com.velsatia.zgdj.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a picture with the camera or picks one from the gallery, optionally crops it, and keeps the
 * resulting file's path in filePath. Files go to the app's external pictures folder and are shared
 * with the camera and crop apps through the FileProvider at &lt;package&gt;.fileprovider.
 */
public class SelectPicUtil {

    public static final int GET_BY_CAMERA = 5101;
    public static final int GET_BY_ALBUM = 5102;
    public static final int CROP = 5103;

    /**
     * The file the last camera shot, crop or picked picture went to.
     */
    public static String filePath;

    public static void getByCamera(Activity activity, int requestCode) {
        File file = newImageFile(activity);
        filePath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFor(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void getByAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Handles the results of getByCamera(GET_BY_CAMERA) and getByAlbum(GET_BY_ALBUM) by starting a
     * crop at ratio ("16:9"), and that of the crop by returning the picture. Without a crop app the
     * picture is returned uncropped at once. Other results give null.
     */
    public static Bitmap onActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
                                          String ratio) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        try {
            if (requestCode == GET_BY_CAMERA) {
                return crop(activity, uriFor(activity, new File(filePath)), ratio);
            }
            if (requestCode == GET_BY_ALBUM && data != null && data.getData() != null) {
                File copy = newImageFile(activity);
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(copy);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                    out.close();
                }
                filePath = copy.getAbsolutePath();
                return crop(activity, uriFor(activity, copy), ratio);
            }
            if (requestCode == CROP) {
                return BitmapFactory.decodeFile(filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Bitmap crop(Activity activity, Uri source, String ratio) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (intent.setDataAndType(source, "image/*").resolveActivity(activity.getPackageManager()) == null) {
            return BitmapFactory.decodeFile(filePath);
        }
        String[] parts = ratio.split(":");
        File output = newImageFile(activity);
        filePath = output.getAbsolutePath();
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", Integer.parseInt(parts[0]));
        intent.putExtra("aspectY", Integer.parseInt(parts[1]));
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        Uri outputUri = uriFor(activity, output);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // the write grant reaches the output only through the clip data
        intent.setClipData(ClipData.newRawUri("", outputUri));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, CROP);
        return null;
    }

    private static File newImageFile(Context context) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            folder = new File(context.getFilesDir(), "pictures");
        }
        folder.mkdirs();
        return new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    private static Uri uriFor(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
