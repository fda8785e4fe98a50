package com.kt.o100c.detail.talk.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.kt.o100c.constants.Constants;

/**
 * Base of the update items sent as intent extras. Type codes used here: 1 TalkLike, 2 Delete, 3
 * AlarmCount, 4 TalkCommentLike, 5 CommentCount.
 */
public abstract class TalkUpdateItem implements Parcelable {
    private int type = 0;

    protected TalkUpdateItem(int type) {
        this.type = type;
    }

    protected TalkUpdateItem(Parcel in) {
        type = in.readInt();
    }

    public static TalkUpdateItem fromIntent(Intent i) {
        TalkUpdateItem item = null;

        // Any other action gives null. The extra key must match the one used in broadcast.
        if (Constants.talkItemUpdatedAction.equals(i.getAction())) {
            item = i.getParcelableExtra("BROADCAST_EXTRA_TALK_UPDATE_ITEM");
        }

        return item;
    }

    public int getType() {
        return type;
    }

    public void broadcast(Context context) {
        Intent i = new Intent(Constants.talkItemUpdatedAction);
        i.putExtra("BROADCAST_EXTRA_TALK_UPDATE_ITEM", this);
        android.support.v4.b.q.a(context).a(i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first. Subclasses must call this before writing their own fields, because the
        // Parcel constructor reads the type first.
        dest.writeInt(type);
    }
}
