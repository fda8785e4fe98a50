/*
 * Holds a fixed list of remote image addresses and returns one picked at random on each call,
 * using a shared Random.
 */
package com.kt.o100c.dialog;

import java.util.Random;

public final class ImageUrls {
    /**
     * Order has no effect, because every entry has the same chance of being returned.
     */
    private static final String[] urls = {
            "http://i.imgur.com/CqmBjo5.jpg",
            "http://i.imgur.com/zkaAooq.jpg",
            "http://i.imgur.com/0gqnEaY.jpg",
            "http://i.imgur.com/9gbQ7YR.jpg",
            "http://i.imgur.com/aFhEEby.jpg",
            "http://i.imgur.com/0E2tgV7.jpg",
            "http://i.imgur.com/P5JLfjk.jpg",
            "http://i.imgur.com/nz67a4F.jpg",
            "http://i.imgur.com/dFH34N5.jpg",
            "http://i.imgur.com/FI49ftb.jpg",
            "http://i.imgur.com/DvpvklR.jpg",
            "http://i.imgur.com/DNKnbG8.jpg",
            "http://i.imgur.com/yAdbrLp.jpg",
            "http://i.imgur.com/55w5Km7.jpg",
            "http://i.imgur.com/NIwNTMR.jpg",
            "http://i.imgur.com/DAl0KB8.jpg",
            "http://i.imgur.com/xZLIYFV.jpg",
            "http://i.imgur.com/HvTyeh3.jpg",
            "http://i.imgur.com/Ig9oHCM.jpg",
            "http://i.imgur.com/7GUv9qa.jpg",
            "http://i.imgur.com/i5vXmXp.jpg",
            "http://i.imgur.com/glyvuXg.jpg",
            "http://i.imgur.com/u6JF6JZ.jpg",
            "http://i.imgur.com/ExwR7ap.jpg",
            "http://i.imgur.com/Q54zMKT.jpg",
            "http://i.imgur.com/9t6hLbm.jpg",
            "http://i.imgur.com/F8n3Ic6.jpg",
            "http://i.imgur.com/P5ZRSvT.jpg",
            "http://i.imgur.com/jbemFzr.jpg",
            "http://i.imgur.com/8B7haIK.jpg",
            "http://i.imgur.com/aSeTYQr.jpg",
            "http://i.imgur.com/OKvWoTh.jpg",
            "http://i.imgur.com/zD3gT4Z.jpg",

            "http://i.imgur.com/z77CaIt.jpg",
            "http://i.imgur.com/pEnis.jpg",
            "http://i.imgur.com/evbMbdr.jpg",
            "https://upload.wikimedia.org/wikipedia/en/thumb/7/76/ColeWorld.jpeg/220px-ColeWorld.jpeg",
              "https://upload.wikimedia.org/wikipedia/commons/thumb/c/c6/J.ColeLondon2011.jpg/220px-J.ColeLondon2011.jpg",
          "https://upload.wikimedia.org/wikipedia/en/thumb/2/21/J_Cole_Born_Sinner1.jpg/220px-J_Cole_Born_Sinner1.jpg",
                "https://i.ytimg.com/vi/ue5oHmUGiMM/maxresdefault.jpg",
                "https://i.ytimg.com/vi/CH8fCOaRNcQ/maxresdefault.jpg",
                "https://40.media.tumblr.com/ad68b6c93428a5837e5469ca28ec7b85/tumblr_nuio49VjPk1ufxejjo5_r1_500.jpg"

    };

    /**
     * Created once and shared by all callers, with the default seed.
     */
    private static Random random = new Random();

    /**
     * nextInt(length) yields 0 to length-1, so every index is valid. With the 42 entries above,
     * indices range from 0 to 41.
     */
    public static String randomUrl(){
        return urls[random.nextInt(urls.length)];
    }
}
