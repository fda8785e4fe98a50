/*
 * Builds a coach mark on a bare compat activity, shows it, and checks that it adds exactly one
 * child to the window's decor view. Tapping its anchor button must run that button's listener,
 * after which the mark removes itself. The events list records the shown, click and dismiss
 * callbacks in the order they fire, so the final assertion pins that order.
 */
package com.kt.o100c.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.kt.o100c.R;
import com.kt.standin.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoachMarkTest {

    @Test
    public void aCoachMarkShowsOverTheScreenHandsOnItsButtonAndGoesAway() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        // The child count before showing is the baseline. The mark is expected at index views,
        // right after the activity's own children, and its removal must bring the count back to
        // this number.
        int views = decor.getChildCount();
        List<String> events = new ArrayList<>();
        CoachMarkBuilder builder = new CoachMarkBuilder(screen, screen.getSupportFragmentManager(), R.layout.coach_cover_main_02)
                .addButton(R.id.v_anchor, v -> events.add("anchor"))
                .setDismissListener(mark -> events.add("dismissed"));
        builder.showListener = mark -> events.add("shown");
        CoachMarkFragment mark = builder.build();
        mark.show();
        App.settle(200);
        assertEquals(views + 1, decor.getChildCount());
        decor.getChildAt(views).findViewById(R.id.v_anchor).performClick();
        App.settle(500);
        assertEquals(views, decor.getChildCount());
        assertEquals("[shown, anchor, dismissed]", events.toString());
    }
}
