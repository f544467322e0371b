// Stand-in for the CSJ ad SDK's load error (no registry serves the SDK): a code and a message.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    /** The only error the stand-in gives: the request had no ad unit id. */
    public static final int CODE_EMPTY_CODE_ID = 1001;
    public static final String MSG_EMPTY_CODE_ID = "ad unit id is empty";

    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
