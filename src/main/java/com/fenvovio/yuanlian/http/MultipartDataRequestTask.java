/*
 * Builds an xUtils multipart POST from the URL, optional headers and body parameters, then sends
 * it with postSync. It hands the answer text or any Throwable to the optional callback. postSync
 * blocks until the answer arrives, so run holds its thread for the whole request, and the callback
 * runs on that same thread.
 */
package com.fenvovio.yuanlian.http;

import java.util.Map;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Posts a multipart form (File values as file parts) to a URL on the thread that runs it, and
 * reports the answer text or the failure to the callback.
 */
public class MultipartDataRequestTask implements Runnable {

    public interface MultipartRequestCallBack<T> {
        void onSuccess(T result);

        void onError(Throwable ex);
    }

    private final String url;
    private final Map<String, String> headers;
    private final Map<String, Object> params;
    private final MultipartRequestCallBack<String> callBack;

    public MultipartDataRequestTask(String url, Map<String, String> headers, Map<String, Object> params,
                                    MultipartRequestCallBack<String> callBack) {
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        RequestParams request = new RequestParams(url);
        request.setMultipart(true);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
        }
        // params has no null check, so it must be non-null; a null map throws before the try block
        // and no callback is called.
        for (Map.Entry<String, Object> param : params.entrySet()) {
            request.addBodyParameter(param.getKey(), param.getValue());
        }
        try {
            String result = x.http().postSync(request, String.class);
            if (callBack != null) {
                callBack.onSuccess(result);
            }
        } catch (Throwable ex) {
            if (callBack != null) {
                callBack.onError(ex);
            }
        }
    }
}
