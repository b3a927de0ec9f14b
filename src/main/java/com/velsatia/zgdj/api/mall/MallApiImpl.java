/*
 * Implements IMallApi by building a map of string form parameters for each call. That map goes to
 * HttpEngine.postHandle together with the action path, a Gson Type naming the expected response
 * model, the request tag and the caller's listener. Int arguments are converted with
 * String.valueOf or Integer.toString, and the one boolean is sent as "1" or "0". Beyond the shared
 * engine and the tag there is no state, and every method returns at once, leaving the outcome to
 * the listener.
 */
package com.velsatia.zgdj.api.mall;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.net.HttpEngine;
import com.velsatia.zgdj.api.utils.ApiConstants;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.MallAddContacterView;
import com.velsatia.zgdj.model.api.MallCartApiResponse;
import com.velsatia.zgdj.model.api.MallDetailApiResponse;
import com.velsatia.zgdj.model.api.MallGoodsApiResponse;
import com.velsatia.zgdj.model.api.MallGoodsCommentApiResponse;
import com.velsatia.zgdj.model.api.MallGoodsInfoApiResponse;
import com.velsatia.zgdj.model.api.MallOrderDetailApiResponse;
import com.velsatia.zgdj.model.api.MallOrderListApiResponse;
import com.velsatia.zgdj.model.api.MallPayApiResponse;
import com.velsatia.zgdj.model.api.MallSubmitOrderApiResponse;
import com.velsatia.zgdj.utils.util.StrUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能：商城API接口实现类
 */
public class MallApiImpl implements IMallApi {

    /**
     * Taken from HttpEngine.getInstance in the constructor and used for every request.
     */
    private HttpEngine mHttpEngine;

    /**
     * Passed unchanged to every postHandle call. It stays null when the no-argument constructor is
     * used.
     */
    private String requestTag;

    public MallApiImpl() {
        mHttpEngine = HttpEngine.getInstance();
    }

    public MallApiImpl(String requestTag) {
        // Calling this() first guarantees the engine is set before the tag is stored.
        this();
        this.requestTag = requestTag;
    }

    @Override
    public void getGoodsList(String token, String type, String goodsName, int page, int rp, IApiCallbackListener callbackListener) {
        // Example: getGoodsList(token, "1", "", 1, 10, l) sends token, type "1", page "1" and rp
        // "10", with no searchName entry.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("type", type);
        // An empty goods name is left out entirely rather than sent blank. A non-empty name goes
        // under the key "searchName", not "goodsName".
        if (!StrUtil.isEmpty(goodsName))
            params.put("searchName", goodsName);
        params.put("page", String.valueOf(page));
        params.put("rp", String.valueOf(rp));

        // The anonymous TypeToken subclass preserves the full type, telling postHandle which
        // response model this request expects.
        Type mType = new TypeToken<MallGoodsApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_GOODS_LIST, params, mType, callbackListener);
    }

    @Override
    public void getGoodsInfo(String token, int goodsId, IApiCallbackListener callbackListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("goodsId", String.valueOf(goodsId));

        Type mType = new TypeToken<MallGoodsInfoApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_GOODS_INFO, params, mType, callbackListener);
    }

    @Override
    public void addGoods(String token, int goodsId, int goodsNumber, IApiCallbackListener callbackListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("goodsId", String.valueOf(goodsId));
        params.put("goodsNumber", String.valueOf(goodsNumber));

        // Plain ApiResponse is used where only the call's status matters. The attention, receipt
        // and comment calls do the same.
        Type mType = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_ADD_GOODS, params, mType, callbackListener);
    }

    @Override
    public void attentionGoods(String token, int goodsId, IApiCallbackListener callbackListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("goodsId", String.valueOf(goodsId));

        Type mType = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_ATTENTION_GOODS, params, mType, callbackListener);
    }

    @Override
    public void getGoodsCartList(String token, IApiCallbackListener callbackListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);

        Type mType = new TypeToken<MallCartApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_GOODS_CART, params, mType, callbackListener);
    }

    @Override
    public void editGoods(String token, String goodsId, int goodsNumber, int type,
              IApiCallbackListener callbackListener){
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // goodsId is a String that the interface documents as a list of ids. It is sent exactly as
        // given.
        params.put("goodsId", goodsId);
        params.put("goodsNumber", Integer.toString(goodsNumber));
        params.put("type", Integer.toString(type));

        Type mType = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_GOODS_EDIT, params, mType, callbackListener);
    }

    @Override
    public void exchangeGoods(String token, String goodsIds, int totalCredits,
                  IApiCallbackListener callbackListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("goodsIds", goodsIds);
        params.put("totalCredits", Integer.toString(totalCredits));

        // Exchange results are read into MallOrderDetailApiResponse.
        Type mType = new TypeToken<MallOrderDetailApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_GOODS_EXCHANGE, params, mType, callbackListener);
    }

    @Override
    public void saveContactInfo(String token, int contactId, String contactName, String contactAddr,
                    String contactTel, IApiCallbackListener callbackListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // The keys are spelled "contacter..." while the Java parameters say "contact"; the keys
        // must stay as written.
        params.put("contacterId", Integer.toString(contactId));
        params.put("contacterName", contactName);
        params.put("contacterAddr", contactAddr);
        params.put("contacterTel", contactTel);

        // The response model here is MallAddContacterView, not an ApiResponse subclass named in
        // this file.
        Type mType = new TypeToken<MallAddContacterView>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_CONTACT_INFO, params, mType, callbackListener);
    }

    @Override
    public void payOrCancelOrder(String token, int orderId, int totalCredits, int orderType,
                     IApiCallbackListener callbackListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("orderId", Integer.toString(orderId));
        params.put("totalCredits", Integer.toString(totalCredits));
        // orderType decides between paying and cancelling, according to the interface doc. Its
        // values are not defined here.
        params.put("orderType", Integer.toString(orderType));

        Type mType = new TypeToken<MallPayApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_ORDER_PAY, params, mType, callbackListener);
    }

    @Override
    public void getGoodsCommentList(String token, int goodsId, int page, int rp, IApiCallbackListener callbackListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("goodsId", Integer.toString(goodsId));
        params.put("page", Integer.toString(page));
        params.put("rp", Integer.toString(rp));
        // The "vs" version field is added only here and in getOrderList.
        params.put("vs", ApiConstants.API_VERSION);

        Type mType = new TypeToken<MallGoodsCommentApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_GOODS_COMMENT, params, mType, callbackListener);
    }

    @Override
    public void getGoodsAttentionList(String token, int page, int rp, IApiCallbackListener callbackListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("page", String.valueOf(page));
        params.put("rp", String.valueOf(rp));

        // The attention list reuses MallGoodsApiResponse, the same model as the goods list.
        Type mType = new TypeToken<MallGoodsApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_GOODS_ATTENTION, params, mType, callbackListener);
    }

    @Override
    public void getOrderDetail(String token, int orderId, IApiCallbackListener callbackListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("orderId", String.valueOf(orderId));

        // Order detail parses into MallDetailApiResponse, which is a different model from the one
        // exchangeGoods uses.
        Type mType = new TypeToken<MallDetailApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_ORDER_DETAIL, params, mType, callbackListener);
    }

    @Override
    public void getOrderList(String token, int status, int page, int rp, IApiCallbackListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // The version is sent alongside status and paging. As elsewhere in this class, the map has
        // no fixed key order.
        params.put("vs", ApiConstants.API_VERSION);
        params.put("status", String.valueOf(status));
        params.put("page", String.valueOf(page));
        params.put("rp", String.valueOf(rp));

        Type mType = new TypeToken<MallOrderListApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_ORDER_LIST, params, mType, listener);
    }

    @Override
    public void submitOrder(String token, int totalCredits, String goodsIds, int contactId,
                IApiCallbackListener callbackListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("totalCredits", String.valueOf(totalCredits));
        params.put("goodsIds", goodsIds);
        // The contact id goes under "contacterId", the same key saveContactInfo uses.
        params.put("contacterId", String.valueOf(contactId));

        Type mType = new TypeToken<MallSubmitOrderApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_SUBMIT_ORDER, params, mType, callbackListener);
    }

    @Override
    public void sureGoodsGet(String token, int orderId, IApiCallbackListener callbackListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("orderId", String.valueOf(orderId));

        Type mType = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_SURE_GET, params, mType, callbackListener);
    }

    @Override
    public void saveGoodsComment(String token, int goodsId, int orderId, String comments, int commentsLevel, boolean isAnonymity, IApiCallbackListener callbackListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("comments", comments);
        params.put("goodsId", String.valueOf(goodsId));
        params.put("orderId", String.valueOf(orderId));
        params.put("commentsLevel", String.valueOf(commentsLevel));
        // true becomes "1" and false becomes "0", because the request carries the flag as a number
        // string.
        if (isAnonymity)
            params.put("isAnonymity", String.valueOf(1));
        else
            params.put("isAnonymity", String.valueOf(0));

        Type mType = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_SAVE_COMMENT, params, mType, callbackListener);
    }
}
