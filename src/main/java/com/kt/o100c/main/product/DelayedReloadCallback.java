/*
 * Delayed task posted by a swipe refresh on the main product page; when it runs it clears and
 * reloads that page's products.
 */
package com.kt.o100c.main.product;

import com.kt.o100c.util.handler.Task;

class DelayedReloadCallback implements Task {

    final ProductRefreshListener refreshListener;

    DelayedReloadCallback(ProductRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void execute() {
        refreshListener.fragment.reload();
    }
}
