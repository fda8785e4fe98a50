/*
 * Receives a captured bitmap for a WebDetailFragment and writes it to a uniquely named JPEG in
 * external storage. It records that file as an app temp file and adds its Uri to the owner's image
 * list. It then tells the page the new image count through a JavaScript setImgCnt call.
 */
package com.kt.o100c.detail.menu;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.kt.app.common.APPlication;
import com.kt.o100c.util.BitmapCallback;
import com.kt.o100c.util.FileUtils;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.web.common.WebUtil;

import java.io.File;

class BitmapSaveCallback implements BitmapCallback {

    final WebDetailFragment owner;
    final File file;

    BitmapSaveCallback(WebDetailFragment owner, File file){
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        if(bitmap != null){
            String fileName = "/tmp_"+System.currentTimeMillis()+".jpg";
            File file = new File(Environment.getExternalStorageDirectory(), fileName);
            owner.storeImage(bitmap, file);

            APPlication.getInstance().getAppInitializer().addTempFile(file.getAbsolutePath());
            owner.imageUris.add(Uri.fromFile(file));
            String urlCntScript = WebUtil.buildJsCallWithArg("setImgCnt", String.valueOf(owner.imageUris.size()));
            AppLog.logInfo(owner.tag, "urlCntScript = " + urlCntScript);
            owner.webView.loadUrl(urlCntScript);
        }
        // This is the constructor's file, because the local file above exists only inside the if
        // block. It is deleted whether or not a bitmap arrived.
        FileUtils.deleteFile(file);
    }
}
