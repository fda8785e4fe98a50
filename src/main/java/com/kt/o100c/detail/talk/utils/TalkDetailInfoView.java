/*
 * Shows the author, like and comment counts, and location of one talk in an inflated layout. The
 * constructor inflates the layout and looks up every child view once; bind then fills them all
 * from a TalkBean. The two setters change a single count later. A tap on the more-button container
 * is passed to the listener registered with setOnMoreMenuClickListener.
 */
package com.kt.o100c.detail.talk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.app.common.LocationTracker;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.DistanceUtils;
import com.kt.o100c.util.StringUtils;

/*
 * 토크 상세 정보에 대한 정보를 표시하는 뷰이다.
 */
public class TalkDetailInfoView extends FrameLayout implements View.OnClickListener {
    private ImageView profileImageView;
    private TextView nicknameView;
    private TextView likeCountView;
    private TextView commentCountView;
    private TextView locationNameView;
    private TextView locationDistanceView;
    private View moreButtonContainer;

    /**
     * Receives more-button taps; it stays null until set, and then taps do nothing.
     */
    private TalkDetailInfoListener moreMenuClickListener;

    public TalkDetailInfoView(Context context) {
        this(context, null, 0);
    }

    public TalkDetailInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TalkDetailInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflated without attaching so that addView can give it explicit width and height
        // parameters: full width, height wrapping the content.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.talk_detail_info_view, this, false);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        profileImageView = (ImageView) view.findViewById(R.id.imageView_profile);
        nicknameView = (TextView) view.findViewById(R.id.textView_nickname);
        likeCountView = (TextView) view.findViewById(R.id.textView_like_count);
        commentCountView = (TextView) view.findViewById(R.id.textView_comment_count);
        locationNameView = (TextView) view.findViewById(R.id.textView_location_name);
        locationDistanceView = (TextView) view.findViewById(R.id.textView_location_distance);
        // This lookup goes through the view itself rather than the inflated child, which only
        // works because the child was already added just above.
        moreButtonContainer = findViewById(R.id.container_more_button);
        moreButtonContainer.setOnClickListener(this);
    }

    /**
     * data must not be null. Every field is set on each call, so a reused view keeps no values
     * from the talk it showed before.
     */
    public void bind(TalkBean data) {
        Context context = getContext();
        // 작성자 프로필 이미지
        if (data.hasOwnerProfileImageUrl()) {
            TalkImageUtils.loadProfileImage(context, profileImageView, data.getOwnerProfileImageUrl());
        } else {
            profileImageView.setImageResource(R.drawable.img_profile_talk1); // default profile image
        }
        nicknameView.setText(data.getOwnerNickname());
        likeCountView.setText(StringUtils.toText(data.getLikeCount()));
        commentCountView.setText(StringUtils.toDisplayText(data.getCommentCount()));

        // set location data
        String locationName = data.getLocationName();
        // Any one condition selects the "somewhere" text: location permission is off, the name is
        // empty, or the coordinates are exactly 0.0 and 0.0, which counts as no stored point.
        if (!APPlication.getInstance().getAppInitializer().isLocationAllowed()
                || TextUtils.isEmpty(locationName)
                || (data.getLatitude() == 0.0 && data.getLongitude() == 0.0)) {
            // Locaton 서비스를 사용할 수 없는 경우 또는 등록된 위치 이즈이 없는 경우는 어디서나
            locationNameView.setText(R.string.message_talk_location_somewhere);
            // The text is cleared as well as hidden, so a distance from an earlier bind cannot
            // reappear if the view is later made visible.
            locationDistanceView.setVisibility(GONE);
            locationDistanceView.setText(null);
        } else {
            locationNameView.setText(data.getLocationName());
            // 위치 서비스를 사용할 수 있는 겨우 현재 위치와 거리를 계산한다.
            // 단, 거리가 30km 이상인 경우에는 표시하지 않는다.
            double distance = DistanceUtils.distanceToPoint(data.getLatitude(),
                    data.getLongitude(), LocationTracker.getValidPoint());

            String distanceFormatted = DistanceUtils.formatDistance(context, distance);
            // Distance is in metres and the test is strict, so 30000.0 still shows but 30000.5 is
            // hidden; an empty formatted string also hides it.
            if ((distance > 30000.0) || TextUtils.isEmpty(distanceFormatted)) {
                // 30km 이상 | 거리값이 유효하지 않은 경우
                locationDistanceView.setVisibility(View.GONE);
                locationDistanceView.setText(null);
            } else {
                // Visibility is set again because an earlier bind may have set it to GONE.
                locationDistanceView.setVisibility(View.VISIBLE);
                locationDistanceView.setText(getContext().getString(
                        R.string.message_talk_location_distance_detail_info_format,
                        distanceFormatted));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_more_button:
                // Clicks on the more-button container call the listener's onDetailInfoBound,
                // passing this view.
                if (moreMenuClickListener != null)
                    moreMenuClickListener.onDetailInfoBound(this);
                break;
            default:
                break;
        }
    }

    /**
     * These setters update one count without a full bind, using the same formatter as bind, so the
     * display stays consistent.
     */
    public void setCommentCount(int commentCount) {
        commentCountView.setText(StringUtils.toDisplayText(commentCount));
    }
    public void setLikeCount(int likeCount) {
        likeCountView.setText(StringUtils.toText(likeCount));
    }

    public void setOnMoreMenuClickListener(TalkDetailInfoListener l) {
        moreMenuClickListener = l;
    }
}
