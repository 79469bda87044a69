package com.lanletix.uhfdemo.utils;

import java.math.BigDecimal;

public class NumberTool {

    /**
     * 数字取进位数
     * @param scale 取几位
     * @param value 数字
     */
    public static double getPointDouble(int scale, double value) {
        // This rounds half up on the exact value of the double; for example, scale 1 and 2.25 give
        // 2.3.
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


}
