/*
 * Server stand-in: the web pages under /store. The login form sets the memInfo cookie that names
 * the user and hands the result back to the app as an o100c://loginResult link; every other page
 * is a plain page naming its path.
 */
package com.kt.standin;

import static com.kt.standin.Store.str;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class Pages {

    private final Store store;
    private final Exchange ex;

    Pages(Store store, Exchange ex) {
        this.store = store;
        this.ex = ex;
    }

    void handle() throws IOException {
        if (ex.path.equals("/store/login/loginForm.do")) {
            ex.html("<html><head><title>Login</title></head><body>"
                    + "<form method=\"post\" action=\"/store/login/login.do\">"
                    + "<input name=\"id\"/><input name=\"pw\" type=\"password\"/>"
                    + "<input name=\"url\" type=\"hidden\" value=\"" + escape(ex.param("url")) + "\"/>"
                    + "<button type=\"submit\">Login</button></form></body></html>");
        } else if (ex.path.equals("/store/login/login.do")) {
            Map<String, Object> member = store.find("members", "id", ex.param("id"));
            String url = URLEncoder.encode(ex.param("url"), StandardCharsets.UTF_8);
            if (member != null && str(member, "pw").equals(ex.param("pw"))) {
                ex.header("Set-Cookie", "memInfo=" + str(member, "mbrNo") + "; Path=/");
                ex.redirect("o100c://loginResult?errorCode=0000&errorMsg=&url=" + url);
            } else {
                ex.redirect("o100c://loginResult?errorCode=E001&errorMsg="
                        + URLEncoder.encode("Wrong id or password.", StandardCharsets.UTF_8) + "&url=" + url);
            }
        } else {
            ex.html("<html><head><title>" + escape(ex.path) + "</title></head><body><h1>" + escape(ex.path)
                    + "</h1></body></html>");
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
