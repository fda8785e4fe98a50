/*
 * Tab operations: reload, open a URL or a tab by key, set a title, register a completion listener.
 */
package com.kt.o100c.main.common;

public interface TabController {
    public void reload();

    public void openUrl(String url);

    public void openTab(String key);

    public void showTitle(String title);

    public void setCompleteListener(OnCompleteListener listener);
}
