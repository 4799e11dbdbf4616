/*
 * Unwraps a BaseResponse for an RxJava chain. It returns the data when the error code is "0" and
 * otherwise throws an ApiException that carries the code and the message.
 */
package com.biz.httputils.net;

import com.biz.httputils.mode.BaseResponse;

import io.reactivex.functions.Function;

public class ResponseCheck<T> implements Function<BaseResponse<T>, T> {

    private final boolean showMsg;

    public ResponseCheck(boolean showMsgIfSuccess) {
        this.showMsg = showMsgIfSuccess;
    }


    @Override
    public T apply(BaseResponse<T> tBaseResponse) throws Exception {
        if (!isSuccess(tBaseResponse.getError())) {
            throw new ApiException(tBaseResponse.getError(), tBaseResponse.getMessage());
        }
        return tBaseResponse.getData();
    }


    /**
     * Only the exact string "0" counts as success, so null, "00" or " 0" all fail.
     */
    private boolean isSuccess(String errorCode) {
        return "0".equals(errorCode);
    }
}
