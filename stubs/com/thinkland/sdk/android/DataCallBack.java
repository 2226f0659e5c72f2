// Stand-in for the Juhe data SDK, which no registry serves: the answer of one JuheData request.
package com.thinkland.sdk.android;

public interface DataCallBack {

    void onSuccess(int statusCode, String responseString);

    void onFailure(int code, String errmsg, Throwable t);

    void onFinish();
}
