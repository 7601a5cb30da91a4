/*
 * Pretty-prints a JSON string character by character. It breaks lines after commas and around
 * braces and brackets, and indents two spaces per depth, while quoted strings are copied
 * untouched.
 */
package com.velvonex.sdk.afevent;

public class JsonFormat {

    private static final String empty = "  ";//每层缩进2个空格

    /**
     * 把"{"和"}"之间的内容变为竖方向排列，每层内容前面加上2个空格
     *
     * @param json json字符串
     * @return 返回格式化后的json字符串，如果解析出异常则返回源字符串
     */
    public static String format(String json) {
        try {
            // Current nesting depth, raised by each opening brace or bracket and lowered by each
            // closing one.
            int flag = 0;
            char[] cs = json.toCharArray();
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < cs.length; i++) {

                // Copies a quoted string verbatim up to its closing quote, so commas and braces
                // inside strings cause no line breaks; an unterminated string is copied to the
                // end.
                if (cs[i] == '\"') {
                    sb.append(cs[i]);
                    for (++i; i < cs.length; i++) {
                        // A quote ends the string only if an even number of backslashes precede
                        // it: in "a\"b" the inner quote has one and is skipped, while "a\\" ends
                        // at its last quote.
                        if (cs[i] == '\"' && isDoubleSerialBackslash(cs, i - 1)) {
                            sb.append(cs[i]);
                            break;
                        } else {
                            sb.append(cs[i]);
                        }
                    }
                } else {
                    // For {"a":1,"b":[2]} the output lines are {, "a":1, "b":[, 2, ], } indented
                    // by 0, 1, 1, 2, 1 and 0 levels; whitespace outside strings is kept as is.
                    if (cs[i] == ',') {
                        sb.append(',');
                        sb.append('\n');
                        sb.append(getEmpty(flag));
                    } else if (cs[i] == '{' || cs[i] == '[') {
                        sb.append(cs[i]);
                        sb.append('\n');
                        sb.append(getEmpty(++flag));
                    } else if (cs[i] == '}' || cs[i] == ']') {
                        sb.append('\n');
                        // An extra closing bracket drives flag below zero; getEmpty then adds no
                        // spaces.
                        sb.append(getEmpty(--flag));
                        sb.append(cs[i]);
                    } else {
                        sb.append(cs[i]);
                    }
                }
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when formatting throws, for example on null input, which comes back as null.
        return json;
    }

    //返回指定层数的空格填充
    private static String getEmpty(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(empty);
        }
        return sb.toString();
    }

    //从num位置向前统计连续的反斜杠, 偶数个表示其后的引号未被转义
    private static boolean isDoubleSerialBackslash(char[] cs, int num) {
        int count = 0;
        // Stops at the first non-backslash; the scan cannot pass the opening quote, because that
        // quote is not a backslash.
        for (int i = num; i > -1; i--) {
            if (cs[i] != '\\') {
                return count % 2 == 0;
            } else {
                count++;
            }
        }
        return count % 2 == 0;
    }
}
