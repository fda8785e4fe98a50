/*
 * Holds one talk post from the server, built from a JSON object by createFromJsonObject, filled
 * with random values for test lists, or passed between Android components as a Parcelable. The
 * image helpers each check the five numbered image URLs in slot order and skip empty ones. The
 * background image falls back to the first such URL when bgImgUrl is empty. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, because CREATOR rebuilds a
 * bean by reading them back in sequence.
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

public class TalkBean implements Parcelable {

	public static enum TalkType {
		Favorite,
		Default,
	}
	
	/**
	 * JSON parsing never sets this, so parsed beans stay Default until setType changes them. The
	 * value still travels through the Parcel.
	 */
	private TalkType type = TalkType.Default;   
	
	private String talkNo;
	private String bgImgUrl;
	private String mbrPhotoImg;
	private String mbrNknm;
	private String talkCont;
	private String imgUrl1;
	private String imgUrl2;
	private String imgUrl3;
	private String imgUrl4;
	private String imgUrl5;
	private boolean myTalkYn; // 사용자 본인의 글이면(===내talk) y
	private int likeCnt;  // 좋아요수
	private int rplCnt;   // 댓글수
	private double locLat; // 위도
	private double locLon; // 경도
	private String locNm; // 위치명
	private boolean favorYn; // "y" or "n" ,들어옴.
	private Date sysRegDtime; // 시스템등록일시
	private Date sysModDtime; // 시스템수정일시
	
	public TalkBean() {		
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field in one
	 * without the other shifts every later read. It is package-private, so only CREATOR and
	 * same-package code can call it.
	 */
	TalkBean(Parcel source) {
		type = (TalkType) source.readSerializable();
		talkNo = source.readString();
		bgImgUrl = source.readString();
		mbrPhotoImg = source.readString();
		mbrNknm = source.readString();
		talkCont = source.readString();
		imgUrl1 = source.readString();
		imgUrl2 = source.readString();
		imgUrl3 = source.readString();
		imgUrl4 = source.readString();
		imgUrl5 = source.readString();
		myTalkYn = source.readInt() != 0;
		likeCnt = source.readInt();
		rplCnt = source.readInt();
		locLat = source.readDouble();
		locLon = source.readDouble();
		locNm = source.readString();
		favorYn = source.readInt() != 0;
		sysRegDtime = (Date) source.readSerializable();
		sysModDtime = (Date) source.readSerializable();
	}

	/**
	 * Copies each known key that is present, and absent keys leave the field at its default (null,
	 * 0 or false). An exception not caught locally is logged and makes the whole result null, so
	 * callers must check for null. That includes an element that is not an object or a value that
	 * can't be read as the needed type.
	 */
	public static TalkBean createFromJsonObject(JsonElement jsonElement) {
		TalkBean gson = null;

		try {
			gson = new TalkBean();
			JsonObject jsonObject = jsonElement.getAsJsonObject();

			if (jsonObject.has("talkNo"))
				gson.talkNo = jsonObject.get("talkNo").getAsString();

			if (jsonObject.has("bgImgUrl"))
				gson.bgImgUrl = jsonObject.get("bgImgUrl").getAsString();

			if (jsonObject.has("mbrPhotoImg"))
				gson.mbrPhotoImg = jsonObject.get("mbrPhotoImg").getAsString();

			if (jsonObject.has("mbrNknm"))
				gson.mbrNknm = jsonObject.get("mbrNknm").getAsString();

			// Only the content text is trimmed; the other strings are stored as received.
			if (jsonObject.has("talkCont"))
				gson.talkCont = StringUtils.trimOrEmpty(jsonObject.get("talkCont").getAsString());

			if (jsonObject.has("imgUrl1"))
				gson.imgUrl1 = jsonObject.get("imgUrl1").getAsString();
			
			if (jsonObject.has("imgUrl2"))
				gson.imgUrl2 = jsonObject.get("imgUrl2").getAsString();
			
			if (jsonObject.has("imgUrl3"))
				gson.imgUrl3 = jsonObject.get("imgUrl3").getAsString();
			
			if (jsonObject.has("imgUrl4"))
				gson.imgUrl4 = jsonObject.get("imgUrl4").getAsString();
			
			if (jsonObject.has("imgUrl5"))
				gson.imgUrl5 = jsonObject.get("imgUrl5").getAsString();
			
			// Only "y" in either case gives true; "n", empty or any other text gives false.
			if (jsonObject.has("myTalkYn"))
				gson.myTalkYn = jsonObject.get("myTalkYn").getAsString().equalsIgnoreCase("y");
			
			if (jsonObject.has("likeCnt"))
				gson.likeCnt = jsonObject.get("likeCnt").getAsInt();

			// The reply count and both coordinates each have their own catch. A bad value there
			// leaves that field at 0 instead of discarding the whole bean.
			if (jsonObject.has("rplCnt")) {
				try {
					gson.rplCnt = jsonObject.get("rplCnt").getAsInt();
				} catch (Exception e) {

				}
			}

			if (jsonObject.has("locLat")) {
				try {
					gson.locLat = jsonObject.get("locLat").getAsDouble();
				} catch (Exception e) {

				}
			}

			if (jsonObject.has("locLon")) {
				try {
					gson.locLon = jsonObject.get("locLon").getAsDouble();
				} catch (Exception e) {

				}
			}

			if (jsonObject.has("locNm"))
				gson.locNm = jsonObject.get("locNm").getAsString();

			if (jsonObject.has("favorYn"))
				gson.favorYn = jsonObject.get("favorYn").getAsString().equalsIgnoreCase("y");

			// If parseDate throws, the outer catch discards the whole bean, not just the date.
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
	 * Builds a bean from random data for test lists. The image URLs fill from imgUrl1 upward with
	 * no gaps. Each further URL is set only when the one before it was set and another
	 * randomInt(1) call returns 0.
	 */
	public static TalkBean createTestTalkBean() {
		TalkBean item = new TalkBean();
		
		if (RandomText.randomInt(1) == 0) {
			item.imgUrl1 = ImageUrls.randomUrl();
			if (RandomText.randomInt(1) == 0) {
				item.imgUrl2 = ImageUrls.randomUrl();
				if (RandomText.randomInt(1) == 0) {
					item.imgUrl3 = ImageUrls.randomUrl();
					if (RandomText.randomInt(1) == 0) {
						item.imgUrl4 = ImageUrls.randomUrl();
						if (RandomText.randomInt(1) == 0) {
							item.imgUrl5 = ImageUrls.randomUrl();
						}
					}
				}
			}
		}
		// Runs after the images are chosen, so the background equals the first image when one
		// exists and is a separate random URL otherwise.
		item.bgImgUrl = (item.hasImage() ? item.getFirstImageUrl() : ImageUrls.randomUrl());
		item.talkCont = RandomText.randomSentence(100, 500);

		item.rplCnt = RandomText.randomInt(999);
		item.likeCnt = RandomText.randomInt(999);
		item.sysRegDtime = new Date();
		item.mbrNknm = RandomText.randomChars(10, 20);
		item.locLat = RandomText.randomDouble(180);
		item.locLon = RandomText.randomDouble(90);
		item.locNm = RandomText.randomChars(5, 10);
		item.favorYn = RandomText.randomBoolean();
		item.locLat = RandomText.randomDouble(90);
		item.locLon = RandomText.randomDouble(180);
		item.mbrPhotoImg = ImageUrls.randomUrl();
		item.myTalkYn = RandomText.randomBoolean();
		item.talkNo = RandomText.randomChars(5);
		item.locNm = RandomText.randomChars(10);

		return item;
	}
	
	public static List<TalkBean> createTestTalkBeans() {
		List<TalkBean> ret = new ArrayList<TalkBean>();
		int count = RandomText.randomIntInRange(100, 300);
		for (int i = 0; i < count; i++) {
			ret.add(createTestTalkBean());
		}
		return ret;
	}

	/**
	 * A count of zero or less gives an empty list.
	 */
	public static List<TalkBean> createTestTalkBeans(int count) {
		List<TalkBean> ret = new ArrayList<TalkBean>();
		for (int i = 0; i < count; i++) {
			ret.add(createTestTalkBean());
		}
		return ret;
	}

	/**
	 * Changes the type of every bean in the list in place. Besides the Parcel constructor, this is
	 * the only shown way to set type.
	 */
	public static void setType(List<TalkBean> items, TalkType type) {	
		for (TalkBean item : items) {
			item.type = type;
		}
	}
	
	/**
	 * True when bgImgUrl or any numbered image is non-empty, which is exactly when
	 * getBackgroundImageUrl returns a non-empty URL. Example: with bgImgUrl empty and only imgUrl3
	 * set, this gives true and getBackgroundImageUrl returns imgUrl3.
	 */
	public boolean hasBackgroundImage() {
		return !TextUtils.isEmpty(bgImgUrl) || hasImage();
	}
	
	public String getBackgroundImageUrl() {
		return !TextUtils.isEmpty(bgImgUrl) ? bgImgUrl : getFirstImageUrl();
	}
	
	/**
	 * Returns the lowest-numbered non-empty URL, or null when all five are null or empty. With
	 * imgUrl1 "" and imgUrl2 "b", it returns "b".
	 */
	public String getFirstImageUrl() {
		if (!TextUtils.isEmpty(imgUrl1)) return imgUrl1;
		if (!TextUtils.isEmpty(imgUrl2)) return imgUrl2;
		if (!TextUtils.isEmpty(imgUrl3)) return imgUrl3;
		if (!TextUtils.isEmpty(imgUrl4)) return imgUrl4;
		if (!TextUtils.isEmpty(imgUrl5)) return imgUrl5;
		return null;
	}
	
	public boolean hasImage() {
		return !TextUtils.isEmpty(imgUrl1) || !TextUtils.isEmpty(imgUrl2) || !TextUtils.isEmpty(imgUrl3) 
				|| !TextUtils.isEmpty(imgUrl4) || !TextUtils.isEmpty(imgUrl5);
	}
	
	/**
	 * Counts non-empty slots wherever they are. With imgUrl1 and imgUrl3 set, the count is 2, and
	 * getImageUrls returns those two in slot order.
	 */
	public int getImageCount() {
		int count = 0;
		if (!TextUtils.isEmpty(imgUrl1)) count++;
		if (!TextUtils.isEmpty(imgUrl2)) count++;
		if (!TextUtils.isEmpty(imgUrl3)) count++;
		if (!TextUtils.isEmpty(imgUrl4)) count++;
		if (!TextUtils.isEmpty(imgUrl5)) count++;
		return count;
	}
	
	public List<String> getImageUrls() {
		List<String> ret = new ArrayList<String>();
		if (!TextUtils.isEmpty(imgUrl1)) ret.add(imgUrl1);
		if (!TextUtils.isEmpty(imgUrl2)) ret.add(imgUrl2);
		if (!TextUtils.isEmpty(imgUrl3)) ret.add(imgUrl3);
		if (!TextUtils.isEmpty(imgUrl4)) ret.add(imgUrl4);
		if (!TextUtils.isEmpty(imgUrl5)) ret.add(imgUrl5);
		return ret;
	}
	
	public boolean hasOwnerProfileImageUrl() {
		return !TextUtils.isEmpty(mbrPhotoImg); 
	}
	
	public String getOwnerProfileImageUrl() {
		return mbrPhotoImg;
	}
	
	public boolean isMine() {
		return myTalkYn;
	}
	
	public void setMine(boolean mine) {
		this.myTalkYn = mine;
	}

	public TalkType getType() {
		return type;
	}

	public boolean isLike() {
		return favorYn;
	}

	public int getLikeCount() {
		return likeCnt;
	}

	public int getCommentCount() {
		return rplCnt;
	}

	public Date getCreateDate() {
		return sysRegDtime;
	}

	public Date getModifyDate() {
		return sysModDtime;
	}
	
	public String getOwnerNickname() {
		return mbrNknm;
	}

	public String getContent() {
		return talkCont;
	}

	public double getLatitude() {
		return locLat;
	}
	
	public double getLongitude() {
		return locLon;
	}
	
	public String getId() {
		return talkNo;
	}
	
	public String getLocationName()
	{
		return locNm;
	}

	public void setCommentCount(int count) {
		rplCnt = count;
	}
	
	public void setLike(boolean like) {
		favorYn = like;
	}
	
	/**
	 * Negative counts are clamped to zero, so setLikeCount(-1) stores 0. setCommentCount has no
	 * such clamp.
	 */
	public void setLikeCount(int count) {
		likeCnt = Math.max(count, 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the format the Parcel constructor reads back. Booleans are written as 1/0
		// ints, and type and the dates are written as Serializable.
		dest.writeSerializable(type);
		dest.writeString(talkNo);
		dest.writeString(bgImgUrl);
		dest.writeString(mbrPhotoImg);
		dest.writeString(mbrNknm);
		dest.writeString(talkCont);
		dest.writeString(imgUrl1);
		dest.writeString(imgUrl2);
		dest.writeString(imgUrl3);
		dest.writeString(imgUrl4);
		dest.writeString(imgUrl5);
		dest.writeInt(myTalkYn ? 1 : 0);
		dest.writeInt(likeCnt);
		dest.writeInt(rplCnt);
		dest.writeDouble(locLat);
		dest.writeDouble(locLon);
		dest.writeString(locNm);
		dest.writeInt(favorYn ? 1 : 0);
		dest.writeSerializable(sysRegDtime);
		dest.writeSerializable(sysModDtime);
	}
	
    /**
     * Lets Android rebuild beans, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<TalkBean> CREATOR = new Parcelable.Creator<TalkBean>() {
    	@Override public TalkBean createFromParcel(Parcel source)
    	{
    		return new TalkBean(source);
    	}
    
		@Override
		public TalkBean[] newArray(int size) {
			return new TalkBean[size];
		}

    };
}
