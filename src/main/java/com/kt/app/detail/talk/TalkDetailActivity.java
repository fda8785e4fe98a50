/*
 * Shows one talk post with its images, background, text and a paged comment list, and lets the
 * user like the post or comments and write a reply. onCreate takes either a talk id, fetched
 * through loadTalk with results later shown by bindTalk, or a parcelled talk bound at once before
 * its first comment page is requested. initViews and initMenu must run before either path because
 * both use the views and menu they create. After setup, talk update broadcasts arrive in
 * onTalkUpdated to keep like counts, comment counts and the alarm badge current, and location
 * provider changes arrive in onOtherIntent to rebind the info view.
 */
package com.kt.app.detail.talk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.o100c.R;
import com.kt.o100c.a.CoachMarkBuilder;
import com.kt.app.common.APPlication;
import com.kt.app.common.LocationTracker;
import com.kt.o100c.constants.Constants;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.detail.talk.utils.TalkApi;
import com.kt.o100c.detail.talk.utils.TalkDetailInfoView;
import com.kt.o100c.detail.talk.utils.TalkDetailScrollLayout;
import com.kt.o100c.detail.talk.utils.TalkImageUtils;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem;
import com.kt.o100c.menu.ButtonTheme;
import com.kt.o100c.menu.GnbAlignment;
import com.kt.o100c.menu.GnbMenuView;
import com.kt.o100c.menu.MenuButtonFactory;
import com.kt.o100c.menu.MenuViews;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.net.bean.TalkCommentBean;
import com.kt.o100c.util.HashTagSpans;
import com.kt.o100c.util.HashTagTouchListener;
import com.kt.o100c.util.ScreenUtils;
import com.kt.o100c.util.StringUtils;
import com.kt.o100c.util.dialog.TalkErrorDialogFragment;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.recycler.ItemClickHelper;

import java.util.List;

public class TalkDetailActivity extends TalkBaseActivity {

    static final String TAG = TalkDetailActivity.class.getSimpleName();

    static final TalkCommentBean emptyComment = new TalkCommentBean("$CLIENT_COMMENT$");

    static final TalkCommentBean clientComment = new TalkCommentBean("$CLIENT_COMMENT$");

    EditText messageInput;

    private TalkCommentLengthWatcher textWatcher;

    TalkBean talk;

    View loadingView;

    /**
     * Set by loadTalk and not cleared by any code here, so at most one detail fetch is started per
     * activity instance.
     */
    boolean loadRequested;

    GnbMenuView gnbMenuView;

    private TalkDetailInfoView talkInfoView;

    private RecyclerView commentList;

    TalkCommentAdapter commentAdapter;

    private TalkCommentListCallback eventListener;

    /**
     * Last seen location provider state, compared in onOtherIntent so the info view is rebound
     * only when the state actually flips.
     */
    private boolean locationEnabled;

    TextView sendButton;

    /**
     * Chooses in bindTalk between clickable hashtags with a touch listener and plain styled
     * hashtag text.
     */
    private boolean enableHashtagAction;

    private TalkDetailScrollLayout scrollLayout;

    /**
     * Puts only the id, not the parcelled talk, so onCreate always fetches the talk through
     * loadTalk; a null context or talk throws at once.
     */
    public static Intent createIntent(Context context, TalkBean talk, boolean enableHashtagAction) {
        if (context == null || talk == null) {
            throw new RuntimeException("context(" + context + ") and talk(" + talk + ") must not be null.");
        }
        Intent intent = new Intent(context, TalkDetailActivity.class);
        intent.putExtra("talk_no", talk.getId());
        intent.putExtra("enable_hashtag_action", enableHashtagAction);
        return intent;
    }

    public static Intent createIntent(Context context, String talkId, boolean enableHashtagAction) {
        // An empty id is rejected like a null one, since onCreate would otherwise show the deleted
        // message.
        if (context == null || TextUtils.isEmpty(talkId)) {
            throw new RuntimeException("context(" + context + ") and talkId(" + talkId + ") must not be null.");
        }
        Intent intent = new Intent(context, TalkDetailActivity.class);
        intent.putExtra("talk_no", talkId);
        intent.putExtra("enable_hashtag_action", enableHashtagAction);
        return intent;
    }

    /**
     * Logged-out users go to the login web page with request code 1001 instead of liking;
     * otherwise the new like state and the current count are sent to the server with listeners
     * that receive the holder and bean.
     */
    void likeComment(TalkCommentItemViewHolder viewHolder, TalkCommentBean commentBean) {
        boolean logined = APPlication.getInstance().getAppInitializer().isLoggedIn();
        if (!logined) {
            DetailActivity.startWebForResult(this, 1001, "login", WebPage.LOGIN.getFullUrl());
        } else if (talk != null && commentBean != null && viewHolder != null) {
            // The holder's selected flag is set before the request, so further taps on the same
            // row send nothing while it stays true.
            if (!viewHolder.selected) {
                viewHolder.selected = true;
                String talkId = talk.getId();
                // The request asks for the opposite of the current state, for example a liked
                // comment is sent false.
                boolean like = !commentBean.isLike();
                TalkApi.setCommentLike(talkId,
                        commentBean.getId(),
                        like,
                        commentBean.getLikeCount(),
                        new TalkLikeSetSuccessListener(this, viewHolder, commentBean),
                        new TalkLikeSetFailListener(this, viewHolder));
            }
        }
    }

    /**
     * Does nothing when a fetch has already started or the id is empty; otherwise shows the
     * loading view and asks TalkApi for the detail.
     */
    private void loadTalk(String talkId) {
        if (!loadRequested && !TextUtils.isEmpty(talkId)) {
            loadRequested = true;
            loadingView.setVisibility(View.VISIBLE);
            // Heart and share stay hidden while the talk is unknown, since their actions need a
            // loaded talk.
            MenuViews.setVisible(gnbMenuView, "heart", false);
            MenuViews.setVisible(gnbMenuView, "share", false);
            TalkApi.fetchTalkDetail(talkId, new TalkDetailResponseListener(this), new DetailErrorListener(this));
        }
    }

    /**
     * Requires textWatcher and commentAdapter to exist, as onCreate creates them first; the
     * adapter is handed to the scroll layout at the end.
     */
    private void initViews() {
        scrollLayout = (TalkDetailScrollLayout) findViewById(R.id.talkDetailScrollLayout);
        talkInfoView = (TalkDetailInfoView) findViewById(R.id.view_talk_detail_info);
        commentList = (RecyclerView) findViewById(R.id.recyclerView_comment);
        loadingView = findViewById(R.id.container_loading);
        messageInput = (EditText) findViewById(R.id.editText_message);
        messageInput.addTextChangedListener(textWatcher);

        commentList.addOnScrollListener(new TalkLoadMoreListener(this, commentList));
        commentList.addItemDecoration(new ColorDividerDecoration(this)
                .setColor("#e5e5e5")
                .setHeight(this, 1)
        );

        ItemClickHelper
                .attachTo(commentList)
                .setOnItemClickListener(new TalkCommentItemClickListener(this));

        sendButton = (TextView) findViewById(R.id.textView_send);
        // Send starts disabled so an empty reply cannot be submitted before any text is typed.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(new TalkRefreshClickListener(this));

        View messageLogin = findViewById(R.id.view_message_login);
        boolean logined = APPlication.getInstance().getAppInitializer().isLoggedIn();
        // The login prompt over the message area is shown only to logged-out users.
        if (logined) {
            messageLogin.setVisibility(View.GONE);
        } else {
            messageLogin.setVisibility(View.VISIBLE);
        }
        messageLogin.setOnClickListener(new TalkAlarmToggleClickListener(this));
        scrollLayout.setCommentAdapter(commentAdapter);
    }

    /**
     * Builds the top bar; loadTalk and bindTalk later toggle and check the "heart" and "share"
     * entries by these keys, so the keys must match.
     */
    private void initMenu() {
        gnbMenuView = (GnbMenuView) findViewById(R.id.gnbMenuView);
        gnbMenuView.setTitle("");

        View backButton = MenuButtonFactory.createButtonWithListener(this, "back", ButtonTheme.BLACK, new TalkBackClickListener(this));
        gnbMenuView.addMenuView("back", backButton, GnbAlignment.LEFT);

        View likeButton = MenuButtonFactory.createButtonWithListener(this, "heart", ButtonTheme.BLACK, new TalkLikeClickListener(this));
        gnbMenuView.addMenuView("heart", likeButton, GnbAlignment.RIGHT);

        View shareButton = MenuButtonFactory.createButtonWithListener(this, "share", ButtonTheme.BLACK, new TalkReportClickListener(this));
        gnbMenuView.addMenuView("share", shareButton, GnbAlignment.RIGHT);

        View alarmButton = MenuButtonFactory.createButtonWithListener(this, "alarm", ButtonTheme.BLACK, new TalkAlarmOpenClickListener(this));
        gnbMenuView.addMenuView("alarm", alarmButton, GnbAlignment.RIGHT);
        // The initial badge value is taken from the application state; later values come from type
        // 3 updates in onTalkUpdated.
        MenuViews.setCount2(gnbMenuView, "alarm", APPlication.getInstance().getState());

        View menuButton = MenuButtonFactory.createButtonWithListener(this, "menu", ButtonTheme.BLACK, new TalkDetailMenuClickListener(this));
        gnbMenuView.addMenuView("menu", menuButton, GnbAlignment.RIGHT);
    }

    /**
     * Does nothing while talk is null; otherwise hides the loading view, fills the info view,
     * images, background and text, and may show the first-visit coach mark.
     */
    final void bindTalk() {
        if (talk != null) {
            loadingView.setVisibility(View.GONE);

            MenuViews.setChecked(gnbMenuView, "heart", talk.isLike());

            talkInfoView.bind(talk);
            talkInfoView.setOnMoreMenuClickListener(new TalkMenuListener(this));

            ImageView[] images = new ImageView[]{
                    (ImageView) findViewById(R.id.imageView_item01),
                    (ImageView) findViewById(R.id.imageView_item02),
                    (ImageView) findViewById(R.id.imageView_item03),
                    (ImageView) findViewById(R.id.imageView_item04),
                    (ImageView) findViewById(R.id.imageView_item05),
            };

            // Both screen dimensions are scaled once and shared by every image request below.
            int wDimen = TalkImageUtils.scaleDimension(ScreenUtils.getScreenWidth(this));
            int hDimen = TalkImageUtils.scaleDimension(ScreenUtils.getScreenHeight(this));

            // Only five image views exist, so a talk reporting seven images shows the first five
            // and one reporting two fills item01 and item02.
            final int imageCount = Math.min(talk.getImageCount(), images.length);
            final List<String> imageUrls = talk.getImageUrls();
            for (int i = 0; i < imageCount; i++) {
                String imageUrl = imageUrls.get(i);

                ImageView image = images[i];
                image.setVisibility(View.VISIBLE);

                // Each thumbnail uses the scaled width for both sides, giving a square center crop
                // that is never scaled up.
                TalkImageUtils.requestImage(this, imageUrl)
                        .resize(wDimen, wDimen)
                        .centerCrop()
                        .onlyScaleDown()
                        .into(image);

                image.setOnClickListener(new ImageClickListener(this, imageUrls, i));
            }

            // The top spacer appears only when the talk has images.
            findViewById(R.id.space_content_top).setVisibility(talk.hasImage() ? View.VISIBLE : View.GONE);

            // A plain color is set first so the window has a background even when no image exists
            // or the image load fails.
            getWindow().setBackgroundDrawableResource(R.color.talk_write_detail_background);
            if (talk.hasBackgroundImage()) {
                BackgroundImageTarget target = new BackgroundImageTarget(this);
                TalkImageUtils.requestImage(this, talk.getBackgroundImageUrl())
                        .resize(wDimen, hDimen)
                        .onlyScaleDown()
                        .centerCrop()
                        .tag((Object) target)
                        .into(target);
            }

            TextView contentText = (TextView) findViewById(R.id.textView_content);
            if (enableHashtagAction) {
                contentText.setOnTouchListener(new HashTagTouchListener());
                contentText.setText(HashTagSpans.buildClickableHashTagText(this, talk.getContent(), new TalkHashTagClickListener(this)));
            } else {
                contentText.setText(HashTagSpans.buildHashTagText(this, talk.getContent()));
            }

            scrollLayout.setTalkItem(true);

            // The coach mark appears only while the initializer reports a first visit to this
            // screen.
            boolean firstDetailEnter = APPlication.getInstance().getAppInitializer().isFirstTimeTalkDetail();
            if (firstDetailEnter) {
                new CoachMarkBuilder(this, getSupportFragmentManager(), R.layout.coach_talk_detail_02)
                        .setDismissListener(new LoginStateListener(this))
                        .build()
                        .show();
            }
        }
    }

    /**
     * Logged-out users go to login with request code 1001; otherwise the trimmed message is
     * validated and posted as a reply to the current talk.
     */
    final void sendComment() {
        boolean logined = APPlication.getInstance().getAppInitializer().isLoggedIn();
        if (!logined) {
            DetailActivity.startWebForResult(this, 1001, "login", WebPage.LOGIN.getFullUrl());
        } else {
            // Trimming means a message of only spaces counts as empty and shows the input prompt
            // dialog.
            String message = StringUtils.trimOrEmpty(messageInput.getText().toString());

            if (TextUtils.isEmpty(message)) {
                TalkErrorDialogFragment.newInstance(R.string.message_talk_input_message, null)
                        .show(getSupportFragmentManager(), TAG);
            } else {
                // Disabled before the request so a second tap cannot post the same reply twice.
                sendButton.setEnabled(false);
                TalkApi.writeTalkReply(talk.getId(),
                        message,
                        new TalkWriteReplySuccessListener(this),
                        new TalkSendFailListener(this)
                );
            }
        }
    }

    /**
     * Dispatches talk update broadcasts by type: 1 talk like, 4 comment like, 2 deletion, 3 alarm
     * count, 5 comment count.
     */
    @Override
    protected void onTalkUpdated(TalkUpdateItem item) {
        super.onTalkUpdated(item);

        // Updates are ignored unless isActive reports true, so nothing here changes views when it
        // does not.
        if (!isActive()) {
            return;
        }

        switch (item.getType()) {
            case 1: {
                final TalkUpdateItem.TalkLike i = (TalkUpdateItem.TalkLike) item;

                String talkId = i.getTalkId();
                boolean like = i.isLiked();

                // Only an update for the talk shown here changes its state; an empty id or a
                // different talk is skipped.
                if (!TextUtils.isEmpty(talkId) && talk != null && talkId.equals(talk.getId())) {
                    talk.setLike(like);
                    talk.setLikeCount(i.getLikeCount());

                    if (talkInfoView != null) {
                        talkInfoView.setLikeCount(i.getLikeCount());
                    }

                    MenuViews.setChecked(gnbMenuView, "heart", like);
                }
                break;
            }
            case 4: {
                final TalkUpdateItem.TalkCommentLike i = (TalkUpdateItem.TalkCommentLike) item;

                String commentId = i.getCommentId();
                boolean like = i.isLiked();

                if (!TextUtils.isEmpty(commentId)) {
                    // The bean in the data source is updated first so an off-screen row shows the
                    // new state once it is rebound.
                    TalkCommentBean commentBean = commentAdapter.getDataSource().getItem(commentId);
                    if (commentBean != null) {
                        commentBean.setLike(like);
                        commentBean.setLikeCount(i.getLikeCount());

                        int commentIndex = commentAdapter.getDataSource().indexOf(commentId);
                        if (commentIndex >= 0) {
                            // Returns null for rows not currently laid out, in which case only the
                            // bean update above applies.
                            RecyclerView.ViewHolder viewHolder = commentList.findViewHolderForAdapterPosition(commentIndex);
                            if (viewHolder instanceof TalkCommentItemViewHolder) {
                                ((TalkCommentItemViewHolder) viewHolder).updateLike();
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                // Deleting the shown talk removes this screen through the session manager.
                final String targetId = ((TalkUpdateItem.Delete) item).getTargetId();
                if (targetId != null && talk != null && targetId.equals(talk.getId())) {
                    APPlication.getInstance().getSessionManager().popActivity(this);
                }
                break;
            }
            case 3: {
                final TalkUpdateItem.AlarmCount i = (TalkUpdateItem.AlarmCount) item;
                MenuViews.setCount2(gnbMenuView, "alarm", i.getCount());
                break;
            }
            case 5: {
                final TalkUpdateItem.CommentCount i = (TalkUpdateItem.CommentCount) item;
                // For comment counts the talk id travels in the text field and is matched against
                // the shown talk.
                String talkId = i.getText();
                if (talkId != null && talk != null && talkId.equals(talk.getId())) {
                    talk.setCommentCount(i.getCount());
                    talkInfoView.setCommentCount(i.getCount());
                }
                break;
            }
        }
    }

    @Override
    protected void onOtherIntent(Intent intent) {
        super.onOtherIntent(intent);

        final String action = intent.getAction();

        if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
            boolean locationEnabled = LocationTracker.isLocationEnabled(this);
            if (this.locationEnabled != locationEnabled) {
                if (talkInfoView != null) {
                    talkInfoView.bind(talk);
                    scrollLayout.requestLayout();
                }
                this.locationEnabled = locationEnabled;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                if (resultCode == Activity.RESULT_OK) {
                    if (talk != null) {
                        commentAdapter.getDataSource().loadPageIfIdle(new TalkCommentEvent(talk.getId()));
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.talk_detail_layout);

        // Set before reading extras so the parcelled TalkBean can be unparcelled with its own
        // class loader.
        getIntent().setExtrasClassLoader(TalkBean.class.getClassLoader());

        String talkNo = getIntent().getStringExtra("talk_no");
        talk = getIntent().getParcelableExtra("talk_item");

        // With neither an id nor a parcelled talk, a deleted-talk dialog is shown and setup stops,
        // leaving the views and adapter null, which is why onDestroy checks each one.
        if (TextUtils.isEmpty(talkNo) && talk == null) {
            TalkErrorDialogFragment.newInstance(R.string.message_talk_deleted, new TalkDetailBackListener(this))
                    .show(getSupportFragmentManager(), TAG);
            return;
        }

        // Hashtags are clickable by default when the extra is absent.
        enableHashtagAction = getIntent().getBooleanExtra("enable_hashtag_action", true);

        // The watcher and adapter are created here because initViews attaches both.
        textWatcher = new TalkCommentLengthWatcher(this);

        eventListener = new TalkCommentListCallback(this);
        commentAdapter = new TalkCommentAdapter(this, new TalkCommentLoader(eventListener));

        initViews();
        initMenu();

        // An id takes priority over a parcelled talk; only the parcel path binds at once and
        // starts the first comment page.
        if (!TextUtils.isEmpty(talkNo)) {
            loadTalk(talkNo);
        } else {
            bindTalk();
            commentAdapter.getDataSource().loadPageIfIdle(new TalkCommentEvent(talk.getId()));
        }

        // Recorded so that onOtherIntent can detect the first real change.
        locationEnabled = LocationTracker.isLocationEnabled(this);

        registerUpdatesForAction(Constants.talkItemUpdatedAction);
        // This filter is what makes onOtherIntent receive provider change broadcasts.
        registerUpdates(new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (messageInput != null) {
            messageInput.removeTextChangedListener(textWatcher);
        }
        if (commentList != null) {
            commentList.clearOnScrollListeners();
            ItemClickHelper.detachFrom(commentList);
        }
        if (commentAdapter != null && commentAdapter.hasDataSource()) {
            commentAdapter.getDataSource().removeListener(eventListener);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only logs the intent; the current talk and views are left unchanged.
        AppLog.logInfo(TAG, "onNewIntent: " + intent.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
