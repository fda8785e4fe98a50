/*
 * Applies a first-page reply to a TalkListLoader. The item map is rebuilt from scratch, tags go to
 * the shared TalkTagCache when requested, an alert count may be published, and then the
 * continuation is stored, which notifies listeners. A null or unsuccessful reply, or one without a
 * body, goes to notifyError instead.
 */
package com.kt.o100c.detail.talk.list;

import com.android.volley.Response;
import com.kt.app.common.APPlication;
import com.kt.o100c.detail.talk.utils.SortType;
import com.kt.o100c.detail.talk.utils.TalkOrderedMap;
import com.kt.o100c.detail.talk.utils.TalkTagCache;
import com.kt.o100c.detail.talk.utils.TalkUpdateItem;
import com.kt.o100c.net.bean.RequestTalkMainListBean;
import com.kt.o100c.net.bean.TagBean;
import com.kt.o100c.net.bean.TalkBean;

import java.util.List;

class TalkListSuccessCallback implements Response.Listener<RequestTalkMainListBean> {
    final TalkListLoader loader;

    TalkListSuccessCallback(TalkListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(RequestTalkMainListBean response) {
        if (response != null && response.isSuccess() && response.body != null) {
            List<TalkBean> topTalks = response.body.topTalkList;
            List<TalkBean> talks = response.body.talkList;
            List<TagBean> tags = response.body.tagList;

            TalkOrderedMap<String, TalkBean> items = loader.getItems();

            items.clear();
            loader.topTalkIds.clear();

            // Top talks are used only in favorites mode. They are marked Favorite, inserted first,
            // and their ids are recorded so the same talks in talkList are skipped. Example: top
            // [a] and list [a, b] give items a, b.
            if (loader.favoritesMode && topTalks != null) {
                TalkBean.setType(topTalks, TalkBean.TalkType.Favorite);
                for (TalkBean topTalk : topTalks) {
                    loader.topTalkIds.add(topTalk.getId());
                    items.put(topTalk.getId(), topTalk);
                }
            }
            if (talks != null) {
                for (TalkBean talk : talks) {
                    if (!loader.topTalkIds.contains(talk.getId())) {
                        items.put(talk.getId(), talk);
                    }
                }
            }
            if (loader.withTags) {
                TalkTagCache.getInstance().setTags(tags);
            }

            // The alert count is read only for a tagged, favorites-mode query sorted by Favorite.
            // A count that fails to parse skips both the app state update and the AlarmCount
            // broadcast.
            if (loader.withTags && loader.favoritesMode && loader.sortType == SortType.Favorite) {
                int i = 0;
                try {
                    i = Integer.valueOf(response.body.talkAlertCnt);

                    APPlication.getInstance().setState(i);
                    TalkUpdateItem.AlarmCount item = new TalkUpdateItem.AlarmCount(i);
                    item.broadcast(APPlication.getInstance().getApplicationContext());
                } catch (Exception ignored) {
                }
            }

            loader.setContinuation(response.body.contKey, response.body.contStd);
        } else {
            loader.notifyError(response, null);
        }
    }
}
