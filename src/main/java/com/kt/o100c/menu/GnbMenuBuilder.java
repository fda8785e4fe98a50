/*
 * Chains button additions onto a GnbMenuView: each call creates a themed button and registers it
 * in the view.
 */
package com.kt.o100c.menu;

import android.support.annotation.Nullable;
import android.view.View;

public class GnbMenuBuilder {
    
    private final GnbMenuView menuView;

    private GnbMenuBuilder(GnbMenuView menuView) {
        this.menuView = menuView;
    }
    
    public static GnbMenuBuilder of(GnbMenuView menuView) {
        return new GnbMenuBuilder(menuView);
    }
    
    /**
     * The name is both the button type and the key for getView and MenuViews. An unknown type
     * throws before anything is added.
     */
    public GnbMenuBuilder addButton(GnbAlignment alignment, String name, ButtonTheme theme, @Nullable View.OnClickListener onClickListener) {
        menuView.addMenuView(name, MenuButtonFactory.createButtonWithListener(menuView.getContext(), name, theme, onClickListener), alignment);
        return this;
    }
}
