/*
 * Holds one comment or nested reply on a talk post, parsed from a server JSON object, generated
 * randomly for tests, or rebuilt from a Parcel. rplTpCd decides the kind through isComment, and
 * getParentId exposes uprRplSeq. The test data sets uprRplSeq only for type "20" items. The like
 * state and count can be changed locally through setLike and the set, increase and decrease
 * methods. writeToParcel and the private Parcel constructor must keep the same field order.
 */
package com.kt.o100c.net.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.kt.app.common.TimeFormatter;
import com.kt.o100c.detail.talk.utils.RandomText;
import com.kt.o100c.dialog.ImageUrls;
import com.kt.o100c.util.StringUtils;
import com.kt.o100c.util.log.AppLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TalkCommentBean implements Parcelable {
	
	private String rplTpCd;   // 댓글유형코드(10:댓글, 20:대댓글)
	private String rplSeq;   // 댓글시퀀스
	private String uprRplSeq;
	private String rplCont;  // 댓글내용
    private double locLat; // 위도
    private double locLon; // 경도
    private int likeCnt;  // 좋아요수
    private String mbrNo; // 회원번호
    private String mbrPhotoImg; // 회원사진경로
    private String mbrNknm; // 회원닉네임
    private boolean myRplYn; // 사용자 본인 댓글이면( 내전달)
    private boolean favorYn; // 좋아요여부(y, n)
    private Date sysRegDtime; // 시스템등록일시
    private Date sysModDtime; // 시스템수정일시
	
	public TalkCommentBean() {
	}

	/**
	 * Private, so beans are rebuilt only through CREATOR. The reads mirror writeToParcel one for
	 * one, including mbrNo, which has no getter but still survives the round trip.
	 */
	private TalkCommentBean(Parcel source) {
		rplTpCd = source.readString();
		rplSeq = source.readString();
		uprRplSeq = source.readString();
		rplCont = source.readString();
		locLat = source.readDouble();
		locLon = source.readDouble();
		likeCnt = source.readInt();
		mbrNo = source.readString();
		mbrPhotoImg = source.readString();
		mbrNknm = source.readString();
		myRplYn = source.readInt() != 0;
		favorYn = source.readInt() != 0;
		sysRegDtime = (Date) source.readSerializable();
		sysModDtime = (Date) source.readSerializable();
	}

	/**
	 * Creates a bean carrying only an id, with every other field at its default.
	 */
	public TalkCommentBean(String rplSeq) {
		this.rplSeq = rplSeq;
	}

	/**
	 * Unlike in TalkBean, no key has its own catch. A bad likeCnt or coordinate value makes the
	 * whole result null after logging.
	 */
	public static TalkCommentBean createFromJsonObject(JsonElement jsonElement) {
		// rplTpCd : 10- 댓글 / 20- 대.댓글

		TalkCommentBean gson = null;

		try {
			gson = new TalkCommentBean();
			JsonObject jsonObject = jsonElement.getAsJsonObject();
			
			if (jsonObject.has("rplTpCd"))
				gson.rplTpCd = jsonObject.get("rplTpCd").getAsString();

			if (jsonObject.has("rplSeq"))
				gson.rplSeq = jsonObject.get("rplSeq").getAsString();

			if (jsonObject.has("uprRplSeq"))
				gson.uprRplSeq = jsonObject.get("uprRplSeq").getAsString();
			
			if (jsonObject.has("rplCont"))
				gson.rplCont = StringUtils.trimOrEmpty(jsonObject.get("rplCont").getAsString());

			if (jsonObject.has("locLat"))
				gson.locLat = jsonObject.get("locLat").getAsDouble();

			if (jsonObject.has("locLon"))
				gson.locLon = jsonObject.get("locLon").getAsDouble();

			if (jsonObject.has("likeCnt"))
				gson.likeCnt = jsonObject.get("likeCnt").getAsInt();

			if (jsonObject.has("mbrNo"))
				gson.mbrNo = jsonObject.get("mbrNo").getAsString();
			
			if (jsonObject.has("mbrPhotoImg"))
				gson.mbrPhotoImg = jsonObject.get("mbrPhotoImg").getAsString();
			
			if (jsonObject.has("mbrNknm"))
				gson.mbrNknm = jsonObject.get("mbrNknm").getAsString();
			
			// Only "y" in either case sets the flag; "n", empty or any other text gives false.
			if (jsonObject.has("myRplYn"))
				gson.myRplYn = jsonObject.get("myRplYn").getAsString().equalsIgnoreCase("y");
			
			if (jsonObject.has("favorYn"))
				gson.favorYn = jsonObject.get("favorYn").getAsString().equalsIgnoreCase("y");

			if (jsonObject.has("sysRegDtime"))
				gson.sysRegDtime = TimeFormatter.getInstance().parseDate(jsonObject.get("sysRegDtime").getAsString());
			
			if (jsonObject.has("sysModDtime"))
				gson.sysModDtime = TimeFormatter.getInstance().parseDate(jsonObject.get("sysModDtime").getAsString());
			
		} catch (Exception e) {
			AppLog.logError("ERROR", "", e);
			gson = null;
		}

		return gson;
	}
	
	/**
	 * Builds a random test comment. Depending on randomInt(1), it becomes either a type "20" reply
	 * with the fixed parent id "123" or a type "10" comment with no parent. likeCnt, favorYn,
	 * mbrNo and sysModDtime keep their defaults.
	 */
	public static TalkCommentBean createTestTalkCommentItem() {
		TalkCommentBean item = new TalkCommentBean();
	
		item.rplSeq = RandomText.randomChars(10);
		item.mbrPhotoImg = ImageUrls.randomUrl();
		item.mbrNknm = RandomText.randomChars(5, 10);
		item.rplCont = RandomText.randomChars(10, 100);
		if (RandomText.randomInt(1) == 1) {
			item.uprRplSeq = "123";
			item.rplTpCd = "20";			
		} else {
			item.uprRplSeq = null;
			item.rplTpCd = "10";						
		}
		
		item.sysRegDtime = new Date();
		
		item.locLat = RandomText.randomDouble(90);
		item.locLon = RandomText.randomDouble(180);
	
		item.mbrPhotoImg = ImageUrls.randomUrl();
		item.myRplYn = RandomText.randomBoolean();

		return item;
	}
	
	
	
	public static List<TalkCommentBean> createTestTalkCommentItems() {
		List<TalkCommentBean> ret = new ArrayList<TalkCommentBean>();
		int count = RandomText.randomIntInRange(3, 5);
		for (int i = 0; i < count; i++) {
			ret.add(createTestTalkCommentItem());
		}
		return ret;
	}

	public boolean hasProfileImage() {
		return !TextUtils.isEmpty(mbrPhotoImg);
	}
	
	public String getProfileImageUrl() {
		return mbrPhotoImg;
	}
	
	/**
	 * Compares with "10", ignoring case. A null code, "20" or any other value returns false.
	 */
	public boolean isComment() {
		return "10".equalsIgnoreCase(rplTpCd);
	}

	public String getParentId() {
		return uprRplSeq;
	}
	
	
	public boolean isLike() {
		return favorYn;
	}

	public int getLikeCount() {
		return likeCnt;
	}

	public Date getCreateDate() {
		return sysRegDtime;
	}
	
	public String getContent() {
		return rplCont;
	}
	
	public String getId() {
		return rplSeq;
	}
	
	public String getNickname() {
		return mbrNknm;	
	}
	
	public boolean isMine() {
		return myRplYn;
	}
	
	public void setLike(boolean like) {
		favorYn = like;	
	}
	
	/**
	 * Stores the value as given, negatives included; only decreaseLikeCount clamps.
	 */
	public void setLikeCount(int count) {
		likeCnt = count;
	}

	/**
	 * No upper bound or overflow check.
	 */
	public void increaseLikeCount(int likeCount) {
		likeCnt = likeCnt + likeCount;
	}
	
	/**
	 * Floors at zero. With likeCnt 2, decreaseLikeCount(5) leaves 0 rather than -3.
	 */
	public void decreaseLikeCount(int likeCount) {		
		likeCnt = Math.max(likeCnt - likeCount, 0);
	}
	
	public double getLatitude() {
		return locLat;
	}
	
	public double getLongitude() {
		return locLon;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
    /**
     * Booleans are written as 1/0 ints and dates as Serializable. This order is what the private
     * constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
		dest.writeString(rplTpCd);
		dest.writeString(rplSeq);
		dest.writeString(uprRplSeq);
		dest.writeString(rplCont);
		dest.writeDouble(locLat);
		dest.writeDouble(locLon);
		dest.writeInt(likeCnt);
		dest.writeString(mbrNo);
		dest.writeString(mbrPhotoImg);
		dest.writeString(mbrNknm);
		dest.writeInt(myRplYn ? 1 : 0);
		dest.writeInt(favorYn ? 1 : 0);
		dest.writeSerializable(sysRegDtime);
		dest.writeSerializable(sysModDtime);
	}
	
	public static final Parcelable.Creator<TalkCommentBean> CREATOR = new Parcelable.Creator<TalkCommentBean>() {
		@Override
		public TalkCommentBean createFromParcel(Parcel source) {
			return new TalkCommentBean(source);
		}

		@Override
		public TalkCommentBean[] newArray(int size) {
			return new TalkCommentBean[size];
		}
	};
}
