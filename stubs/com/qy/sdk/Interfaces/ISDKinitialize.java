// Stand-in for the ad service SDK's init callback; the SDK is not served.
package com.qy.sdk.Interfaces;

import com.qy.sdk.RDSDK;
import com.qy.sdk.Utils.ErrorCode;

public interface ISDKinitialize {
    void initSucceed(RDSDK sdk);

    void initError(ErrorCode errorCode);
}
