/*
 * Handles the user's choice of image source: index 0 opens the camera and index 1 opens a gallery,
 * each started for a result on the hosting activity. For the camera it first requests a
 * permission, then stores the target file path in the shared app initializer so the result handler
 * can find the captured image. For the gallery, maxCount decides between the in-app multi-image
 * picker and the system single-image picker. Any other index does nothing.
 */
package com.kt.o100c.web.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.kt.app.common.APPlication;
import com.kt.app.common.IntCallback;
import com.kt.app.common.PermissionHelper;
import com.kt.app.detail.talk.TalkImagePickerActivity;
import com.kt.o100c.util.log.AppLog;

import java.io.File;

class ImageSourceListener implements IntCallback {

    final WebUrlOverrider owner;
    final Context context;
    /**
     * Largest number of images the user may pick. Above 1 the in-app picker is used; 1 or less
     * uses the system picker.
     */
    final int maxCount;

    ImageSourceListener(WebUrlOverrider owner, Context context, int maxCount) {
        this.owner = owner;
        this.context = context;
        this.maxCount = maxCount;
    }

    @Override
    public void onSelected(int which) {

        AppLog.logInfo("WEBOverrideUrl", "onSelected : " + which);
        switch(which) {
            case 0:	// 카메라
                // If the request returns false, the method stops before any path is stored or the
                // camera starts.
                boolean permit = new PermissionHelper(context).requestPermission(
                        3, true); // storage permission
                if(!permit) {
                    AppLog.logWarn("WEBOverrideUrl", "Storage permission is not granted");
                    return;
                }

                APPlication.getInstance().getAppInitializer().setUploadImgPath(null);
                // The millisecond timestamp gives each capture a different file name in the
                // external storage root.
                String filpath = "/tmp_" + String.valueOf(System.currentTimeMillis())
                        + ".jpg";
                File file = new File(Environment.getExternalStorageDirectory(), filpath);
                Uri outputFileUri = Uri.fromFile(file);

                // context must be an Activity, since every launch casts it. The request codes
                // 1003, 1002 and 1 tell the three launches apart in the result callback.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                // The path is stored before launch because the camera writes to the EXTRA_OUTPUT
                // file and does not report that path back.
                APPlication.getInstance().getAppInitializer().setUploadImgPath(file.getAbsolutePath().toString()); // 촬영 이미지
                ((Activity) context).startActivityForResult(intent, 1003);
                break;
            case 1:	// 갤러리
                if (maxCount > 1) {
                    // 다중 선택: 자체 갤러리
                    intent = new Intent(context, TalkImagePickerActivity.class);
                    // Multi-select leaves the stored upload path as it was, unlike the camera and
                    // single-select branches, which clear it first.
                    intent.putExtra("image_max_count", maxCount);
                    ((Activity) context).startActivityForResult(intent, 1);
                }
                else {
                    // 단일 선택
                    APPlication.getInstance().getAppInitializer().setUploadImgPath(null);
                    // The picked image comes back as a URI in the result, so no file path is kept
                    // for this branch.
                    intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    ((Activity) context).startActivityForResult(intent, 1002);
                }
                break;
        }
    }
}
