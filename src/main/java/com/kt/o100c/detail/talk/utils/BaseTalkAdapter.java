/*
 * RecyclerView adapter base that takes its item count from a TalkListBase data source, which may
 * be absent.
 */
package com.kt.o100c.detail.talk.utils;

import android.support.v7.widget.RecyclerView;

import com.kt.o100c.detail.talk.list.TalkListBase;
import com.kt.o100c.detail.talk.list.TalkListParamsBase;

/**
 * 토크 목록을 연결하기 위한 기본 어댑터
 */
public abstract class BaseTalkAdapter<K, V, LP extends TalkListParamsBase, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private TalkListBase<K, V, LP> dataSource;

    public BaseTalkAdapter(TalkListBase<K, V, LP> dataSource) {
        setDataSource(dataSource);
    }

    /**
     * Replacing the source always triggers a full notifyDataSetChanged, so the list redraws even
     * when the same or a null source is set.
     */
    public void setDataSource(TalkListBase<K, V, LP> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    public boolean hasDataSource() {
        return dataSource != null;
    }

    public TalkListBase<K, V, LP> getDataSource() {
        return dataSource;
    }

    @Override
    public int getItemCount() {
        // With no data source the list shows zero items, not an error.
        return dataSource == null ? 0 : dataSource.size();
    }
    
}
