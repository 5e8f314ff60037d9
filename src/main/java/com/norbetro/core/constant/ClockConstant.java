/*
 * Defines the two clock accuracy codes, second and millisecond, and a source-only IntDef so lint
 * checks ints against them.
 */
package com.norbetro.core.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ClockConstant {

    public static final int ClockAccuracySecond = 1;
    public static final int ClockAccuracyMillisecond = 2;

    @IntDef({ClockAccuracySecond,ClockAccuracyMillisecond})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Accuracy {}

}
