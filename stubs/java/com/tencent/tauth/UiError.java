// Stand-in for com.tencent.tauth.UiError (QQ sign-in SDK; not served by Maven Central).
package com.tencent.tauth;

/**
 * An error reported to IUiListener.onError.
 */
public class UiError {

    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
