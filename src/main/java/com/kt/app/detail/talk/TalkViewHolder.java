/*
 * Binds one talk to a deck card: a darkened background image, an info header, text with clickable
 * hashtags, and a more-content indicator shown only when the text overflows its box. A tap on the
 * card opens the talk detail screen. When the info view calls onDetailInfoBound, a logged-in user
 * gets an option dialog with delete for their own talk or displease for anyone else's, and other
 * users are sent to login. The bound talk is kept in talkBean, which the option callbacks,
 * HashTagOpener and MoreButtonRunnable read back through this holder.
 */
package com.kt.app.detail.talk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Layout;
import android.view.View;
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
import com.kt.o100c.dialog.DialogHelper;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.HashTagSpans;
import com.kt.o100c.util.HashTagTouchListener;
import com.kt.o100c.util.ScreenUtils;
import com.kt.support.widget.DeckViewHolder;

class TalkViewHolder extends DeckViewHolder implements View.OnClickListener, TalkDetailInfoListener {
    final TalkStackActivity activity;
    /**
     * Card image edge in pixels: 221dp converted to px and passed through
     * TalkImageUtils.scaleDimension; cardImageSize copies it.
     */
    final int imageSize;

    final int cardImageSize;
    /**
     * Screen size scaled the same way, used as the resize target for the background image.
     */
    final int screenWidth;
    final int screenHeight;

    ImageView backgroundView;
    TalkDetailInfoView infoView;
    TextView contentView;
    View moreContentView;

    TalkBean talkBean;

    TalkViewHolder(TalkStackActivity activity, final View view) {
        super(view);
        this.activity = activity;
        this.infoView = (TalkDetailInfoView) view.findViewById(R.id.view_talk_detail_info);
        this.backgroundView = (ImageView) view.findViewById(R.id.imageView_background);
        this.contentView = (TextView) view.findViewById(R.id.textView_content);
        this.moreContentView = view.findViewById(R.id.imageView_more_content);

        infoView.setOnMoreMenuClickListener(this);
        // The alpha 50 * 255 / 100 is 127 in integer math, so the background is darkened by a
        // roughly half-opaque black filter.
        backgroundView.setColorFilter(Color.argb(50 * 255 / 100, 0, 0, 0), PorterDuff.Mode.DARKEN);

        contentView.setOnTouchListener(new HashTagTouchListener());
        view.setOnClickListener(this);

        final Context context = view.getContext();
        this.imageSize = TalkImageUtils.scaleDimension(DialogHelper.dpToPx(context, 221.0F));

        this.cardImageSize = imageSize;
        this.screenWidth = TalkImageUtils.scaleDimension(ScreenUtils.getScreenWidth(context));
        this.screenHeight = TalkImageUtils.scaleDimension(ScreenUtils.getScreenHeight(context));
    }

    final boolean isContentOverflowing() {
        final Layout layout = contentView.getLayout();
        if (layout != null) {
            final int lineCount = layout.getLineCount();
            if (lineCount > 0) {
                final int text_max_line = lineCount - 1;
                return (layout.getLineForVertical(contentView.getHeight() + contentView.getScrollY()) < text_max_line);
            }
        }
        return false;
    }

    void bind(Context context, final TalkBean bean) {
        // Stored first, so later taps, option callbacks and the deferred overflow check all see
        // this talk.
        this.talkBean = bean;

        if (bean.hasBackgroundImage()) {
            TalkImageUtils.requestImage(context, bean.getBackgroundImageUrl()).resize(screenWidth, screenHeight).centerCrop().onlyScaleDown().into(backgroundView);
        } else {
            // Clearing the bitmap stops a reused holder from keeping the previous talk's
            // background.
            backgroundView.setImageBitmap(null);
        }
        infoView.bind(bean);

        contentView.setText(HashTagSpans.buildClickableHashTagText(context, bean.getContent(), new HashTagOpener(this)));

        // Before the first layout the overflow cannot be measured. The indicator is hidden and a
        // layout listener carrying this bean checks again later; MoreButtonRunnable then ignores
        // the result if the holder has been bound to another talk.
        if (contentView.getLayout() == null) {
            moreContentView.setVisibility(View.GONE);
            contentView.addOnLayoutChangeListener(new ContentLayoutChangeListener(this, bean));
        } else {
            moreContentView.setVisibility(isContentOverflowing() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDetailInfoBound(TalkDetailInfoView view) {
        final Context context = view.getContext();
        if (APPlication.getInstance().getAppInitializer().isLoggedIn()) {
            final TalkBean talkBean = this.talkBean;
            // No dialog is shown when nothing has been bound yet.
            if (talkBean != null) {
                TalkOptionDialog dialog = new TalkOptionDialog(context);
                if (talkBean.isMine()) // 내가 쓴글:
                    dialog.addOption(R.string.title_delete, new DeleteTalkCallback(this, talkBean));
                else // 남이 작성한 톡:
                    dialog.addOption(R.string.title_displease, new DislikeAction(this, talkBean, context));
                dialog.show();
            }
        } else {
            DetailActivity.startWebForResult(context,
                    1001,
                    "login",
                    WebPage.LOGIN.getFullUrl()
            );
        }
    }

    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        context.startActivity(TalkDetailActivity.createIntent(context, talkBean, true));
    }
}
