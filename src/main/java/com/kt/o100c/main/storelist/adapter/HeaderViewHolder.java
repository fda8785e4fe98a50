/*
 * Holder for a list header row that exposes a map item container; bind2 only logs the position it
 * receives.
 */
package com.kt.o100c.main.storelist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.kt.o100c.R;
import com.kt.o100c.util.log.AppLog;

public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  public ViewGroup mapItemContainer;
  private final String tag = getClass().getSimpleName();

  public HeaderViewHolder(ViewGroup parent, View itemView) {
    super(itemView);

    // The container is looked up once here, so callers can fill it without searching the row
    // again.
    mapItemContainer = (ViewGroup) itemView.findViewById(R.id.ll_map_item);
  };

  public void bind2(int position) {
    AppLog.logInfo(tag, "HEADER bind() position = " + position);
  }

  @Override
  public void onClick(View v) {

  }
}
