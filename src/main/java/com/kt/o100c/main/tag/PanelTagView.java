/*
 * Lays out hash tags as a vertical stack of horizontal rows, wrapping to a new row when the
 * running width reaches the view width and stopping after maxRows rows. Each item is inflated,
 * measured at its natural size, given a 4 dp margin on every side and wired through bindTagClick.
 * Each call rebuilds all rows from scratch.
 */
package com.kt.o100c.main.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.o100c.R;
import com.kt.o100c.dialog.DialogHelper;
import com.kt.o100c.net.bean.TagBean;
import com.kt.o100c.util.ScreenUtils;
import com.kt.o100c.util.log.AppLog;

import java.util.List;

public class PanelTagView extends BaseTagView {

    private final String    TAG             = getClass().getSimpleName();

    private final int   defaultMaxRows  = 3;

    private int maxRows                 = defaultMaxRows;

    public PanelTagView(Context context) {
        this(context, null);
    }

    public PanelTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void setHashTags(List<TagBean> tags) {
        // Before the first layout pass the measured width is 0, so rows are sized against the
        // screen width instead.
        int width = getMeasuredWidth();
        if (width == 0) {
            width = ScreenUtils.getScreenWidth(getContext());
            AppLog.logInfo(TAG, "setHashTags. set measuredWidth by screen width " + width);
        }
        else {
            AppLog.logInfo(TAG, "setHashTags. measuredWidth : " + width);
        }
        // Old rows are cleared before the null check, so a null or empty list leaves the view
        // empty.
        removeAllViews();

        if (tags == null || tags.isEmpty() == true) {
            return;
        }

        LayoutParams itemParams;
        LinearLayout lineLayout;
        View itemView;

        lineLayout = new LinearLayout(getContext());
        lineLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        lineLayout.setGravity(Gravity.LEFT);
        lineLayout.setOrientation(LinearLayout.HORIZONTAL);

        int spacing = DialogHelper.dpToPx(getContext(), 4);
        // Row width starts from the horizontal padding and grows by each item's width plus its
        // left and right margins.
        int rowWidth = getPaddingLeft() + getPaddingRight();
        int rows = 1;
        for (TagBean tag : tags) {
            itemView = inflate(getContext(), R.layout.hash_tag_signage_item, null);
            ((TextView)itemView.findViewById(R.id.tv_text)).setText(tag.tagNm);
            bindTagClick(itemView, tag);
            itemParams = new LayoutParams(itemView.getMeasuredWidth(), LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(itemParams);
            // measure(0, 0) passes UNSPECIFIED on both axes, so the item reports its natural size.
            // That size then replaces the provisional layout width.
            itemView.measure(0, 0);
            itemParams.width = itemView.getMeasuredWidth();

            itemParams.setMargins(spacing, spacing, spacing, spacing);

            itemView.setLayoutParams(itemParams);

            // The check runs after the item is counted, and an exact fit also wraps. For example,
            // with width 1080, padding 0, spacing 12 and items 300 px wide, the row grows 324,
            // 648, 972; the fourth item makes 1296 ≥ 1080 and opens a new row counting 324.
            rowWidth += itemView.getMeasuredWidth() + (spacing * 2);
            // wrap to a new line when the row is full, up to maxRows lines
            if (rowWidth >= width) {
                // At the row limit, the overflowing item and every later tag are dropped, but the
                // current row is still added after the loop.
                if (rows >= maxRows) {
                    break;
                }

                addView(lineLayout);
                rows++;
                lineLayout      = new LinearLayout(getContext());
                lineLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                lineLayout.setGravity(Gravity.LEFT);
                lineLayout.addView(itemView);
                // The new row's width restarts from the padding plus the item that opened it.
                rowWidth = getPaddingLeft() + getPaddingRight() + itemView.getMeasuredWidth() + (spacing * 2);
            }
            else {
                lineLayout.addView(itemView);
            }
        }
        // The row being filled when the loop ends is not added inside the loop, so it is added
        // here.
        addView(lineLayout);
    }
}
