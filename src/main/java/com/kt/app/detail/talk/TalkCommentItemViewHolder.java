/*
 * Binds one real comment row: profile image, nickname, content, like count and hearts, distance to
 * the talk, and date. The bound comment is kept in a field, so a tap on the like area and a later
 * updateLike act on what the row currently shows. A like tap is handed to the detail activity's
 * likeComment along with this holder. updateLike refreshes just the like count and hearts from the
 * held comment, without a full rebind.
 */
package com.kt.app.detail.talk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.app.common.TimeFormatter;
import com.kt.o100c.detail.talk.utils.TalkImageUtils;
import com.kt.o100c.net.bean.TalkCommentBean;
import com.kt.o100c.util.DistanceUtils;
import com.kt.o100c.util.StringUtils;

class TalkCommentItemViewHolder extends TalkCommentViewHolder implements android.view.View.OnClickListener {

    boolean selected;
    /**
     * Same adapter as the inherited field; used to reach the detail activity and its talk.
     */
    final TalkCommentAdapter adapter2;
    /**
     * Null until the first bind; read by onClick and updateLike.
     */
    private TalkCommentBean comment;

    private ImageView profileImage;
	private TextView nicknameView, contentView;
	private TextView likeCountView, locationView, dateView;
    private ImageView heartIcon, redHeartIcon;
    private View locationContainer;

    public TalkCommentItemViewHolder(TalkCommentAdapter adapter, View view) {
		super(adapter, view);
        this.adapter2 = adapter;
        profileImage = (ImageView) view.findViewById(R.id.imageView_profile);
        nicknameView = (TextView) view.findViewById(R.id.textView_nickname);
        contentView = (TextView) view.findViewById(R.id.textView_content);
        likeCountView = (TextView) view.findViewById(R.id.textView_like_count);
        locationView = (TextView) view.findViewById(R.id.textView_location_distance);
        dateView = (TextView) view.findViewById(R.id.textView_date);
        heartIcon = (ImageView) view.findViewById(R.id.imageView_heart);
        redHeartIcon = (ImageView) view.findViewById(R.id.imageView_red_heart);
        locationContainer = view.findViewById(R.id.container_location_distance);

        // Only the like container gets a click listener, so onClick sees only its id.
        view.findViewById(R.id.container_like).setOnClickListener(this);
	}

    @Override
    public void recycle() {
        if (profileImage != null) {
            com.squareup.picasso.Picasso.with(profileImage.getContext()).cancelRequest(profileImage);
        }
    }

    @Override
	public void bind(Context context, TalkCommentBean comment) {
        this.comment = comment;

        // profile image
        if (comment.hasProfileImage()) {
            TalkImageUtils.loadProfileImage(context, profileImage, comment.getProfileImageUrl());
        } else {
            // The default drawable replaces any image left from a previously bound comment.
            profileImage.setImageResource(R.drawable.img_profile);
        }

		nicknameView.setText(comment.getNickname());

		// Empty content hides the view and also clears its text, so a reused row never keeps old
		// text.
		if (TextUtils.isEmpty(comment.getContent())) {
			contentView.setVisibility(View.GONE);
			contentView.setText("");
		} else {
			contentView.setVisibility(View.VISIBLE);
			contentView.setText(comment.getContent());
		}

		likeCountView.setText(StringUtils.toText(comment.getLikeCount()));

        // 로그인 상태이고, 톡과 댓글 위치의 거리가 30km 이하이면 거리를 표시한다.
        double meters = DistanceUtils.distanceMeters(
                comment.getLatitude(), comment.getLongitude(),
                adapter2.activity.talk.getLatitude(),
                adapter2.activity.talk.getLongitude());
        // A coordinate pair of exactly (0, 0) counts as missing on either side. Example: at 12000
        // m the formatted distance is shown; at exactly 30000 m it still is, because the test is
        // !(meters > 30000); at 30001 m the "somewhere" text is used. An empty formatted string
        // also falls back to "somewhere".
        if (APPlication.getInstance().getAppInitializer().isLoggedIn() &&
                (comment.getLatitude() != 0 || comment.getLongitude() != 0) &&
                (adapter2.activity.talk.getLatitude() != 0 || adapter2.activity.talk.getLongitude() != 0) &&
                !(meters > 30000)) {
            String distance = DistanceUtils.formatDistance(context, meters);
            if (TextUtils.isEmpty(distance)) {
                locationView.setText(R.string.message_talk_location_somewhere);
            } else {
                locationView.setText(context.getString(R.string.message_talk_location_distance_comment_format, distance));
            }
        } else {
            locationView.setText(R.string.message_talk_location_somewhere);
        }

        // Exactly one heart is visible: the red one when liked, the outline one otherwise.
        if (comment.isLike()) {
            heartIcon.setVisibility(View.GONE);
            redHeartIcon.setVisibility(View.VISIBLE);
        } else {
            heartIcon.setVisibility(View.VISIBLE);
            redHeartIcon.setVisibility(View.GONE);
        }
        dateView.setText(TimeFormatter.getInstance().formatDate(comment.getCreateDate()));
	}

    /**
     * Returns quietly if nothing is bound yet. The heart logic repeats bind's, so a like result
     * can refresh this row alone.
     */
    public void updateLike() {
        if (comment == null ||
                likeCountView == null ||
                heartIcon == null ||
                redHeartIcon == null) {
            return;
        }
        likeCountView.setText(StringUtils.toText(comment.getLikeCount()));
        if (comment.isLike()) {
            heartIcon.setVisibility(View.GONE);
            redHeartIcon.setVisibility(View.VISIBLE);
        } else {
            heartIcon.setVisibility(View.VISIBLE);
            redHeartIcon.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.container_like:
                // 댓글 좋아요
                adapter2.activity.likeComment(this, comment);
                break;
        }
    }
}
