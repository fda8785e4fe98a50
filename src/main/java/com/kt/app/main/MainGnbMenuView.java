/*
 * Top menu bar for the main screen: it inflates its own layout, holds the logo, cart, alarm and
 * menu buttons, and hands the buttons to callers so they can attach their own listeners. Both
 * badges start at 0 until setCartCount or setAlarmCount is called. The cart badge goes through
 * MenuViews.setCount and the alarm badge through MenuViews.setCount2.
 */
package com.kt.app.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kt.o100c.R;
import com.kt.o100c.menu.MenuViews;

/**
 * 메인 GNB Menu
 */
public class MainGnbMenuView extends LinearLayout {
    private final String logTag = getClass().getSimpleName();

    private View cartButton, alarmButton, menuButton;
    private ImageView logoView;

    public MainGnbMenuView(Context context) {
        this(context, null);
    }

    public MainGnbMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflation must come first, or the findViewById lookups below find nothing.
        inflate(getContext(), R.layout.main_menu_view, this);

        logoView = (ImageView) findViewById(R.id.iv_logo);

        // 카트 버튼
        cartButton = findViewById(R.id.btn_cart);

        // 알람 버튼
        alarmButton = findViewById(R.id.btn_alarm);

        // 메뉴 버튼
        menuButton = findViewById(R.id.btn_menu);

        // 카운트 초기화
        setCartCount(0);
        // Both badges start at 0 so no stale count shows before the first update.
        setAlarmCount(0);
    }


    // 알람 버튼
    public View getAlarmView(){
        return alarmButton;
    }

    // 장바구니 버튼
    public View getCartView(){
        return cartButton;
    }

    // 메뉴 버튼
    public View getMenuView(){
        return menuButton;
    }


    // 알람 카운트
    public void setAlarmCount(int alarmCount) {
        MenuViews.setCount2(alarmButton, alarmCount);
    }

    // 장바구니 카운트
    public void setCartCount(int cartCount) {
        MenuViews.setCount(cartButton, cartCount);
    }

    // 로고 클릭 리스너
    public void setOnTitleClickListener(View.OnClickListener listener) {
        // Only the logo takes this listener, not the whole bar.
        logoView.setOnClickListener(listener);
    }

}
