/*
 * Abstract base for tag strips. Subclasses lay out TagBean items and call bindTagClick on each
 * item view. One shared TagClickListener then reads the bean back from the clicked view and passes
 * its name to the registered listener.
 */
package com.kt.o100c.main.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.kt.o100c.net.bean.TagBean;

import java.util.List;

public abstract class BaseTagView extends LinearLayout {

    public abstract void setHashTags(List<TagBean> tags);

    public BaseTagView(Context context) {
        super(context);
    }

    public BaseTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    OnHashTagClickListener listener;

    public void setOnHashTagClickListener(OnHashTagClickListener listener) {
        this.listener   = listener;
    }

    /**
     * The bean is stored as the view's tag because TagClickListener casts it back to TagBean.
     */
    protected void bindTagClick(View view, TagBean tag) {
        view.setTag(tag);
        view.setOnClickListener(tagClickListener);
    }

    private OnClickListener tagClickListener    = new TagClickListener(this);
}
