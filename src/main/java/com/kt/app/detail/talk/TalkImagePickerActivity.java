/*
 * Lets the user pick images from the device's external MediaStore images shown in a grid. onCreate
 * reads the maximum selection count and any already chosen URIs from the intent, then builds the
 * ImagePickerAdapter and the views. It starts loader 0 through ImagePickerLoaderCallbacks only
 * once storage permission under request code 3 is held, and queryImages supplies the images as
 * content URIs, newest first.
 */
package com.kt.app.detail.talk;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.kt.o100c.R;
import com.kt.app.common.PermissionHelper;
import com.kt.o100c.dialog.DialogHelper;
import com.kt.o100c.util.log.AppLog;

import java.util.ArrayList;
import java.util.List;

public class TalkImagePickerActivity extends TalkBaseActivity {
    private static final String TAG = TalkImagePickerActivity.class.getSimpleName();

    private RecyclerView recyclerView;

    ArrayList<Uri> selectedUris;

    ImagePickerAdapter adapter;
    /**
     * Kept in one final field so the same callbacks object is passed to initLoader from onCreate
     * and from the permission result.
     */
    private final android.support.v4.app.LoaderManager.LoaderCallbacks<List<ImageItem>> loaderCallbacks = new ImagePickerLoaderCallbacks(this);

    private PermissionHelper permissionChecker;

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.talk_image_picker_grid_column_count)));
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new ImageSpacingDecoration(this, this, 3.0f));

        int spacing = DialogHelper.dpToPx(this, 3.0f);
        // Half the spacing goes on the leading sides and the remainder on the trailing sides, so
        // an odd pixel count is not lost, e.g. 9 px gives 4 on the left and top and 5 on the right
        // and bottom.
        recyclerView.setPadding(spacing / 2, spacing / 2, spacing - spacing / 2, spacing - spacing / 2);

        android.support.v7.widget.RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Change animations are turned off so a changed item is redrawn in place rather than
        // cross-faded; other animator types are left as they are.
        if( animator instanceof android.support.v7.widget.SimpleItemAnimator) {
            android.support.v7.widget.SimpleItemAnimator defAnimator = (android.support.v7.widget.SimpleItemAnimator) animator;
            defAnimator.setSupportsChangeAnimations(false);
        }

        findViewById(R.id.textView_done).setOnClickListener(new ImagePickDoneClickListener(this));
        findViewById(R.id.imageView_back).setOnClickListener(new ImagePickerBackListener(this));
    }

    /**
     * Reads only the _ID column, so column 0 is the id, which is appended to the external images
     * URI to form each item's content URI. A null cursor or an empty result yields an empty list.
     */
    final List<ImageItem> queryImages() {
        List<ImageItem> images = new ArrayList<>();

        // Create the cursor pointing to the external storage images
        String[] projection = {MediaStore.Images.Media._ID};

        Cursor cursor = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, MediaStore.Images.Media.DATE_ADDED + " DESC");

        if (null != cursor) {
            // Add all the images to the result list, newest first
            if( cursor.moveToFirst() ) {
                do {
                    // Adds the image item to an arrayList
                    ImageItem imageItem = new ImageItem();

                    imageItem.uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(0));

                    images.add(imageItem);
                } while( cursor.moveToNext() );
            }
            cursor.close();
        }

        return images;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.talk_image_picker_layout);

        // The count defaults to 5 and is never below 1, e.g. 0 becomes 1; selectedUris stays null
        // when the intent carries no list.
        int maxCount = Math.max(getIntent().getIntExtra("image_max_count", 5), 1);
        selectedUris = getIntent().getParcelableArrayListExtra("image_uri_list");

        adapter = new ImagePickerAdapter(maxCount);

        initViews();

        /* 동적 퍼미션 : 저장소 */
        permissionChecker = new PermissionHelper(this);

        // With storage permission already held the loader starts now; otherwise it starts only
        // after request code 3 returns granted.
        if (permissionChecker.requestPermission(3, true)) {
            getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean bGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                bGranted = false;
                break;
            }
        }

        switch (requestCode) {
            case 3: // 저장소 권한
                AppLog.logInfo(TAG, "bGranted = " + bGranted );

                if ( bGranted ) {
                    // initLoader with id 0 reuses an existing loader of that id instead of
                    // creating a second one.
                    getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
                }
                break;
        }
    }
}
