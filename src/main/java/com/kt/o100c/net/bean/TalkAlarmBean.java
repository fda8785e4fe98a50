/*
 * Turns one Gson JsonElement into an alert record through createFromJsonObject, copying each known
 * key into a private field that read-only getters then expose. The two date keys are parsed into
 * Date objects and readYn into a boolean, while the other values stay strings. Two static helpers
 * build records from RandomText and ImageUrls instead of JSON.
 */
package com.kt.o100c.net.bean;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kt.app.common.TimeFormatter;
import com.kt.o100c.detail.talk.utils.RandomText;
import com.kt.o100c.dialog.ImageUrls;
import com.kt.o100c.util.StringUtils;
import com.kt.o100c.util.log.AppLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TalkAlarmBean {

    /**
     * Codes in the same string form that getType returns from alertTpCd.
     */
    public static final String TYPE_TALK_LIKE = "10";
    public static final String TYPE_COMMENT_LIKE = "11";
    public static final String TYPE_COMMENT = "20";
    public static final String TYPE_COMMENT_REPLY = "30";

    // alertNo, talkNo, mbrNknm, mbrPhotoImg, alertCont, sysRegDtime, alertTpCd, alertTpCont, readYn

    private String alertNo;
    private String talkNo;
    private String mbrNknm;
    private String mbrPhotoImg;
    private String alertCont;
    private String alertTpCont;
    private String alertTpCd;
    /**
     * False unless the readYn text equals "y" in any case; an absent key also leaves it false.
     */
    private boolean readYn;
    private Date sysRegDtime;
    private Date sysModDtime;

    /**
     * Returns null instead of throwing: a null or non-object element, or a present key whose value
     * is JSON null (getAsString then throws), ends in the catch and drops the whole record. Absent
     * keys are skipped, leaving those fields null.
     */
    public static TalkAlarmBean createFromJsonObject(JsonElement json) {
        try {
            TalkAlarmBean talkAlarmBean = new TalkAlarmBean();
            JsonObject obj = json.getAsJsonObject();
            if (obj.has("alertNo")) {
                talkAlarmBean.alertNo = obj.get("alertNo").getAsString();
            }
            if (obj.has("talkNo")) {
                talkAlarmBean.talkNo = obj.get("talkNo").getAsString();
            }
            if (obj.has("mbrNknm")) {
                talkAlarmBean.mbrNknm = obj.get("mbrNknm").getAsString();
            }
            if (obj.has("mbrPhotoImg")) {
                talkAlarmBean.mbrPhotoImg = obj.get("mbrPhotoImg").getAsString();
            }
            if (obj.has("alertCont")) {
                // Only alertCont goes through StringUtils.trimOrEmpty; the other strings are
                // stored exactly as received.
                talkAlarmBean.alertCont = StringUtils.trimOrEmpty(obj.get("alertCont").getAsString());
            }
            if (obj.has("alertTpCd")) {
                talkAlarmBean.alertTpCd = obj.get("alertTpCd").getAsString();
            }
            if (obj.has("alertTpCont")) {
                talkAlarmBean.alertTpCont = obj.get("alertTpCont").getAsString();
            }
            if (obj.has("readYn")) {
                talkAlarmBean.readYn = obj.get("readYn").getAsString().equalsIgnoreCase("y");
            }
            if (obj.has("sysRegDtime")) {
                // Date text goes through the shared TimeFormatter instance; if parseDate throws,
                // the catch below discards the whole record.
                talkAlarmBean.sysRegDtime = TimeFormatter.getInstance()
                        .parseDate(obj.get("sysRegDtime").getAsString());
            }
            if (obj.has("sysModDtime")) {
                talkAlarmBean.sysModDtime = TimeFormatter.getInstance()
                        .parseDate(obj.get("sysModDtime").getAsString());
            }
            return talkAlarmBean;
        } catch (Exception e) {
            AppLog.logError("ERROR", "", e);
        }

        return null;
    }

    /**
     * TextUtils.isEmpty treats null and "" as empty, so a whitespace-only URL still counts as
     * present.
     */
    public boolean hasOwnerProfileImageUrl() {
        return !TextUtils.isEmpty(mbrPhotoImg);
    }

    public String getTalkId() {
        return this.talkNo;
    }

    public String getId() {
        return this.alertNo;
    }

    public String getOwnerNickName() {
        return this.mbrNknm;
    }

    public String getOwnerProfileImageUrl() {
        return this.mbrPhotoImg;
    }

    public String getContent() {
        return this.alertCont;
    }

    public Date getCreateDate() {
        return this.sysRegDtime;
    }

    public String getType() {
        return this.alertTpCd;
    }

    public String getTypeString() {
        return this.alertTpCont;
    }


    /**
     * The list length comes from RandomText.randomIntInRange(100, 300), and each entry is built
     * independently by createTestTalkAlarmBean.
     */
    public static List<TalkAlarmBean> createTestTalkAlarmBeans() {
        List<TalkAlarmBean> list = new ArrayList<TalkAlarmBean>();
        int size = RandomText.randomIntInRange(100, 300);
        for (int i = 0; i < size; i++) {
            list.add(createTestTalkAlarmBean());
        }
        return list;
    }

    /**
     * Leaves alertTpCd, alertTpCont and sysModDtime null and readYn false, so getType returns null
     * for these records.
     */
    public static TalkAlarmBean createTestTalkAlarmBean() {
        TalkAlarmBean talk = new TalkAlarmBean();
        talk.alertNo = RandomText.randomChars(1, 10);
        talk.talkNo = RandomText.randomChars(1, 5);
        talk.mbrNknm = RandomText.randomChars(5, 10);
        talk.mbrPhotoImg = ImageUrls.randomUrl();
        talk.alertCont = RandomText.randomSentence(10, 100);
        // The bound 5*24*3600*1000 is 432,000,000 ms computed in int, which fits under
        // 2,147,483,647; a span of 25 days (2,160,000,000) would overflow int before reaching
        // randomInt.
        talk.sysRegDtime = new Date(System.currentTimeMillis() - RandomText.randomInt(5 * 24 * 3600 * 1000)); // up to 5 days back
        return talk;
    }
}
