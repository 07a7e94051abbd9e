/*
 * Runs one photo request at a time for the host activity: takePhoto or selectPhoto starts an
 * outside activity, and the host passes its onActivityResult on to attachToActivityForResult,
 * which either starts the crop step or calls the listener. outputFile and outputUri are shared by
 * these steps. newOutput replaces them before each capture, crop or gallery copy, so at any moment
 * they describe the file of the step started last. An answer other than RESULT_OK ends the flow
 * without calling the listener.
 */
package com.torrotix.glasses.kuaigou.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera app or picks one from the gallery, has it cropped when asked, and
 * hands the resulting file to the listener. The files live in the cache folder "photos", shared
 * with the camera and crop apps through the app's FileProvider.
 */
public class LQRPhotoSelectUtils {
    /**
     * These codes are told apart in attachToActivityForResult, so the host activity must not use
     * these numbers for its own startActivityForResult calls.
     */
    private static final int REQ_TAKE_PHOTO = 10101;
    private static final int REQ_SELECT_PHOTO = 10102;
    private static final int REQ_ZOOM_PHOTO = 10103;

    private final Activity activity;
    private final PhotoSelectListener listener;
    private final boolean shouldCrop;
    /**
     * Only crop reads these; the three-argument constructor keeps a 1:1 ratio and 800 by 800
     * pixels.
     */
    private int aspectX = 1, aspectY = 1, outputX = 800, outputY = 800;
    private File outputFile;
    private Uri outputUri;

    public LQRPhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean shouldCrop) {
        this.activity = activity;
        this.listener = listener;
        this.shouldCrop = shouldCrop;
    }

    public LQRPhotoSelectUtils(Activity activity, PhotoSelectListener listener, int aspectX, int aspectY, int outputX, int outputY) {
        this(activity, listener, true);
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public void takePhoto() {
        // A fresh file and content URI come first so the camera writes into them, and the write
        // grant lets the camera app use a FileProvider URI.
        newOutput();
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQ_TAKE_PHOTO);
    }

    public void selectPhoto() {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQ_SELECT_PHOTO);
    }

    /** Hands on the camera, gallery or crop result; call it from the activity's onActivityResult. */
    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // With cropping, the camera's file becomes the crop source, and crop makes a new file for
        // the output.
        if (requestCode == REQ_TAKE_PHOTO && shouldCrop) {
            crop(outputUri);
        } else if (requestCode == REQ_SELECT_PHOTO && data != null && data.getData() != null) {
            if (shouldCrop) {
                crop(data.getData());
                return;
            }
            // Without cropping, the picked content is copied into a new cache file, so the
            // listener gets a file of this app rather than the gallery's URI.
            newOutput();
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(outputFile)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy stops here, and the listener is not called.
                return;
            }
            listener.onFinish(outputFile, outputUri);
        } else if (requestCode == REQ_TAKE_PHOTO || requestCode == REQ_ZOOM_PHOTO) {
            listener.onFinish(outputFile, outputUri);
        }
    }

    private void crop(Uri source) {
        newOutput();
        // The crop app reads source and writes to outputUri, hence both grants; return-data false
        // keeps the image out of the result intent.
        activity.startActivityForResult(new Intent("com.android.camera.action.CROP")
                .setDataAndType(source, "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", aspectX)
                .putExtra("aspectY", aspectY)
                .putExtra("outputX", outputX)
                .putExtra("outputY", outputY)
                .putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQ_ZOOM_PHOTO);
    }

    private void newOutput() {
        File dir = new File(activity.getCacheDir(), "photos");
        dir.mkdirs();
        outputFile = new File(dir, System.currentTimeMillis() + ".jpg");
        // The folder and this authority must match the app's FileProvider paths, or getUriForFile
        // throws IllegalArgumentException.
        outputUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", outputFile);
    }

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }
}
