/*
 * Pager page that shows one talk: its info bar, and content with clickable hashtags over a
 * darkened background image, plus a more-content marker when the text runs past the view.
 * newInstance stores the talk in the arguments, onCreate reads it back, and onViewCreated then
 * calls initViews, which depends on it. Overflow is judged from the text layout; when no layout
 * exists yet, the check is handed to a ContentLayoutListener. The callback registered on the info
 * view opens an option dialog whose delete or displease entry starts a confirm-then-request
 * listener chain.
 */
package com.kt.app.detail.talk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;
import com.kt.o100c.detail.talk.utils.TalkDetailInfoListener;
import com.kt.o100c.detail.talk.utils.TalkDetailInfoView;
import com.kt.o100c.detail.talk.utils.TalkImageUtils;
import com.kt.o100c.detail.talk.utils.TalkOptionDialog;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.HashTagSpans;
import com.kt.o100c.util.HashTagTouchListener;
import com.kt.o100c.util.ScreenUtils;

public class TalkDetailFragment extends TalkFragment implements TalkDetailInfoListener {

    /**
     * Read from the "talk" argument in onCreate; the views and the option menu all use it.
     */
    TalkBean talk;

    TalkDetailInfoView detailInfoView;
    ImageView backgroundImage;
    TextView contentView;
    View moreContentButton;

    public static TalkDetailFragment newInstance(TalkBean talk) {
        TalkDetailFragment fragment = new TalkDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("talk", talk);
        fragment.setArguments(args);
        return fragment;
    }

    final boolean isContentOverflowing() {
        Layout layout = contentView.getLayout();
        if (layout != null) {
            int lineCount = layout.getLineCount();

            if (lineCount > 0 &&
                    layout.getLineForVertical(contentView.getHeight() + contentView.getScrollY()) < lineCount - 1)
                return true;
        }
        return false;
    }

    final int getVisibleLineLimit() {
        Layout layout = contentView.getLayout();
        if (layout != null) {
            int lineCount = layout.getLineCount();

            if (lineCount > 0) {
                int maxLines = layout.getLineForVertical(contentView.getHeight() + contentView.getScrollY());

                if (maxLines < lineCount - 1) {
                    return maxLines;
                }
            }
        }
        return -1;
    }

    /**
     * ownerView must contain all four ids looked up below, since each result is used without a
     * null check.
     */
    void initViews(Context context, View ownerView) {
        detailInfoView = (TalkDetailInfoView) ownerView.findViewById(R.id.view_talk_detail_info);
        backgroundImage = (ImageView) ownerView.findViewById(R.id.imageView_background);
        contentView = (TextView) ownerView.findViewById(R.id.textView_content);
        moreContentButton = ownerView.findViewById(R.id.imageView_more_content);

        // The fragment itself is the info view's listener, answering through onDetailInfoBound.
        detailInfoView.setOnMoreMenuClickListener(this);

        // Alpha 204 darkens more than 127, so talks with an attached image get a darker
        // background.
        if (talk.hasImage())
            backgroundImage.setColorFilter(Color.argb(204, 0, 0, 0), PorterDuff.Mode.DARKEN);
        else
            backgroundImage.setColorFilter(Color.argb(127, 0, 0, 0), PorterDuff.Mode.DARKEN);

        contentView.setOnTouchListener(new HashTagTouchListener());

        if (talk.hasBackgroundImage()) {
            // Fetched at the scaled screen size and center-cropped. Without a background image,
            // any earlier bitmap is cleared.
            TalkImageUtils.requestImage(context, talk.getBackgroundImageUrl())
                    .resize(TalkImageUtils.scaleDimension(ScreenUtils.getScreenWidth(getContext())),
                            TalkImageUtils.scaleDimension(ScreenUtils.getScreenHeight(getContext())))
                    .centerCrop().into(backgroundImage);
        } else {
            backgroundImage.setImageBitmap(null);
        }

        detailInfoView.bind(talk);
        contentView.setText(HashTagSpans.buildClickableHashTagText(getContext(), talk.getContent(),
                new HashTagClickHandler(this)));

        // Before the first layout, line counts are unknown, so the button stays hidden and
        // ContentLayoutListener is added to check again later.
        if (contentView.getLayout() == null) {
            moreContentButton.setVisibility(View.GONE);
            contentView.addOnLayoutChangeListener(new ContentLayoutListener(this));
        } else {
            // With a layout already present, the button and the line limit are set at once from
            // the same measurement.
            moreContentButton.setVisibility(isContentOverflowing() ? View.VISIBLE : View.GONE);
            contentView.setMaxLines(getVisibleLineLimit());
        }
    }

    @Override
    public void onDetailInfoBound(TalkDetailInfoView infoView) {
        Context context = infoView.getContext();

        // Logged-out users get the login page with request code 1001 instead of the menu.
        if (APPlication.getInstance().getAppInitializer().isLoggedIn()) {
            TalkBean talk = this.talk;
            if (talk != null) {
                TalkOptionDialog optionDialog = new TalkOptionDialog(context);
                // Exactly one option is added: delete for the user's own talk, displease for
                // anyone else's.
                if (talk.isMine()) {
                    optionDialog.addOption(R.string.title_delete, new DeleteMenuListener(this, talk));
                } else {
                    optionDialog.addOption(R.string.title_displease, new DispleaseMenuListener(this, talk, context));
                }
                optionDialog.show();
            }
        } else {
            DetailActivity.startWebForResult(context, 1001,
                    "login", WebPage.LOGIN.getFullUrl());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            this.talk = args.getParcelable("talk");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the container's context for inflation; TalkImageFragment overrides this with its
        // own layout.
        return LayoutInflater.from(container.getContext()).inflate(R.layout.talk_stack_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after the view exists, so initViews can find the child views.
        initViews(getContext(), view);
    }

}
