/*
 * Screen for writing a new talk: a message with hashtag suggestions and optional images. Picked
 * image URIs arrive in onActivityResult, and copyImages resizes them into files. On send, a
 * message with no images goes straight to sendTalk; otherwise uploadImages hands the files to the
 * uploader with an UploadCallback. sendTalk posts the message together with any uploaded items.
 * The state field and the loading view track the copy and upload phases. onDestroy deletes the
 * upload directory and cancels the uploader.
 */
package com.kt.app.detail.talk;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.o100c.constants.NavigationTarget;
import com.kt.o100c.detail.talk.utils.TalkApi;
import com.kt.o100c.detail.talk.utils.TalkWriteEditText;
import com.kt.o100c.dialog.DialogHelper;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.BitmapUtils;
import com.kt.o100c.util.FileUtils;
import com.kt.o100c.util.KeyboardUtil;
import com.kt.o100c.util.StringUtils;
import com.kt.o100c.util.dialog.TalkErrorDialogFragment;
import com.kt.o100c.util.recycler.ItemSpacingDecoration;
import com.kt.aws.upload.FileUploadTask;
import com.kt.aws.upload.UploadItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The listener objects built in onCreate receive this activity as their link back to it.
 */
public class TalkWriteActivity extends TalkBaseActivity {

    final static String TAG = TalkWriteActivity.class.getSimpleName();

    private HashtagSuggestionAdapter hashtagAdapter;
    private RecyclerView hashtagList;
    private ImageView backgroundImage;
    private ContentTextWatcher messageWatcher;

    TalkWriteEditText messageEdit;
    View loadingView;
    /**
     * Created in onCreate inside the app's files directory and deleted, with its contents, in
     * onDestroy.
     */
    File uploadDir;
    /**
     * Cleared together with imageUris when the pick is empty; onSendClicked uses it to decide
     * whether to upload first.
     */
    List<File> imageFiles;
    List<Uri> imageUris;
    /**
     * Starts at None. copyImages sets FileCopying while resizing, or FileCopied right away when
     * there is nothing to copy.
     */
    UploadState state = UploadState.None;
    /**
     * Created once in onCreate, reused for each upload and cancelled in onDestroy.
     */
    private FileUploadTask uploader;

    private TextView selectCountView;
    /**
     * Resizes the picked images into files asynchronously. A null or empty list instead clears
     * both image lists and hides the count.
     */
    private void copyImages(List<Uri> uris) {

        if (uris != null && uris.size() > 0) {

            state = UploadState.FileCopying;
            // The loading view covers the resize; FileCopyCallback receives the original URIs
            // along with the result.
            loadingView.setVisibility(View.VISIBLE);

            /**
             * 선택한 이미지를 단말에서 복사
             * 복사 완료 후 콜백에서 처리
             */

            BitmapUtils.resizeUris(
                    getContentResolver(),
                    uris,
                    new UriFileConverter(this),
                    new FileCopyCallback(this, uris));

        } else {
            state = UploadState.FileCopied;
            imageUris = null;
            imageFiles = null;
            updateImageCount();
        }
    }

    /**
     * The keyboard is hidden first. RESULT_OK goes home with the talk target and opens
     * TalkAlarmActivity with true; any other result just goes back.
     */
    void finishWithResult(int result) {

        KeyboardUtil.hideKeyboard(this, messageEdit);
        setResult(result);
        if (result == RESULT_OK) {
            AppUtils.goHomeWithTarget(this, NavigationTarget.HOME_TO_TALK);
            TalkAlarmActivity.start(this, true);
        } else {
            onBackPressed();
        }
    }

    /**
     * Puts a hashtag at the cursor, adding a missing leading # and a trailing space; a null or
     * empty tag does nothing.
     */
    void insertHashtag(String hashtag) {
        if (TextUtils.isEmpty(hashtag)) {
            return;
        }
        if (!hashtag.startsWith("#")) {
            hashtag = "#" + hashtag;
        }

        int position = messageEdit.getSelectionStart();
        // getSelectionStart returns -1 when the field has no cursor, so the tag is appended at the
        // end.
        if (position == -1) {
            messageEdit.getText().append(hashtag + " ");
        } else {
            // 해시태그 입력중이면 입력중인 해시태그를 교체
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.viewClicked(messageEdit);

            // Scans left from the cursor: a space ends the search, and a # found first means a
            // partial tag is being typed. Example: with text '#ca' and the cursor at 3, the # is
            // found at 0, and 0..3 is replaced with '#cat ' when inserting '#cat'.
            for (int i = position - 1; i >= 0; --i) {
                char ch = messageEdit.getText().charAt(i);
                if (ch == ' ') {
                    break;
                }
                if (ch == '#') {
                    messageEdit.getText().replace(i, position, hashtag + " ");
                    return;
                }
            }

            // No partial tag sits before the cursor, so the tag is inserted at the cursor.
            messageEdit.getText().insert(position, hashtag + " ");
        }

    }

    /**
     * A null or empty list returns before the loading view is shown.
     */
    void uploadImages(List<File> files) {

        if (files == null || files.isEmpty()) {
            return;
        }

        loadingView.setVisibility(View.VISIBLE);
        // Files go under "server-app/upload/talk/" in the bucket the intro reply named, with
        // public-read access.
        uploader.with(this, APPlication.getInstance().getAppInitializer().getAwsS3BucketName())
                .setServerPath("server-app/upload/talk/")
                .setAcl(CannedAccessControlList.PublicRead)
                .setFiles(files)
                .setFinishCallback(new UploadCallback(this))
                .upload();
    }

    /**
     * Trims the message and rejects an empty one with a dialog. images is null when the talk has
     * no pictures. The loading view is shown only if an upload has not already made it visible.
     */
    void sendTalk(List<UploadItem> images) {

        String message = StringUtils.trimOrEmpty(messageEdit.getText().toString());
        if (TextUtils.isEmpty(message)) {
            TalkErrorDialogFragment.newInstance(R.string.message_talk_input_message, null)
                    .show(getSupportFragmentManager(), TAG);
            return;
        }

        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }

        TalkApi.writeTalk(
                message,
                images,
                new TalkWriteCallback(this),
                new TalkWriteFailCallback(this));
    }

    final void updateHashtagSuggestions() {

        /**
         * 문장중간에 해시태그 입력 여부 확인
         * 해시태그 입력중인 경우 - 커서 앞의 가장 가까운 # 다음부터 현재위치까지가 키워드가 됨
         */

        String hashTag = null;
        boolean showHashtag = false;

        int selectionStart = messageEdit.getSelectionStart();
        // At position 0, or -1 with no cursor, there is nothing to scan, so suggestions are
        // cleared.
        if (selectionStart > 0) {
            for (int i = selectionStart - 1; i >= 0; --i) {
                char ch = messageEdit.getText().charAt(i);
                if (ch == ' ') {
                    break;
                }
                if (ch == '#') {
                    // When the # sits right before the cursor, hashTag stays null but suggestions
                    // still show. Example: with 'hi #ca' and the cursor at 6, the # is at 3 and
                    // the keyword 'ca' is taken from 4 to 6.
                    if (i < (selectionStart - 1)) {
                        hashTag = messageEdit.getText().subSequence(i + 1, selectionStart).toString();
                    }
                    showHashtag = true;
                    break;
                }
            }
        }

        if (showHashtag) {
            // The filter runs with the keyword, or with null right after a bare #.
            hashtagAdapter.getFilter().filter(hashTag);
        } else {
            hashtagAdapter.clearItems();
        }
    }

    /**
     * The loading view is hidden in both branches, which ends the copy phase's spinner. When files
     * exist, the count shows the size of imageUris.
     */
    final void updateImageCount() {
        if (imageFiles == null || imageFiles.isEmpty()) {
            loadingView.setVisibility(View.GONE);
            selectCountView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            selectCountView.setVisibility(View.VISIBLE);
            selectCountView.setText(String.valueOf(imageUris.size()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 is handled; its picked URIs come in the 'image_uri_list' extra.
        switch (requestCode) {

            case 1:

                // A cancelled pick leaves the earlier selection untouched.
                if (resultCode == RESULT_OK) {

                    ArrayList<Uri> uris = data.getParcelableArrayListExtra("image_uri_list");

                    /**
                     * 선택한 이미지를 복사함
                     */

                    copyImages(uris);
                }

                break;

            default:
                break;
        }
    }

    final void onSendClicked() {

        /**
         * 내용입력하지 않음
         *  - talk_input_message
         *
         * 이미지가 있으면 업로드 후 대화 작성, 없으면 바로 대화 작성
         */

        String text = messageEdit.getText().toString();

        // Only truly empty text is rejected here; whitespace-only text passes and is caught by the
        // trim in sendTalk.
        if (TextUtils.isEmpty(text)) {
            TalkErrorDialogFragment.newInstance(R.string.message_talk_input_message, null)
                    .show(getSupportFragmentManager(), TAG);
            return;
        }

        if (imageFiles == null || imageFiles.isEmpty()) {
            sendTalk(null);
        } else {
            uploadImages(imageFiles);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.talk_write_layout);

        // Built from the access key, secret key and region held by the app initializer.
        uploader = FileUploadTask.create(
                APPlication.getInstance().getAppInitializer().getAwsAccessKey(),
                APPlication.getInstance().getAppInitializer().getAwsSecretKey(),
                APPlication.getInstance().getAppInitializer().getAwsS3Region()
        );

        // Private app storage for the copied images; mkdirs also creates any missing parent
        // directories.
        uploadDir = new File(getFilesDir(), "/talk_upload_images");
        if (!uploadDir.exists()) {
            uploadDir.mkdirs();
        }

        // A leading # is removed so the tag is written back below with exactly one #. Example:
        // '#food' becomes 'food', and the field then gets '#food '.
        String initialTag = getIntent().getStringExtra("initial_hashtag");
        if (initialTag != null && initialTag.startsWith("#")) {
            initialTag = initialTag.substring(1);
        }

        getWindow().setBackgroundDrawableResource(R.color.talk_write_detail_background);

        loadingView = findViewById(R.id.container_loading);
        loadingView.setVisibility(View.GONE);

        selectCountView = (TextView) findViewById(R.id.textView_select_number);
        selectCountView.setVisibility(View.GONE);

        backgroundImage = (ImageView) findViewById(R.id.imageView_background);
        // Alpha 127 of 255 tints the background picture with about half-opaque black.
        backgroundImage.setColorFilter(Color.argb(127, 0, 0, 0));

        messageWatcher = new ContentTextWatcher(this);
        messageEdit = (TalkWriteEditText) findViewById(R.id.editText_message);
        messageEdit.addTextChangedListener(messageWatcher);
        messageEdit.setOnSelectionChangedListener(new TalkWriteListener(this));

        hashtagAdapter = new HashtagSuggestionAdapter(this);
        hashtagList = (RecyclerView) findViewById(R.id.recyclerView_hashtag);
        // Suggestions scroll horizontally, with 10dp of spacing between items.
        hashtagList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        hashtagList.setAdapter(hashtagAdapter);
        hashtagList.addItemDecoration(new ItemSpacingDecoration(DialogHelper.dpToPx(this, 10.0F)));
        hashtagList.setHasFixedSize(true);

        findViewById(R.id.container_choose_image_button).setOnClickListener(new ImagePickClickListener(this));
        findViewById(R.id.container_hashtag_button).setOnClickListener(new HashtagInsertListener(this));
        findViewById(R.id.button_send).setOnClickListener(new SubmitClickListener(this));
        findViewById(R.id.imageView_back).setOnClickListener(new ImageSelectClickListener(this));

        if (!TextUtils.isEmpty(initialTag)) {
            messageEdit.setText("#" + initialTag + " ");
            // Puts the cursor after the prefilled tag and its space.
            messageEdit.setSelection(messageEdit.getText().length());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Copied images are removed when the screen is destroyed, whether or not they were
        // uploaded.
        FileUtils.deleteRecursively(uploadDir);

        if (messageEdit != null) {
            if (messageWatcher != null) {
                // The watcher and the field's other listeners are detached from the edit field
                // during teardown.
                messageEdit.removeTextChangedListener(messageWatcher);
            }
            messageEdit.clearListeners();
        }

        if (uploader != null) {
            // Cancels any upload tied to this activity through with(this, ...).
            uploader.cancel(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
