/*
 * Parcelable change events for talk content, sent within the app through LocalBroadcastManager:
 * broadcast puts the item in an Intent under Constants.talkItemUpdatedAction, and a receiver gets
 * it back with fromIntent. Each item begins with an int type code naming its subclass (1 talk
 * like, 2 delete, 3 alarm count, 4 comment like, 5 comment count), followed by that subclass's
 * fields. Subclass Parcel constructors call super first, so the type is read before their own
 * fields, mirroring writeToParcel. Each subclass also exposes a CREATOR built by a separate
 * Creator class.
 */
package com.kt.o100c.detail.talk.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.kt.o100c.constants.Constants;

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

        // Returns null when the action differs or the extra is absent; the intent itself must not
        // be null.
        if (Constants.talkItemUpdatedAction.equals(i.getAction())) {
            // This extra key must match the one broadcast writes.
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
        // Only receivers registered with this app's LocalBroadcastManager get the intent, not
        // other apps.
        android.support.v4.content.LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }

    /**
     * Carries an alarm count under type code 3, parceled as type then count.
     */
    public static class AlarmCount extends TalkUpdateItem {
        public static final Parcelable.Creator<AlarmCount> CREATOR =
                new AlarmCountCreator();

        private int count;

        public AlarmCount(int count) {
            super(3);

            this.count = count;
        }

        protected AlarmCount(Parcel in) {
            super(in);

            count = in.readInt();
        }

        public int getCount() {
            return count;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            dest.writeInt(count);
        }
    }

    /**
     * Carries a text and a count under type code 5.
     */
    public static class CommentCount extends TalkUpdateItem {
        public static final Parcelable.Creator<CommentCount> CREATOR =
                new CommentCountCreator();

        private String text;
        private int count;

        protected CommentCount(Parcel in) {
            super(in);

            // Read right after the base type, in the order writeToParcel writes them.
            text = in.readString();
            count = in.readInt();
        }

        public CommentCount(String text, int count) {
            super(5);

            this.text = text;
            this.count = count;
        }

        public String getText() {
            return text;
        }

        public int getCount() {
            return count;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            // Parcel writes a null text as null and reads it back as null.
            dest.writeString(text);
            dest.writeInt(count);
        }
    }

    /**
     * Names the removed item by targetId under type code 2, parceled as type then id.
     */
    public static class Delete extends TalkUpdateItem {
        public static final Parcelable.Creator<Delete> CREATOR =
                new DeleteCreator();

        private String targetId;

        protected Delete(Parcel in) {
            super(in);

            targetId = in.readString();
        }

        public Delete(String targetId) {
            super(2);

            this.targetId = targetId;
        }

        public String getTargetId() {
            return targetId;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            // A null targetId survives the round trip as null.
            dest.writeString(targetId);
        }
    }

    /**
     * Like state of one talk or comment: its id, whether it is liked, and the new like count.
     */
    abstract static class LikeState extends TalkUpdateItem {
        /**
         * Package-visible so subclasses can return it under their own getter names, getTalkId and
         * getCommentId.
         */
        final String id;
        private final boolean liked;
        private final int likeCount;

        LikeState(Parcel in) {
            super(in);

            id = in.readString();
            // Any nonzero int reads back as true; writeToParcel stores 1 or 0.
            liked = in.readInt() != 0;
            likeCount = in.readInt();
        }

        LikeState(int type, String id, boolean liked, int likeCount) {
            super(type);

            this.id = id;
            this.liked = liked;
            this.likeCount = likeCount;
        }

        public boolean isLiked() {
            return liked;
        }

        public int getLikeCount() {
            return likeCount;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            // Field order here must stay id, liked, likeCount, as the Parcel constructor reads them.
            dest.writeString(id);
            dest.writeInt(liked ? 1 : 0);
            dest.writeInt(likeCount);
        }
    }

    /**
     * Like state of one comment under type code 4.
     */
    public static class TalkCommentLike extends LikeState {
        public static final Parcelable.Creator<TalkCommentLike> CREATOR =
                new CommentLikeCreator();

        protected TalkCommentLike(Parcel in) {
            super(in);
        }

        public TalkCommentLike(String commentId, boolean liked, int likeCount) {
            super(4, commentId, liked, likeCount);
        }

        public String getCommentId() {
            return id;
        }
    }

    /**
     * Like state of one talk under type code 1.
     */
    public static class TalkLike extends LikeState {
        public static final Parcelable.Creator<TalkLike> CREATOR =
                new TalkLikeCreator();

        protected TalkLike(Parcel in) {
            super(in);
        }

        public TalkLike(String talkId, boolean liked, int likeCount) {
            super(1, talkId, liked, likeCount);
        }

        public String getTalkId() {
            return id;
        }
    }
}
