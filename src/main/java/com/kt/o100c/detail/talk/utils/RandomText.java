/*
 * Generates random test text: characters are picked uniformly, with repeats, from a fixed pool,
 * and randomSentence joins space-separated runs of them, some prefixed with '#', up to a randomly
 * chosen length. Each call creates its own Random, and the numeric helpers work over inclusive
 * ranges.
 */
package com.kt.o100c.detail.talk.utils;

import java.util.Random;

public class RandomText {
	
	//汉字库 
    private static final String chars = "员工对于阿里巴巴集团是最大的资我们致力营造开放透明的工作环境让团队的每一名成员都有机会发挥潜能也确保每个人的"; 

    //汉字生成方法 
    //这个方法可以生成测试所需的基本字符 
    //根据随机字符由chars组成 
    public static String randomChars(int num) { 
        StringBuffer sb = new StringBuffer(); 
        Random ran = new Random(); 
        // A num of zero or less skips the loop and returns an empty string.
        for (int i = 0; i < num; i++) { 
            sb.append(chars.charAt(ran.nextInt(chars.length())));
        } 
 
        return sb.toString(); 
    } 
    
    //取 minLen 到 maxLen 之间的chars，作为基本字符
    public static String randomChars(int minLen, int maxLen) { 
        StringBuffer sb = new StringBuffer(); 
        Random ran = new Random(); 
        // Length is uniform over minLen..maxLen inclusive; e.g. (2, 4) gives nextInt(3) + 2, so 2,
        // 3 or 4. A maxLen below minLen makes nextInt throw.
        int rn = ran.nextInt(maxLen - minLen + 1) + minLen;
        for (int i = 0; i < rn; i++) { 
            sb.append(chars.charAt(ran.nextInt(chars.length())));
        }

        return sb.toString(); 
    } 
    
    // ****** util ******
    public static int randomInt(int max) {
    	// Returns 0..max inclusive; a max below 0 makes nextInt throw IllegalArgumentException.
    	return new Random().nextInt(max + 1);
    }
    
    // nextDouble() 在 [0,1) 之间，max 不小于 0 时取余不改变结果
    public static double randomDouble(int max) {
    	return new Random().nextDouble() % (max + 1);
    }
    
    public static int randomIntInRange(int min, int max) {
    	// Both ends are included; e.g. (3, 5) gives nextInt(3) + 3, so 3, 4 or 5.
    	return new Random().nextInt(max - min + 1) + min;
    }
    
    public static boolean randomBoolean() {
    	// randomInt(1) yields 0 or 1, giving even odds.
    	return randomInt(1) == 1 ? true : false;
    }
    
    ///// Sentence generateor /////
    // min, max for randum char length
    // sentence length is min~max
    public static String randomSentence(int min, int max) {
    	StringBuffer sb = new StringBuffer();
    	StringBuffer tmp;
    	Random ran = new Random(); 
    	int remain = ran.nextInt(max - min + 1) + min;
    	
    	while (remain > 0) {
    		tmp = new StringBuffer();
    		// A '#' prefix has a one-in-ten chance and is added only while at least two characters
    		// remain, so a word can follow it.
    		if (remain > 1 && ran.nextInt(10) == 0) {
    			tmp.append("#");
    			remain--;
    		}
    		// Each word is 5 to 10 pool characters, cut down to whatever remains.
    		tmp.append(randomChars(Math.min(ran.nextInt(6) + 5, remain)));
    		sb.append(tmp.toString());
    		
    		if (remain > 1) {
    			sb.append(' ');
				remain--;
    		}
    		// Only the pool characters are subtracted here, since the '#' was already counted
    		// above; e.g. tmp "#abcde" takes 5 off.
    		remain -= tmp.length() - (tmp.charAt(0) == '#' ? 1 : 0);
    	}
    	return sb.toString();
    }
}
