/*
 * OkHttp interceptor that keeps the session token fresh around each request. Under a lock, it
 * first decides whether to refresh ahead of time from the stored token creation time and expiry,
 * and skips this for the register, login and newest-apk addresses. After a successful refresh, it
 * resends the request with the new token header. Otherwise it sends the request and parses the
 * body as an ApiResponse. On code 0 it saves the token timestamp; on code -98 it refreshes and
 * retries once.
 */
package com.velsatia.zgdj.core;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgdj.api.app.AppApiImpl;
import com.velsatia.zgdj.core.utils.CoreConstants;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.AppUpdateTokenApiResponse;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.DateUtil;
import com.velsatia.zgdj.utils.util.StrUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 描述：Token失效拦截器
 */

public class TokenInterceptor implements Interceptor {

    private Context mContext;
    /**
     * Fallback charset when the response has no content type or no charset parameter.
     */
    private Charset UTF8 = Charset.forName("UTF-8");

    private AppApiImpl mAppApi = new AppApiImpl();
    // 是否验证时间戳
    private boolean isCheckTime = false;

    public TokenInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        // Set only inside the lock, so that the resend happens outside it.
        boolean refreshed = false;
        // Serializes the check-and-refresh, so concurrent requests through this instance don't
        // call updateToken at the same time.
        synchronized (this) {
            // Matches by substring on the full URL; these three calls set isCheckTime so that the
            // proactive check below is skipped for them.
            if (request.url().url().toString().contains(mAppApi.getApiRegister())
                    || request.url().url().toString().contains(mAppApi.getApiLogin())
                    || request.url().url().toString().contains(mAppApi.getApiNewestapk())) {

                isCheckTime = true;
            }

            // With isCheckTime false and an expired token, isCheckTime stays true during
            // updateToken and is reset on success. If the refresh fails, it stays true, so the
            // next request skips the check and clears the flag in the else branch.
            if (!isCheckTime && checkRefreshTime()) {
                // 是否为Token更新连接
                isCheckTime = true;

                // 进行更新Token
                if (updateToken()) {
                    // 更新成功
                    isCheckTime = false;
                    refreshed = true;
                }
            } else {
                isCheckTime = false;
            }
        }

        if (refreshed) {
            // The response on this path is returned without its body being inspected, so a -98
            // here is not retried.
            return chain.proceed(request.newBuilder()
                    .header("token", CoreConstants.TOKEN)
                    .build());
        }

        Response response = chain.proceed(request);
        String body = null;

        try {
            // A read failure is printed and treated as no body, which returns the response
            // unchanged.
            body = getJsonByResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StrUtil.isEmpty(body)) {
            return response;
        }

        ApiResponse apiResponse = null;
        try {
            apiResponse = mAppApi.getHttpEngine().getGson().fromJson(body,
                    new TypeToken<ApiResponse>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null == apiResponse) {
            return response;
        }

        // Code 0 counts as success, and the stored token timestamp is refreshed from the response.
        if (apiResponse.getCode() == 0) {
            CoreConstants.saveTokenTimeStamp(mContext, apiResponse.getTokenTimeStamp());
        }

        // Token失效
        if (apiResponse.getCode() == -98) {
            // 更新Token
            if (updateToken()) {
                // header replaces any existing token header rather than adding a second one.
                Request newRequest = request.newBuilder()
                        .header("token", CoreConstants.TOKEN)
                        .build();

                // 重要！关闭之前的response
                response.body().close();

                // 重新请求
                return chain.proceed(newRequest);
            }
        }

        // Other codes, and a -98 whose refresh failed, return the original response.
        return response;
    }

    private String getJsonByResponse(Response response) throws IOException {
        ResponseBody responseBody = response.body();
        // contentLength is -1 when the length is unknown, so only a declared empty body is skipped
        // here.
        if (responseBody.contentLength() == 0) {
            return null;
        }
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // request the entire body.
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }
        // Reading a clone leaves the buffered bytes in place, so the caller can still consume the
        // body afterwards.
        return buffer.clone().readString(charset);
    }

    /**
     * 检测Token是否失效
     *
     * @return true失效，false有效
     */
    private boolean checkRefreshTime() {

        // Zero means no creation time is stored, so no proactive refresh is attempted.
        if (0 == CoreConstants.TOKEN_CREATE_TIMESTAMP) {
            return false;
        }

        // 转换成时间格式
        String dateStr = DateUtil.stampToDate(String.valueOf(CoreConstants.TOKEN_CREATE_TIMESTAMP));
        // 取两个时间的时间戳
        long createTime = DateUtil.getMillis(dateStr);
        long refreshTime = DateUtil.getMillis(DateUtil.getCurrentDate());

        // Difference in whole seconds: a token created 3600000 ms before now gives 3600, which
        // triggers a refresh only if it exceeds TOKEN_EXPIRES_IN.
        int timeStamp = (int) ((refreshTime - createTime) / 1000);

        MyLog.e("检测Token时间戳间隔：" + timeStamp);

        return timeStamp > CoreConstants.TOKEN_EXPIRES_IN;
    }

    /**
     * 更新Token
     *
     * @return true更新成功，false更新失败
     */
    private boolean updateToken() {

        MyLog.e("Token失效，进行重新获取");

        // Sends the refresh call with the current token and refresh token. The finally block
        // closes the body whether or not reading it succeeded.
        Response response = mAppApi.updateToken(CoreConstants.TOKEN, CoreConstants.TOKEN_REFRESH);

        String updateTokenJson = null;
        try {
            updateTokenJson = getJsonByResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }

        if (StrUtil.isEmpty(updateTokenJson)) {
            MyLog.e("Token重新获取失败");
            return false;
        }

        AppUpdateTokenApiResponse apiResponse = null;

        try {
            apiResponse = mAppApi.getHttpEngine().getGson().fromJson(updateTokenJson,
                    new TypeToken<AppUpdateTokenApiResponse>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null == apiResponse) {
            MyLog.e("Token重新获取失败");
            return false;
        }

        // On code 0, stores the new token, refresh token, expiry and creation time, then the token
        // timestamp. Any other code, or an unparsable body, reports failure.
        if (apiResponse.getCode() == 0) {
            // 获取Token
            CoreConstants.saveToken(mContext, apiResponse.getToken(),
                    apiResponse.getRefresh_token(), apiResponse.getExpires_in(),
                    apiResponse.getCreate_timestamp());
            CoreConstants.saveTokenTimeStamp(mContext, apiResponse.getTokenTimeStamp());

            MyLog.e("Token重新获取完成");

            return true;
        } else {
            MyLog.e("Token重新获取失败");
            return false;
        }
    }
}
