// Stand-in for the GDT ad SDK's AdError: the error a "no ad" answer carries.
package com.qq.e.comm.util;

public class AdError {

    public AdError(int errorCode, String errorMsg) {
    }
}
