/*
 * Static checks on user-entered strings: a phone check by length and prefix, an email check by
 * regular expression, and an emptiness check. None of them throws on null; they return false,
 * false and true respectively.
 */
package com.ixvelia.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 说明:数据验证工具
 */
public class ValidateUtils {

    /**
     * 方法:判断手机合法性
     */
    public static boolean isPhone(String target){
        if(TextUtils.isEmpty(target)) {
            return false;
        }
        // Only the length and the first two characters are checked: "13912345678" passes,
        // "16912345678" fails, and the characters after the prefix need not be digits.
        if(target.length() == 11 && (target.startsWith("13")
                || target.startsWith("14")
                || target.startsWith("15")
                || target.startsWith("17")
                || target.startsWith("18"))) {
            return true;
        }
        return false;
    }


    public static boolean isEmail(String email) {

        if (null==email || "".equals(email)) {
            return false;
        }
        Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"); // 正则表达式
        Matcher m = p.matcher(email);

        return m.matches();
    }

    public static boolean isEmpty(String target) {

        // Returns true for null or "", and false for any other string, including one made only of
        // spaces.
        if (TextUtils.isEmpty(target) || target.length() <= 0 || target == null) {
            return true;
        } else {
            return false;
        }

    }
}
