/*
 * Wraps one asynchronous GET for a listener. Each sendRequest makes its own client and handler,
 * and later calls the listener once with the parsed object or null. The url is passed back as TAG,
 * so one listener can tell several answers apart.
 */
package com.mireria.hot.viral.videos.httprequest;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * GETs a url and hands its JSON answer to the listener, with the url as TAG. A failed request or
 * an answer that is no JSON object hands null.
 */
public class GetRequest3 {

    public interface HttpGetResponsable {
        void onHttpGetResponse(JSONObject jsonObject, String TAG);
    }

    private final HttpGetResponsable listener;

    public GetRequest3(HttpGetResponsable listener) {
        this.listener = listener;
    }

    /**
     * This returns at once; the listener is called later from one of the handler's callbacks.
     */
    public void sendRequest(final String url, RequestParams params) {
        new AsyncHttpClient().get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The object stays null when the body is not a JSON object, so to the listener a
                // parse failure looks the same as a request failure.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(responseString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listener.onHttpGetResponse(jsonObject, url);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Non-success statuses land here too, such as the 500 the test server gives for
                // unknown paths.
                listener.onHttpGetResponse(null, url);
            }
        });
    }
}
