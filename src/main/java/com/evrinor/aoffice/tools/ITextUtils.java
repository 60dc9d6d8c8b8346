/*
 * Static helpers that check and tidy user-entered strings. They offer regex checks for integers,
 * date shapes, emails, passwords and user names, parsers that fall back to a default the caller
 * passes in, and numeric comparison through BigDecimal. Most checks first pass the input through
 * isValidValue, so null, empty and all-blank strings fail before any pattern runs. The regex
 * checks compile their pattern on each call. The methods that return RegularFeedBack put length
 * and confirmation rules on top of the boolean checks and report the first rule that fails, with a
 * message.
 */
package com.evrinor.aoffice.tools;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 判断字符串的类型 是否是整数 email等
 */
public class ITextUtils {
    /**
     * Separators for parseInt; getCid and getRegBloId both pass the hyphen.
     */
    public static final String SEPARATOR1 = "-";
    public static final String SEPARATOR2 = ".";
    public static final String SEPARATOR3 = "_";
    /**是否是Double的正则*/
    private static final String REGULAR_DOUBLE = "^([-\\+]?[\\d]+[.]?[\\d]*)|([-\\+]?[\\d]*[.]?[\\d]+)$";
    /**非数字和小数点字符的正则*/
    private static final String REGULAR_DOUBLE_ELEMENT = "[^0-9.]";
    /**分号（中英文）的正则*/
    private static final String REGULAR_PUNCTUATION1 = "[;；]";
    /**是否是整数的正则*/
    private static final String REGULAR_INTEGER = "^[-\\+]?[\\d]+$";
    /**是否是邮箱的正则*/
    private static final String REGULAR_EMAIL = "^[\\w][\\w-]*([.][\\w-]+){0,3}@[\\w-]+([.][\\w-]+){0,1}([.][\\w]{2,3}){1,3}$";
    /**是否是密码的正则*/
    private static final String REGULAR_PASSWORD = "^[\\w!#$%^*()`~][\\w-!@#$%^*()`~]{5,15}$";
    /**聊天时密码的正则*/
    private static final String REGULAR_CHAR_NUM = "^[\\da-zA-Z]{6,16}$";
    /**是否是用户名的正则*/
    private static final String REGULAR_USERNAME = "^[\\w-]{5,15}$";
    /**是否是日期时间的正则*/
    private static final String REGULAR_DATE = "^[\\d]*[-](([0]?[1-9])|([1][0-2]))[-](([3][0-1])|(([1-2])?[0-9])|([0]?[1-9]))[ ](([0-1]?[0-9])|([2][0-3]))([:]([0-5]?[0-9])){2}$";
    /**
     * Checks digit counts and the hyphen only, not ranges, so "9999-99" matches.
     */
    private static final String REGULAR_YYYY_MM = "^[0-9]{4}[-][0-9]{2}$";

    /**
     * Like REGULAR_YYYY_MM, this checks shape only: four, two and two digits joined by hyphens,
     * with no range or calendar check.
     */
    private static final String REGULAR_YYYY_MM_DD = "^[0-9]{4}[-][0-9]{2}[-][0-9]{2}$";


    /**有效的值是不为null，并且不为空字符串，并且也不为单纯的空格字符串*/
    public static boolean isValidValue(String value) {
        // trim() strips only characters up to U+0020, so text made only of spaces, tabs or
        // newlines is invalid, but a full-width space counts as content.
        return value != null && value.trim().length() > 0;
    }
    /** 格式化字符串 */
    public static String formatString(String target, String defaultValue) {
        // Returns the trimmed text, so "  ab " gives "ab"; null or blank input returns
        // defaultValue unchanged, which may itself be null.
        return isValidValue(target)?target.trim():defaultValue;
    }
    /** 格式化字符串 */
    public static String formatIntString(String target, String defaultValue) {
        // The trimmed text is returned only if it parses as an int: " 42 " gives "42", while "4.2"
        // or "3000000000" print a stack trace and return the default.
        if (isValidValue(target)){
            try {
                Integer.parseInt(target.trim());
                defaultValue=target.trim();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }
    /**有效的CharSequence是不为null，并且不为空，并且也不为单纯的空格字符串*/
    public static boolean isValidText(CharSequence value) {
        return value != null && value.toString().trim().length() > 0;
    }
    /**
     * A String argument binds to the more specific String overload above; this one serves other
     * CharSequence types such as builders.
     */
    public static String formatString(CharSequence cs, String defaultValue) {
        return isValidText(cs)?cs.toString().trim():defaultValue;
    }
    /** 是否是双精度浮点数*/
    public static boolean isDouble(String value){
        // Double.parseDouble trims surrounding whitespace and also accepts "NaN", "Infinity",
        // exponents like "1e3" and a trailing "d" or "f", so all of these return true; "" returns
        // false.
        boolean result = value!=null;
        if (result) {
            try {
                Double.parseDouble(value);
            } catch (NumberFormatException e) {
                result=false;
            }
        }
        return result ;
    }
    /** 是否是整数*/
    public static boolean isInteger(String value){
        if (value == null) {
            return false;
        }
        else{
            // One optional sign, then digits only: "+7" and "-007" match, " 7" and "7.0" do not.
            // The digit count is unbounded, so a match can still overflow int.
            Pattern pattern=Pattern.compile(REGULAR_INTEGER);
            return pattern.matcher(value).matches();
        }
    }
    /**是否为有效的日期时间格式 格式为yyyy-m-d h:m:s* */
    public static boolean isValidDate(String strDate){
        boolean result=true;
        if (!isValidValue(strDate)){
            result=false;
        }else{
            // The year may have any number of digits, even none. The month is 1 to 12 with an
            // optional leading zero, and the day is one or two digits up to 31, with no check
            // against the month. After one space come hours 0 to 23 and exactly two ":"-separated
            // fields of 0 to 59.
            Pattern pattern=Pattern.compile(REGULAR_DATE);
            result= pattern.matcher(strDate).matches();
        }
        return result;
    }
    /**
     * 解析出地区编号
     *
     * @param cid 地区编号
     * @return int[]
     */
    public static int[] getCid(String cid){
        // Splits on "-" and returns the first two integers, or null when that fails; the rules are
        // in parseInt.
        return parseInt(cid,SEPARATOR1);
    }
    /**
     * 解析板块编号
     * @param idRegionbolck   以-分割的两个数字
     * @return  int[]
     * */
    public static int[] getRegBloId(String idRegionbolck) {
        return parseInt(idRegionbolck, SEPARATOR1);
    }
    /**
     * 判断是否是邮箱
     */
    public static boolean isValidEmail(String email) {
        boolean result=true;
        if (!isValidValue(email)) {
            result=false;
        }else{
            // The local part starts with a word character, allows hyphens and up to three dotted
            // segments. The domain is one label, an optional second label, then one to three
            // dotted endings of two or three word characters, so a final ending of four letters
            // fails.
            Pattern pattern=Pattern.compile(REGULAR_EMAIL);
            result= pattern.matcher(email).matches();
        }
        return result;
    }
    /**
     * Result holder that pairs a pass/fail flag with a message for the user; the validators below
     * leave the message empty on success.
     */
    public static class RegularFeedBack{
        public RegularFeedBack(boolean isValid, String error) {
            this.isValid = isValid;
            this.error = error;
        }

        private boolean isValid=false;
        private String error;

        public boolean isValid() {
            return isValid;
        }

        public void setValid(boolean isValid) {
            this.isValid = isValid;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }
    }
    /**邮箱长度6-40位，不能使用"-"开头，不能使用特殊字符*/
    public static RegularFeedBack isRegexEmail(String email) {
        // Checks run in order and the first failure is returned: blank, then a length of 6 to 40
        // measured on the untrimmed text, then a leading hyphen, then the full pattern.
        if (!isValidValue(email)) {
            return  new RegularFeedBack(false, "邮箱不能为空");
        }else{
            if (email.length() >= 6 && email.length() <= 40) {
                if (email.startsWith("-")){
                    return  new RegularFeedBack(false, "邮箱不能以\"-\"开头");
                }else if(!isValidEmail(email)){
                    return  new RegularFeedBack(false, "邮箱格式有误或含有非法字符");
                }else{
                    return  new RegularFeedBack(true, "");
                }
            } else {
                return  new RegularFeedBack(false, "邮箱长度6-40个字符，请重新输入");
            }
        }
    }
    /**
     * 判断密码是否是空，
     * 长度为6-16位，
     * 支持字母、数字、下划线和部分符号
     */
    public static boolean isValidPassword(String password) {
        boolean result=true;
        if (!isValidValue(password)) {
            result= false;
        }else{
            // One leading character plus 5 to 15 more gives the 6 to 16 total length; the first
            // character comes from a narrower set than the rest and cannot be "@".
            Pattern pattern=Pattern.compile(REGULAR_PASSWORD);
            result= pattern.matcher(password).matches();
        }
        return result;
    }
    /**
     * Letters and digits only, 6 to 16 of them; isCharNum uses the same pattern.
     */
    public static boolean isValidChatPsd(String password) {
        boolean result=true;
        if (!isValidValue(password)) {
            result= false;
        }else{
            Pattern pattern=Pattern.compile(REGULAR_CHAR_NUM);
            result= pattern.matcher(password).matches();
        }
        return result;
    }
    /**
     * 判断密码是否是空，两次输入是否一致，
     * 长度为6-16位，
     * 支持字母、数字、下划线和部分符号
     */
    public static RegularFeedBack isRegexPassword(String password,String confimpassword) {
        // Order is blank, then confirmation, then length, then pattern. equals is exact and
        // untrimmed, so a trailing space in one entry reports a mismatch. The length test comes
        // before the pattern so that a wrong length gets its own message, even though the pattern
        // also limits length.
        if (!isValidValue(password)) {
            return  new RegularFeedBack(false, "密码不能为空");
        }else{
            if (!password.equals(confimpassword)){
                return  new RegularFeedBack(false, "两次密码输入不一致");
            }
            if (password.length() >= 6 && password.length() <= 16) {
                if (!isValidPassword(password)) {
                    return  new RegularFeedBack(false, "密码含有非法字符");
                } else {
                    return  new RegularFeedBack(true, "");
                }
            } else {
                return  new RegularFeedBack(false, "密码有效字符数应在6-16个");
            }
        }
    }
    /**
     * 判断密码是否是空，
     * 长度为6-16位，
     * 支持字母、数字、下划线和部分符号
     */
    public static RegularFeedBack isRegexPassword(String oldpassword,String newpassword,String confimpassword) {
        // Old and new must both be non-blank before the confirmation, which only has to equal the
        // new password, is compared. After that the old length, the new length and then both
        // patterns are checked, so a 5-character old password reports the old-length message even
        // if the new one is valid.
        if (isValidValue(oldpassword)&&isValidValue(newpassword)) {
            if (!newpassword.equals(confimpassword)){
                return  new RegularFeedBack(false, "两次密码输入不一致");
            }
        }else{
            return  new RegularFeedBack(false, "密码不能为空");
        }
        if (oldpassword.length() >= 6 && oldpassword.length() <= 16) {
            if (newpassword.length() >= 6 && newpassword.length() <= 16) {
                if (!isValidPassword(oldpassword) || !isValidPassword(newpassword)) {
                    return  new RegularFeedBack(false, "密码含有非法字符");
                } else {
                    return  new RegularFeedBack(true, "");
                }
            }else{
                return  new RegularFeedBack(false, "新密码有效字符数应在6-16个");
            }
        }else{
            return  new RegularFeedBack(false, "原密码有效字符数应在6-16个");
        }
    }
    /**
     * 判断用户名是否非法
     * 长度为5-15位，
     * 可以包含数字字母下划线和减号
     */
    public static boolean isValidUserName(String username) {
        boolean result=true;
        if (!isValidValue(username)) {
            result= false;
        }else{
            // Five to fifteen word characters or hyphens; spaces and other symbols fail.
            Pattern pattern = Pattern.compile(REGULAR_USERNAME);
            result= pattern.matcher(username).matches();
        }
        return result;
    }
    /**
     * 解析以分割符连接的两个整数
     *
     * @param strs 以分割字符串中的两个数字数据
     * @param separator  分割符号  "-" "."
     * @return int[]
     */
    private static int[] parseInt(String strs,String separator) {
        // Example: "12-34" gives {12, 34} and "12-34-56" gives {12, 34}. "12" and "a-1" give null.
        // "-5-3" also gives null, because the split leaves an empty first piece, and so does a
        // number beyond the int range, such as "12-3000000000".
        int[] result = null;
        // The separator is checked before strs, so a null separator throws even when strs is null.
        if (separator==null){
            throw new NullPointerException("the seperator is not null");
        }
        if (isValidValue(strs)) {
            // String.split reads the separator as a regular expression and drops trailing empty
            // pieces, so "12-" gives a single piece and the result is null.
            String[] cidPair = strs.split(separator);
            if (cidPair != null && cidPair.length > 1&&isInteger(cidPair[0])&&isInteger(cidPair[1])) {
                result = new int[2];
                try {
                    result[0] = Integer.parseInt(cidPair[0]);
                    result[1] = Integer.parseInt(cidPair[1]);
                } catch (NumberFormatException e) {
                    result = null;
                }
            }
        }
        return result;
    }
    /**
     * 比较两个浮点数的大小
     *
     * @param d1
     * @param d2
     * @return int 1 表示第一个大于第二个 0表示两者相等 -1 表示第一个小于第二个  -2 表示两者中有无法判断大小的
     */
    public static int compareInDoubles(double d1,double d2){
        // Both doubles go through their decimal strings into BigDecimal. NaN and infinities make
        // the constructor throw NumberFormatException, so they give -2. compareTo ignores scale,
        // so 1.0 and 1.00 compare as 0.
        return compareNumStrings(Double.toString(d1), Double.toString(d2));
    }
    /**
     * 比较两个浮点数的大小
     *
     * @param d1
     * @param d2
     * @return int 1 表示第一个大于第二个 0表示两者相等 -1 表示第一个小于第二个  -2 表示两者中有无法判断大小的
     */
    public static int compareInFloats(float d1,float d2){
        return compareNumStrings(Float.toString(d1), Float.toString(d2));
    }
    public static int compareDoubleFloat(float d1,double d2){
        // Float.toString gives the shortest decimal for the float, so 0.1f becomes "0.1" and
        // compares equal to the double 0.1, which would not happen if the float were widened to
        // double first.
        return compareNumStrings(Float.toString(d1), Double.toString(d2));
    }
    public static int compareDoubleString(double d1,String d2){
        return compareNumStrings(Double.toString(d1), d2);
    }
    public static int compareFloatString(float d1,String d2){
        return compareNumStrings(Float.toString(d1), d2);
    }
    /**
     * The result is -2 when either string is not a plain decimal; BigDecimal rejects surrounding
     * spaces, so " 1" gives -2. Only NumberFormatException is caught, and a null string makes the
     * BigDecimal constructor throw NullPointerException, which passes through.
     */
    public static int compareNumStrings(String numString1,String numString2){
        int result=-2;
        try {
            BigDecimal bg1 = new BigDecimal(numString1);
            BigDecimal bg2 = new BigDecimal(numString2);
            result = bg1.compareTo(bg2);
        } catch (NumberFormatException e) {
        }
        return result;
    }
    public static String subStringDateTimess(String datetime){
        if (datetime == null) {
            datetime = "";
        } else {
            if (!isValidValue(datetime)) {
                datetime = "";
            } else {
                // Everything from the last colon is cut, so "x:y:z" becomes "x:y". A colon only at
                // index 0, or no colon, leaves the text as it is, and non-blank text is not
                // trimmed.
                int lastIndexColon = datetime.lastIndexOf(":");
                if (lastIndexColon>0){
                    datetime=datetime.substring(0, lastIndexColon);
                }
            }
        }
        return datetime;
    }
    /**
     * Unlike formatIntString, this does not trim, so " 5" prints a stack trace and returns
     * defaultInt.
     */
    public static int parseIntStr(String str,int defaultInt){
        if (isValidValue(str)) {
            try {
                defaultInt=Integer.parseInt(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return defaultInt;
    }
    public static long parseLongStr(String str,long defaultLong){
        if (isValidValue(str)) {
            try {
                defaultLong=Long.parseLong(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return defaultLong;
    }
    public static boolean isNumeric(String str){
        // "*" lets the empty string match, so "" returns true; signs and decimal points fail.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    public static boolean isDate_YYYY_MM(String yyyymm){
        boolean result=true;
        if (!isValidValue(yyyymm)){
            result=false;
        }else{
            Pattern pattern=Pattern.compile(REGULAR_YYYY_MM);
            Matcher matcher=pattern.matcher(yyyymm);
            result=matcher.matches();
        }
        return result;
    }

    public static boolean isCharNum(String str){
        boolean result=true;
        if (!isValidValue(str)) {
            result = false;
        } else {
            Pattern pattern = Pattern.compile(REGULAR_CHAR_NUM);
            Matcher matcher = pattern.matcher(str);
            result = matcher.matches();
        }
        return result;
    }

    public static boolean isDate_YYYY_MM_DD(String yyyymmdd){
        boolean result=true;
        if (!isValidValue(yyyymmdd)){
            result=false;
        }else{
            Pattern pattern=Pattern.compile(REGULAR_YYYY_MM_DD);
            Matcher matcher=pattern.matcher(yyyymmdd);
            result=matcher.matches();
        }
        return result;
    }

    public static String extractDouble(String pm){
        String result=null;
        if (!isValidValue(pm)){
            result="";
        }else{
            // Every character other than a digit or dot is removed, so "about 3.5 km" gives "3.5",
            // "-2" gives "2" and "1.2.3" stays "1.2.3"; blank input gives "".
            Pattern pattern=Pattern.compile(REGULAR_DOUBLE_ELEMENT);
            result=pattern.matcher(pm).replaceAll("").trim();
        }
        return result;
    }

    public static String formatTextReplaceSemicolon(String str){
        String result = null;
        if (!isValidText(str)) {
            result = "";
        } else {
            // ASCII and full-width semicolons both become a full-width comma, and the result is
            // then trimmed.
            Pattern pattern = Pattern.compile(REGULAR_PUNCTUATION1);
            result = pattern.matcher(str).replaceAll("，").trim();
        }
        return result;
    }

    /**
     * One trailing "市" is removed, so "X市" gives "X". Text made only of that character, or blank,
     * becomes "", and the result is always trimmed.
     */
    public static String formatCityname(String cityname){
        String citynametrimed="";
        if (!isValidValue(cityname)){
            citynametrimed="";
        }else{
            citynametrimed=cityname.trim();
            if (citynametrimed.equals("市")){
                citynametrimed="";
            }else if (citynametrimed.endsWith("市")){
                citynametrimed=citynametrimed.substring(0,citynametrimed.length()-1);
            }
        }
        return  citynametrimed;
    }

    /**
     * Null becomes ""; any other sequence is returned as the same instance.
     */
    public static CharSequence opString(CharSequence sequence){
        CharSequence result="";
        if (sequence==null){
            result="";
        }else{
            result=sequence;
        }
        return result;
    }
}
