// Stand-in for yzq zxing (com.yzq.zxinglibrary): the result key of the scanner.
package com.yzq.zxinglibrary.common;

public class Constant {
    public static final String CODED_CONTENT = "codedContent";
}
