// Replacement for XFrame's HttpCallBack (no registry serves XFrame): the answer of an XHttp call.
package com.youth.xframe.utils.http;

/**
 * Subclassed with the type the answer is parsed into (String: the raw body). Both methods run on
 * the main thread.
 */
public abstract class HttpCallBack<Result> {

    public abstract void onSuccess(Result result);

    public abstract void onFailed(String error);
}
