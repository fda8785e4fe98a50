/*
 * Keeps the stack screen's top-bar heart and share icons, the bottom next-card area and paging in
 * step with the swipe deck. Swiping away the last card hides the icons, and swiping near the end
 * asks the data source for the next page. Revealing a card shows the icons again, sets the heart
 * to that talk's like state and picks one of three states for the bottom area.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.menu.MenuViews;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.log.AppLog;
import com.kt.support.widget.DeckListener;
import com.kt.support.widget.SwipeDeck;

class SwipeDeckListener implements DeckListener {
    final TalkStackActivity activity;

    SwipeDeckListener(TalkStackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardDismissed(SwipeDeck view, int position) {
        AppLog.logInfo(TalkStackActivity.TAG, "SwipeDeck inserted. position: " + position);
    }

    @Override
    public void onCardSwiped(SwipeDeck deck, int position) {
        // * 오른쪽 메뉴 아이콘들(공감, 공유) 숨기기:
        if (position >= deck.getAdapter().getItemCount() - 1) {
            MenuViews.setVisible(activity.gnbMenuView, "heart", false);
            MenuViews.setVisible(activity.gnbMenuView, "share", false);
        }
        // * 다음 페이지: 
        if (position >= activity.adapter.getItemCount() - 3) {
            activity.adapter.getDataSource().loadMoreIfNeeded();
        }
        AppLog.logInfo(TalkStackActivity.TAG, "SwipeDeck removed. position: " + position);
    }

    @Override
    public void onCardRevealed(SwipeDeck deck, int position) {
        final int count = deck.getAdapter().getItemCount();
        final TalkBean bean = activity.adapter.getItem(position);

        // * 오른쪽 메뉴 아이콘들(공감, 공유) 보이기:
        MenuViews.setVisible(activity.gnbMenuView, "heart", true);
        MenuViews.setVisible(activity.gnbMenuView, "share", true);

        // * 보여질 톡의 공감 상태에 따라 오른쪽 메뉴 아이콘 갱신:
        if (bean != null) {
            MenuViews.setChecked(activity.gnbMenuView, "heart", bean.isLike());
        }

        // * 하단 네비게이션(다음 카드) 영역 보이기 설정:
        if (position < count - 1) {
            activity.setNextLoadingVisible(false);
            activity.setNoMoreVisible(false);
        } else if (activity.adapter.getDataSource().hasMore()) {
            activity.setNextLoadingVisible(true);
            activity.setNoMoreVisible(false);
        } else {
            activity.setNextLoadingVisible(false);
            activity.setNoMoreVisible(true);
        }
        AppLog.logInfo(TalkStackActivity.TAG, "SwipeDeck top view changed. position: " + position);
    }
}
