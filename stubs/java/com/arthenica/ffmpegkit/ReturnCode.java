// Stand-in for com.arthenica:ffmpeg-kit (retired, not served): the exit code of a session.
package com.arthenica.ffmpegkit;

/**
 * In this stub the exit value is reachable only through toString and the two static checks,
 * because ffmpeg-kit's getValue accessor is absent here.
 */
public class ReturnCode {
    public static final int SUCCESS = 0;
    public static final int CANCEL = 255;

    private final int value;

    ReturnCode(int value) {
        this.value = value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == SUCCESS;
    }

    public static boolean isCancel(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == CANCEL;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
