// Stand-in for the ad service SDK's error; the SDK is not served.
package com.qy.sdk.Utils;

public class ErrorCode {

    private final String message;

    public ErrorCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
