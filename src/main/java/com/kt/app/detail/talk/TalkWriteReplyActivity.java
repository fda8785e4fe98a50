/*
 * Screen for replying to a talk comment. onCreate reads the talk and the comment from the intent,
 * and bindViews fills the comment card: profile, nickname, content, like state and count, distance
 * and date. sendReply posts a trimmed reply, and toggleLike flips the comment's like; both go
 * through TalkApi with callbacks that hold this activity. The sending flag is set when a like
 * request starts and blocks further like requests while it is true.
 */
package com.kt.app.detail.talk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.app.common.TimeFormatter;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.detail.talk.utils.TalkApi;
import com.kt.o100c.detail.talk.utils.TalkImageUtils;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.net.bean.TalkCommentBean;
import com.kt.o100c.util.DistanceUtils;
import com.kt.o100c.util.KeyboardUtil;
import com.kt.o100c.util.StringUtils;
import com.kt.o100c.util.dialog.TalkErrorDialogFragment;

public class TalkWriteReplyActivity extends TalkBaseActivity {

    final static String TAG = TalkWriteReplyActivity.class.getSimpleName();

    private ReplyTextWatcher messageWatcher;
    private ImageView profileImage;
    private TextView nicknameView;
    private TextView contentView;
    private TextView dateView;
    private TextView distanceView;

    /**
     * Set from the 'talk' intent extra in onCreate; its coordinates anchor the distance shown for
     * the comment.
     */
    private TalkBean talk;
    TalkCommentBean comment;
    EditText messageEdit;
    TextView sendButton;
    View loadingView;

    /**
     * Set when a like request starts; toggleLike ignores taps while it is true.
     */
    boolean sending;
    ImageView heartIcon;
    ImageView redHeartIcon;
    TextView likeCountView;

    /**
     * Logged-out users are sent to the login page with request code 1001 instead. The request asks
     * for the opposite of the current like state and passes the current count. Example: a liked
     * comment with 5 likes sends false with count 5.
     */
    void toggleLike(TalkCommentBean comment) {

        if (!APPlication.getInstance().getAppInitializer().isLoggedIn()) {
            DetailActivity.startWebForResult(
                    this,
                    1001,
                    "login",
                    WebPage.LOGIN.getFullUrl());
            return;
        }

        if (sending) {
            return;
        }
        if (talk == null || comment == null) {
            return;
        }

        // Set before the call so that a quick second tap returns early.
        sending = true;

        final String talkId = talk.getId();
        final String commentId = comment.getId();
        final boolean likeSetting = !comment.isLike();

        TalkApi.setCommentLike(
                talkId,
                commentId,
                likeSetting,
                comment.getLikeCount(),
                new LikeSetCallback(this, comment, likeSetting),
                new LikeErrorCallback2(this));
    }

    /**
     * Hides the keyboard, sets the result and then goes back.
     */
    void finishWithResult(int result) {

        KeyboardUtil.hideKeyboard(this, messageEdit);
        setResult(result);
        onBackPressed();
    }

    /**
     * Must run after messageWatcher is created and after talk and comment are set, because it
     * registers the watcher and reads both objects. Exactly one of the grey and red heart icons is
     * shown, following comment.isLike(), and each icon is null-checked.
     */
    private void bindViews() {

        profileImage = (ImageView) findViewById(R.id.imageView_profile);
        nicknameView = (TextView) findViewById(R.id.textView_nickname);
        contentView = (TextView) findViewById(R.id.textView_content);
        likeCountView = (TextView) findViewById(R.id.textView_like_count);
        distanceView = (TextView) findViewById(R.id.textView_location_distance);
        dateView = (TextView) findViewById(R.id.textView_date);
        sendButton = (TextView) findViewById(R.id.textView_send);
        heartIcon = (ImageView) findViewById(R.id.imageView_heart);    // 좋아요
        redHeartIcon = (ImageView) findViewById(R.id.imageView_red_heart);    // 좋아요

        messageEdit = (EditText) findViewById(R.id.editText_message);
        messageEdit.addTextChangedListener(messageWatcher);
        loadingView = findViewById(R.id.container_loading);
        loadingView.setVisibility(View.GONE);

        if (comment.isLike()) {
            if (heartIcon != null) {
                heartIcon.setVisibility(View.GONE);
            }
            if (redHeartIcon != null) {
                redHeartIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (heartIcon != null) {
                heartIcon.setVisibility(View.VISIBLE);
            }
            if (redHeartIcon != null) {
                redHeartIcon.setVisibility(View.GONE);
            }
        }

        if (comment.hasProfileImage()) {
            TalkImageUtils.loadProfileImage(this, profileImage, comment.getProfileImageUrl());
        } else {
            profileImage.setImageResource(R.drawable.img_profile);
        }
        nicknameView.setText(comment.getNickname());
        contentView.setText(comment.getContent());
        likeCountView.setText(StringUtils.toText(comment.getLikeCount()));

        // 위치 정보가 있을 때만
        double distance =
                DistanceUtils.distanceMeters(
                        comment.getLatitude(),
                        comment.getLongitude(),
                        talk.getLatitude(),
                        talk.getLongitude());

        // Shows 'somewhere' when the user is logged out, when either point is exactly 0,0, or when
        // the distance is over 30,000 m. Example: 1,200 m passes every check and goes to
        // formatDistance.
        if (!APPlication.getInstance().getAppInitializer().isLoggedIn()
                || ((comment.getLatitude() == 0 && comment.getLongitude() == 0)
                || (talk.getLatitude() == 0 && talk.getLongitude() == 0))
                || (distance > 30000.0)
        ) {
            distanceView.setText(R.string.message_talk_location_somewhere);
        } else {
            String distanceText = DistanceUtils.formatDistance(this, distance);
            // An empty formatted string also falls back to 'somewhere'.
            if (TextUtils.isEmpty(distanceText)) {
                distanceView.setText(R.string.message_talk_location_somewhere);
            } else {
                distanceView.setText(
                        getString(
                                R.string.message_talk_location_distance_comment_format,
                                distanceText));
            }
        }

        dateView.setText(TimeFormatter.getInstance().formatDate(comment.getCreateDate()));

        findViewById(R.id.imageView_back).setOnClickListener(new ReplyCloseClickListener(this));

        sendButton.setEnabled(false);
        sendButton.setOnClickListener(new ReplySubmitClickListener(this));

        findViewById(R.id.container_like).setOnClickListener(new ReplyImageClickListener(this));

        View loginView = findViewById(R.id.view_message_login);
        // The login prompt appears only when logged out, and its clicks go to
        // ReplyWriteClickListener.
        loginView.setVisibility(APPlication.getInstance().getAppInitializer().isLoggedIn() ? View.GONE : View.VISIBLE);
        loginView.setOnClickListener(new ReplyWriteClickListener(this));
    }

    /**
     * Returns without a request when talk or comment is missing, and shows a dialog for a blank
     * trimmed reply. Otherwise it shows loading and disables send before posting, so a second tap
     * cannot repeat the post.
     */
    final void sendReply() {

        /**
         * 내용입력하지 않음
         *  - talk_input_message
         */

        if (talk == null || comment == null) {
            return;
        }

        String text = StringUtils.trimOrEmpty(messageEdit.getText().toString());

        if (TextUtils.isEmpty(text)) {
            TalkErrorDialogFragment.newInstance(R.string.message_talk_input_message, null)
                    .show(getSupportFragmentManager(), TAG);
            return;
        }

        loadingView.setVisibility(View.VISIBLE);
        sendButton.setEnabled(false);

        TalkApi.writeReplyToComment(
                talk.getId(),
                comment.getId(),
                text,
                new ReplyWriteCallback(this),
                new ReplyErrorCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.talk_write_reply_layout);

        // A missing extra leaves the matching field null.
        talk = getIntent().getParcelableExtra("talk");
        comment = getIntent().getParcelableExtra("talk_comment");

        // Created before bindViews, which registers it on the edit field.
        messageWatcher = new ReplyTextWatcher(this);
        bindViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the watcher from the edit field that bindViews added it to.
        if (messageWatcher != null) {
            messageEdit.removeTextChangedListener(messageWatcher);
        }
    }
}
