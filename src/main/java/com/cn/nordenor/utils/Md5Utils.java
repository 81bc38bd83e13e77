package com.cn.nordenor.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Md5加密
 */

public class Md5Utils {
    public static String md5(String string) {
        final char HEX_DIGITS[] =
        /** 用来将字节转换成 16 进制表示的字符 */
                {
                        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
                        'C', 'D', 'E', 'F'};

        String hexString = null;
        try {
            java.security.MessageDigest md =
                    java.security.MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, which is UTF-8 on Android. A null
            // string throws inside the try, and the method then returns null, as it does for any
            // other exception.
            md.update(string.getBytes());
            byte tmp[] = md.digest(); // MD5 的计算结果是一个 128 位的长整数， // 用字节表示就是 16 个字节
            char str[] = new char[16 * 2]; // 每个字节用 16 进制表示的话，使用两个字符
            // 所以表示成 16 进制需要 32 个字符
            int k = 0; // 表示转换结果中对应的字符位置
            for (int i = 0; i < 16; i++) { // 从第一个字节开始，对 MD5 的每一个字节
                // 转换成 16 进制字符的转换
                byte byte0 = tmp[i]; // 取第 i 个字节
                // The byte is widened to int and >>> binds before &, so the mask strips the
                // extended sign bits. For example, 0xA7 (-89) shifts to 0x0FFFFFFA and masks to
                // 0xA, which gives "A7" together with the low nibble. The result is 32 uppercase
                // hex characters.
                str[k++] =
                        HEX_DIGITS[byte0 >>> 4 & 0xf]; // 取字节中高 4 位的数字转换, >>>为逻辑右移，将符号位一起右移
                str[k++] = HEX_DIGITS[byte0 & 0xf]; // 取字节中低 4 位的数字转换
            }
            hexString = new String(str); // 换后的结果转换为字符串
        } catch (Exception e) {

        }
        return hexString;
        //返回加密后的结果
    }

    /**
     * Keys sort by String.compareTo, which is case-sensitive, so uppercase letters come before
     * lowercase. The map itself is not reordered. A null key throws NullPointerException.
     */
    public static List<Map.Entry<String, String>> sortEntries(Map<String, String> urlEntries) {
        List<Map.Entry<String, String>> entries =
                new ArrayList<Map.Entry<String, String>>(urlEntries.entrySet());
        // 按key的字典顺序排序
        Collections.sort(entries, new Comparator() {
            //比较此 entry 与指定的 entry 的顺序。
            public int compare(Object o1, Object o2) {
                return compareEntries((Map.Entry<String, String>) o1, (Map.Entry<String, String>) o2);
            }

            public int compareEntries(Map.Entry<String, String> entry1, Map.Entry<String, String> entry2) {
                //s1.compareTo(s2)如果字典中 s1 在 s2 的前面时，返回小于零的值
                //s1.compareTo(s2)如果字典中 s1 在 s2 的后面时，返回大于零的值
                //s1.compareTo(s2)如果字典中 s1 与 s2 是同一个字符串会返回零。
                return entry1.getKey().toString().compareTo(entry2.getKey());
            }
        });
        return entries;
    }
}
