/*
 * Sends GET or POST requests with AsyncHttpClient and turns the JSON replies into NetworkListener
 * callbacks. A caller builds it with a listener, sets the context, parser and JSON key through the
 * config methods, then calls postSubmit or getSubmit. getObjectFromString feeds an already fetched
 * string into the same handling without a request. handleBaseResult passes the value under the
 * configured key to the parser on code 100 and maps every other reply to an error code and
 * message. Transport failures become messages in failureResult, and all errors end in onFailure.
 */
package com.peltaza.owner.main.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.peltaza.owner.R;
import com.peltaza.owner.main.paser.JsonObjectParserInterface;
import com.peltaza.owner.main.util.NetUtil;
import com.peltaza.owner.main.util.StringUtil;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 网络请求服务，解析JSON格式的返回结果。
 */
@SuppressWarnings("unchecked")
public class NetworkService<T> {

    private Context mContext;
    /**
     * Receives every result and error; when it is null, replies are still processed but nothing is
     * reported.
     */
    private NetworkListener<T> listener;
    /**
     * When non-empty, each successful reply also triggers saveCookie before the body is handled.
     */
    private String actionName;
    private AsyncHttpClient client;
    /**
     * Name of the field in a code-100 reply whose value is handed to the parser; set by
     * configJsonKey.
     */
    private String mkey;
    private JsonObjectParserInterface jsonParser = null;
    private ProgressDialog pd = null;
    /**
     * Decides only whether send shows the loading dialog; it stays true unless
     * configNeedValidate(false) is called.
     */
    private boolean needValidate = true;
    /**
     * Handles of every request started by this instance, kept so the Back key on the dialog can
     * cancel them all.
     */
    private List<RequestHandle> requestHandles = new ArrayList<RequestHandle>();

    /**
     * Milliseconds, used for both the connection timeout and the response timeout, so a stalled
     * request fails after about 10 seconds.
     */
    public static final int TIMEOUT = 10000;
    /**
     * Code passed to onFailure for failures detected locally: no network, transport errors and
     * replies that cannot be parsed.
     */
    public static final int ERROR_CODO = -1;

    /**
     * Messages, in order: server error, login validation failed, data parse error, URL error.
     */
    private static final String NETWORKDATA_MSG = "服务器错误";
    private static final String NETLOG_MSG = "验证失败，请重新登陆";
    private static final String ERRORJSON_MSG = "数据解析错误";
    private static final String ERRORURL_MSG = "URL错误";

    /**
     * Callbacks for one request: the parsed body together with the reply's message text, or an
     * error code with a readable message.
     */
    public interface NetworkListener<T> {

        void onReceiveResult(T response, String msg);

        void onFailure(int error, String msg);

    }

    /**
     * Only stores the arguments; configContext, and usually configAnalyze and configJsonKey, must
     * follow before a submit can report a parsed result, since send uses the context for the
     * network check, the dialog and the request.
     */
    public NetworkService(String actionName, NetworkListener<T> listener) {
        this.actionName = actionName;
        this.listener = listener;
    }

    public void configNeedValidate(boolean needValidate) {
        this.needValidate = needValidate;
    }

    public void configAnalyze(JsonObjectParserInterface jsonParser) {
        this.jsonParser = jsonParser;
    }

    public void configContext(Context context) {
        mContext = context;
    }

    public void configJsonKey(String key) {
        //读取JSON中大数据的key值
        this.mkey = key;
    }

    /**
     * Non-null params select POST; getSubmit passes null and so always issues a GET.
     */
    public void postSubmit(String url, RequestParams params) {
        send(url, params);
    }

    public void getSubmit(String url) {
        send(url, null);
    }

    /**
     * Runs the reply handling on a string the caller already has, without checking the network or
     * showing a dialog.
     */
    public void getObjectFromString(String html) {
        handleBaseResult(html);
    }

    private void send(String url, RequestParams params) {
        // Connectivity is checked first, so an offline call fails at once with ERROR_CODO and
        // starts no request or dialog.
        if (!NetUtil.isNetworkConnected(mContext)) {
            handleErrorResult(ERROR_CODO, mContext.getString(R.string.data_load_fail));
            return;
        }
        // A null URL is reported with code 0, unlike the ERROR_CODO used for the other local
        // failures.
        if (url == null) {
            handleErrorResult(0, ERRORURL_MSG);
            return;
        }
        if (needValidate) {
            showLoadingDialog();
        }

        // A new client is built for every call, and both timeouts are applied before the request
        // starts.
        client = new AsyncHttpClient();
        client.setTimeout(TIMEOUT);
        client.setResponseTimeout(TIMEOUT);
        RequestHandle rh;
        if (params == null) {
            rh = client.get(mContext, url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      byte[] responseBody) {
                    if (!StringUtil.isEmpty(actionName)) {
                        saveCookie(client);
                    }
                    // The body is decoded with the platform default charset before it is parsed as
                    // JSON.
                    handleBaseResult(new String(responseBody));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      byte[] responseBody, Throwable error) {
                    failureResult(statusCode, error);
                }

                // Runs after success or failure, so the dialog closes either way.
                @Override
                public void onFinish() {
                    dismissPd();
                }
            });
        } else {
            rh = client.post(mContext, url, params,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            LogUtil.d(new String(responseBody));
                            if (!StringUtil.isEmpty(actionName)) {
                                saveCookie(client);
                            }
                            handleBaseResult(new String(responseBody));
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {
                            failureResult(statusCode, error);
                        }

                        @Override
                        public void onFinish() {
                            dismissPd();
                        }
                    });
        }
        requestHandles.add(rh);
    }

    /**
     * The checks run in order: SocketTimeoutException is an IOException, so it must be tested
     * before the IOException branch or it would get the IO message, and a 404 is likewise matched
     * first. The HTTP status is not forwarded, and every case is reported as ERROR_CODO.
     */
    private void failureResult(int statusCode, Throwable error) {
        String errorTips;
        if (error instanceof TimeoutException) {
            errorTips = "请求超时";
        } else if (error instanceof SocketTimeoutException) {
            errorTips = "连接超时";
        } else if (statusCode == 20003) {
            errorTips = "请重新登陆";
        } else if (statusCode == 404) {
            errorTips = "连接地址未找到，请联系管理员检查服务是否启动!";
        } else if (error instanceof IOException) {
            errorTips = "IO异常,请检查主机IP是否正确!";
        } else {
            errorTips = "未知错误";
        }
        handleErrorResult(ERROR_CODO, errorTips);
    }

    /**
     * Expects an object with an integer code. Example: with key "data",
     * {"code":100,"message":"ok","data":[...]} calls onReceiveResult with the parsed data and
     * "ok", while {"code":1005,"status":3,"results":"busy"} calls onFailure(3, "busy"). Text that
     * is not a JSON object, or lacks code, ends in the outer catch as a parse error.
     */
    private void handleBaseResult(String jsonStr) {
        try {

            JSONObject jsonRes = new JSONObject(jsonStr);
            if (jsonRes.getInt("code") == 100) {
                // Any exception here becomes a parse error with ERROR_CODO. This covers a missing
                // key or message field and a failure inside the parser or the listener.
                try {
                    handleResultBody(jsonRes.getString(mkey),
                            jsonRes.getString("message"));
                } catch (Exception e) {
                    e.printStackTrace();
                    handleErrorResult(ERROR_CODO, ERRORJSON_MSG);
                }
            } else {

                try {
                    int errorType = jsonRes.getInt("code");
                    switch (errorType) {
                        // Matched before the range tests, since 20003 would otherwise fall into
                        // the branch for codes of 1000 and above.
                        case 20003:
                            handleErrorResult(20003, NETLOG_MSG);
                            break;
                        default:
                            // Codes below 1000 use the reply's status field as the error code,
                            // with the generic server message; a missing status throws and is
                            // reported as a parse error.
                            if (errorType < 1000) {
                                handleErrorResult(jsonRes.getInt("status"), NETWORKDATA_MSG);
                            } else {
                                // For codes of 1000 and above, results carries the message text,
                                // and an empty value falls back to the server message; without
                                // results the failure uses ERROR_CODO.
                                if (jsonRes.has("results")) {
                                    String msg = jsonRes.getString("results");
                                    int resCode = jsonRes.getInt("status");
                                    if (StringUtil.isEmpty(msg)) {
                                        msg = NETWORKDATA_MSG;
                                    }
                                    handleErrorResult(resCode, msg);
                                } else {
                                    handleErrorResult(ERROR_CODO,
                                            NETWORKDATA_MSG);
                                }

                            }
                            break;
                    }
                } catch (JSONException e) {
                    handleErrorResult(ERROR_CODO, ERRORJSON_MSG);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
            handleErrorResult(ERROR_CODO, ERRORJSON_MSG);
        }
    }

    /**
     * Does nothing when either the listener or the parser is unset, so the reply is dropped
     * without any callback. T must match what the parser returns, for example ArrayList<Order> for
     * OrderPaser.
     */
    private void handleResultBody(String resJsonStr, String msg) throws Exception {
        if (listener != null && jsonParser != null) {
            listener.onReceiveResult((T) jsonParser.parse(resJsonStr), msg);
        }
    }

    private void handleErrorResult(int resCode, String msg) {

        if (listener != null) {
            listener.onFailure(resCode, msg);
        }
    }

    private void saveCookie(AsyncHttpClient client) {
        List<Cookie> list = ((DefaultHttpClient) client.getHttpClient())
                .getCookieStore().getCookies();
        String cookieUse = null;
        for (Cookie cookie : list) {
            cookieUse = cookie.getName() + "=" + cookie.getValue();
        }
        if (!StringUtil.isEmpty(cookieUse)) {
        }
    }

    private void showLoadingDialog() {
        pd = ProgressDialog.show(mContext, null, "请稍等...");
        // Back dismisses the dialog and cancels every pending request; returning false leaves the
        // key event to its default handling.
        pd.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissPd();
                    cancelRequestAll();
                }
                return false;
            }
        });
    }

    private void dismissPd() {
        // Clearing pd lets both onFinish and the Back handler call this without dismissing twice.
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }

    private void cancelRequestAll() {
        for (RequestHandle rh : requestHandles) {
            // Finished or already cancelled handles are skipped; cancel(true) allows a running
            // request to be interrupted.
            if (!rh.isCancelled() && !rh.isFinished()) {
                rh.cancel(true);
            }
        }
    }

}
