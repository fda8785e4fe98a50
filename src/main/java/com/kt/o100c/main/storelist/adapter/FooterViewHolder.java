/*
 * Holder for a list footer row; it binds no data and only wraps its view.
 */
package com.kt.o100c.main.storelist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FooterViewHolder extends RecyclerView.ViewHolder {
  private final String tag = getClass().getSimpleName();

  public FooterViewHolder(View itemView) {
    super(itemView);
  }
}
