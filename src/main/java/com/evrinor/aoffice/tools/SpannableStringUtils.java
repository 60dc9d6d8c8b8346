/*
 * Colors the first occurrence of a keyword in a string, using a color given as text such as
 * "#FF0000" and parsed by Color.parseColor.
 */
package com.evrinor.aoffice.tools;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

/**
 * SpannableString  富文本类工具
 */
public class SpannableStringUtils {


    /**
     * 设置字符串中包含指定子串的字体颜色
     * @param sourceString 原始字符串
     * @param keyWord 要匹配设置字体颜色的关键字
     * @param color  关键字颜色
     */
    public static SpannableString setTextColor(String sourceString,final String keyWord,String color){
        final SpannableString spannableString = new SpannableString(sourceString);
        final int start = sourceString.indexOf(keyWord);
        if(start!=-1){
            // The span covers start up to start + keyWord.length(). EXCLUSIVE_EXCLUSIVE means text
            // inserted later at either edge is not colored.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)),start,keyWord.length() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
