/*
 * Sends POST requests to paths under ApiConstants.API_URL, either asynchronously with the reply
 * parsed by a TypeCallback built from the shared Gson, or synchronously returning the raw
 * Response. The shorter postHandle and postImageHandle overloads fill in a null tag or a null file
 * list and funnel into one of two worker methods. Those workers stamp API version keys into the
 * caller's parameter map, optionally log the request, attach any files and set the tag. The
 * Context overload first compresses the images with Luban and enters the asynchronous worker only
 * from the compression callback.
 */
package com.velsatia.zgdj.api.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.net.gsondefault.DoubleDefault0Adapter;
import com.velsatia.zgdj.api.net.gsondefault.IntegerDefault0Adapter;
import com.velsatia.zgdj.api.net.gsondefault.LongDefault0Adapter;
import com.velsatia.zgdj.api.utils.ApiConstants;
import com.velsatia.zgdj.okhttp.OkHttpUtils;
import com.velsatia.zgdj.okhttp.request.PostRequest;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.luban.Luban;
import com.velsatia.zgdj.utils.luban.OnMultiCompressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class HttpEngine {

    private Gson mGson;
    private static HttpEngine instance;
    private boolean debug = false;


    /**
     * Each adapter is registered for both the boxed and the primitive type, because Gson matches
     * adapters by exact type, so an int field would not pick up the adapter registered for
     * Integer.
     */
    private HttpEngine() {
        mGson = new GsonBuilder()
                .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
                .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
                .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
                .registerTypeAdapter(double.class, new DoubleDefault0Adapter())
                .registerTypeAdapter(Long.class, new LongDefault0Adapter())
                .registerTypeAdapter(long.class, new LongDefault0Adapter())
                .create();
    }

    public static HttpEngine getInstance() {
        if (instance == null) {
            instance = new HttpEngine();
        }
        return instance;
    }

    /**
     * The debug flag is stored only when this call creates the instance; if the instance already
     * exists, the argument is ignored.
     */
    public static HttpEngine getInstance(boolean debug) {
        if (instance == null) {
            instance = new HttpEngine();
            instance.debug = debug;
        }
        return instance;
    }

    public Gson getGson() {
        return mGson;
    }

    /**
     * 统一Post请求
     *
     * @param postUrl    路由
     * @param paramsMap  参数
     * @param typeOfT    类型
     * @param mListener  回调
     */
    public void postHandle(String postUrl, Map<String, String> paramsMap, Type typeOfT, IApiCallbackListener mListener) {
        // Delegates with no tag and no files, so the request goes out untagged and without file
        // parts.
        postImageHandle(null, postUrl, paramsMap, null, typeOfT, mListener);
    }

    /**
     * 统一Post请求
     *
     * @param requestTag 请求Tag
     * @param postUrl    路由
     * @param paramsMap  参数
     * @param typeOfT    类型
     * @param mListener  回调
     */
    public void postHandle(String requestTag, String postUrl, Map<String, String> paramsMap, Type typeOfT, IApiCallbackListener mListener) {
        postImageHandle(requestTag, postUrl, paramsMap, null, typeOfT, mListener);
    }

    /**
     * 同步_统一Post请求
     *
     * @param requestTag 请求Tag
     * @param postUrl    路由
     * @param paramsMap  参数
     */
    public Response postHandle(String requestTag, String postUrl, Map<String, String> paramsMap) {
        // Returns whatever the synchronous worker returns, including null when the call fails with
        // an IOException.
        return postImageHandle(requestTag, postUrl, paramsMap, null);
    }

    /**
     * 统一Post上传图片请求
     *
     * @param postUrl    路由
     * @param paramsMap  参数
     * @param ImageList  图片集合
     * @param typeOfT    类型
     * @param mListener  回调
     */
    public void postImageHandle(String postUrl, Map<String, String> paramsMap, List<File> ImageList, Type typeOfT, IApiCallbackListener mListener) {
        postImageHandle(null, postUrl, paramsMap, ImageList, typeOfT, mListener);
    }

    /**
     * 统一Post上传图片请求
     *
     * @param requestTag 请求Tag
     * @param postUrl    路由
     * @param paramsMap  参数
     * @param ImageList  图片集合
     * @param typeOfT    类型
     * @param mListener  回调
     */
    public void postImageHandle(String requestTag, String postUrl, Map<String, String> paramsMap, List<File> ImageList, Type typeOfT, IApiCallbackListener mListener) {

        // The version entries are written into the caller's own map, so a map reused for a later
        // call already carries them; with a null map both this step and the log are skipped.
        if (paramsMap != null) {

            paramsMap.put(ApiConstants.API_VERSION_KEY, ApiConstants.API_VERSION);
            paramsMap.put("appVersion", ApiConstants.APP_VERSION);

            if (MyLog.isShowLog()) {
                // This string is only logged, never sent: for path "/a" and params {p=1} it reads
                // API_URL + "/a&p=1" followed by the version entries, in the map's iteration
                // order.
                StringBuilder url = new StringBuilder(ApiConstants.API_URL + postUrl);

                for (String key : paramsMap.keySet()) {
                    url.append("&");
                    url.append(key);
                    url.append("=");
                    url.append(paramsMap.get(key));
                }

                MyLog.e(url.toString());
            }
        }

        PostRequest post = OkHttpUtils.post(ApiConstants.API_URL  + postUrl);

        // Files are attached only for a non-empty list, all under the single
        // ApiConstants.API_POST_IMG field name.
        if (null != ImageList && ImageList.size() > 0) {
            post.addFileParams(ApiConstants.API_POST_IMG, ImageList);
        }

        // A null or empty tag leaves the request untagged.
        if (!TextUtils.isEmpty(requestTag)) {
            post.tag(requestTag);
        }

        // The TypeCallback gets the target type and this engine's Gson, so the reply is parsed
        // with the registered numeric adapters before the listener is called.
        post.params(paramsMap).execute(new TypeCallback(typeOfT, mGson, mListener));
    }

    /**
     * 同步_统一Post上传图片请求
     *
     * @param requestTag 请求Tag
     * @param postUrl    路由
     * @param paramsMap  参数
     * @param ImageList  图片集合
     */
    public Response postImageHandle(String requestTag, String postUrl, Map<String, String> paramsMap, List<File> ImageList) {

        // Same parameter stamping and logging as the asynchronous worker, so both paths send
        // identical version entries.
        if (paramsMap != null) {

            paramsMap.put(ApiConstants.API_VERSION_KEY, ApiConstants.API_VERSION);
            paramsMap.put("appVersion", ApiConstants.APP_VERSION);

            if (MyLog.isShowLog()) {
                StringBuffer url = new StringBuffer(ApiConstants.API_URL + postUrl);
                for (String key : paramsMap.keySet()) {
                    url.append("&" + key + "=" + paramsMap.get(key));
                }
                MyLog.e(url.toString());

            }
        }

        PostRequest post = OkHttpUtils.post(ApiConstants.API_URL  + postUrl);

        if (null != ImageList && ImageList.size() > 0) {
            post.addFileParams(ApiConstants.API_POST_IMG, ImageList);
        }

        if (!TextUtils.isEmpty(requestTag)) {
            post.tag(requestTag);
        }

        // An IOException is printed and turned into a null return, so callers must check for null
        // instead of catching.
        try {
            return post.params(paramsMap).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 统一Post上传图片请求
     *
     * @param context    上下文 用于压缩
     * @param requestTag 请求Tag
     * @param postUrl    路由
     * @param paramsMap  参数
     * @param mapFile    图片集合    需要压缩的文件
     * @param typeOfT    类型
     * @param mListener  回调
     */
    public void postImageHandle(Context context, String requestTag, String postUrl, Map<String, String> paramsMap, List<File> mapFile, Type typeOfT, IApiCallbackListener mListener) {

        // Compression runs only for a non-empty list; a null or empty list goes straight to the
        // worker, which then attaches no files.
        if (mapFile != null && mapFile.size() > 0) {
            // Luban compresses with max size 400 and gear 4, and results arrive in the listener,
            // so this method returns before the request is sent.
            Luban.get(context)
                    .load(mapFile)                     //传人要压缩的图片列表
                    .setMaxSize(400).putGear(4)        //设置最大值与压缩档位
                    .launch(new OnMultiCompressListener() {
                        long start;

                        @Override
                        public void onStart() {
                            start = System.currentTimeMillis();
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            // Sends the compressed files in place of the originals, reusing the
                            // same tag, params, type and listener.
                            postImageHandle(requestTag, postUrl, paramsMap, fileList, typeOfT, mListener);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression failure is reported through the listener and no
                            // request is made; with a null listener the failure is dropped
                            // silently.
                            if (mListener != null) {
                                if (e != null) {
                                    mListener.onFailure(e.getLocalizedMessage(), e.getMessage());
                                } else {
                                    mListener.onFailure("error", "photo compression fail 图片压缩异常");
                                }
                            }
                        }
                    });
        } else {
            postImageHandle(requestTag, postUrl, paramsMap, mapFile, typeOfT, mListener);
        }

    }

    /**
     * Copies source to dest in 1024-byte chunks until read returns -1 at end of stream; errors are
     * printed rather than thrown, so the caller gets no signal that a copy failed.
     */
    private static void copyFileUsingFileStreams(File source, File dest) {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(source);
            output = new FileOutputStream(dest);
            byte[] buf = new byte[1024];
            int bytesRead;

            while ((bytesRead = input.read(buf)) > 0) {
                output.write(buf, 0, bytesRead);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally so their handles are released even after a failed
            // read or write.
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
