/*
 * Single-row tag strip that scrolls horizontally on a RecyclerView, with an optional action
 * button. The tags list is package-visible and is read by ScrollTagAdapter on every bind.
 * setHashTags swaps the reference and then notifies the adapter.
 */
package com.kt.o100c.main.tag;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.kt.o100c.R;
import com.kt.o100c.dialog.DialogHelper;
import com.kt.o100c.net.bean.TagBean;
import com.kt.o100c.util.recycler.ItemSpacingDecoration;

import java.util.List;

public class ScrollTagView extends BaseTagView {

    private final String    TAG = getClass().getSimpleName();

    private RecyclerView    recyclerView;
    private View            actionButton;
    private ImageView       actionIcon;

    private ScrollTagAdapter adapter;

    /**
     * Held by reference as given; it is null until setHashTags runs, which the adapter treats as
     * empty.
     */
    List<TagBean>   tags;

    public ScrollTagView(Context context) {
        this(context, null);
    }

    public ScrollTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.hash_tag_scroll, this);

        recyclerView = (RecyclerView)    findViewById(R.id.hash_tag_recycler_view);
        actionButton = findViewById(R.id.btn_action);
        actionIcon   = (ImageView) findViewById(R.id.iv_action);

        LinearLayoutManager layoutManager   = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);
        // Item spacing is given as 12 dp, converted to pixels for the decoration.
        recyclerView.addItemDecoration(
                new ItemSpacingDecoration(DialogHelper.dpToPx(getContext(), 12)));

        adapter     = new ScrollTagAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null listener hides the button with GONE, so no space is kept and resId is ignored.
     * Otherwise the button is shown, wired to the listener and given the icon resource.
     */
    public void setActionButton(OnClickListener listener, int resId) {
        if (listener == null) {
            actionButton.setVisibility(View.GONE);
        }
        else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(listener);
            actionIcon.setImageResource(resId);
        }
    }

    @Override
    public void setHashTags(List<TagBean> tags) {
        this.tags   = tags;
        // A full refresh is used because the whole list reference may have changed.
        adapter.notifyDataSetChanged();
    }
}
