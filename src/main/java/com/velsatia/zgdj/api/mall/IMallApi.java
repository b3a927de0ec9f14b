package com.velsatia.zgdj.api.mall;

import com.velsatia.zgdj.api.IApiCallbackListener;

/**
 * 功能：商城API
 */
public interface IMallApi {

    /**
     * Used by getGoodsList. getGoodsAttentionList parses its answer with the same
     * MallGoodsApiResponse type.
     */
    final String API_GOODS_LIST = "interfaceapi/shoppingmall/shoppingmain!list.action?";

    /**
     * Used by getGoodsInfo, keyed by goodsId.
     */
    final String API_GOODS_INFO = "interfaceapi/shoppingmall/shoppingmain!queryDetails.action?";

    /**
     * addGoods posts here; this and the cart and contact paths are under shoppingcart, not
     * shoppingmain.
     */
    final String API_ADD_GOODS = "interfaceapi/shoppingmall/shoppingcart!addGoods.action?";

    /**
     * attentionGoods posts here; its answer is a plain ApiResponse.
     */
    final String API_ATTENTION_GOODS = "interfaceapi/shoppingmall/shoppingmain!attentionGoods.action?";

    /**
     * getGoodsCartList sends only the token.
     */
    final String API_GOODS_CART = "interfaceapi/shoppingmall/shoppingcart!queryShoppingCart.action?";

    /**
     * editGoods sends goodsId as text plus goodsNumber and type.
     */
    final String API_GOODS_EDIT = "interfaceapi/shoppingmall/shoppingcart!editGoods.action?";

    /**
     * exchangeGoods posts here and parses the answer as MallOrderDetailApiResponse.
     */
    final String API_GOODS_EXCHANGE = "interfaceapi/shoppingmall/shoppingmain!exchangeGoods.action?";

    /**
     * saveContactInfo posts here, and its fields are sent under contacter* keys.
     */
    final String API_CONTACT_INFO = "interfaceapi/shoppingmall/shoppingcart!addContacterView.action?";

    /**
     * payOrCancelOrder uses this path for both paying and cancelling, sending orderType with
     * totalCredits.
     */
    final String API_ORDER_PAY = "interfaceapi/shoppingmall/shoppingmain!orderPay.action?";

    /**
     * One of two paths whose requests also carry vs = ApiConstants.API_VERSION; this one is under
     * the goodscomments controller.
     */
    final String API_GOODS_COMMENT = "interfaceapi/shoppingmall/goodscomments!queryGoodsComments.action?";

    /**
     * getGoodsAttentionList, paged by page and rp.
     */
    final String API_GOODS_ATTENTION = "interfaceapi/shoppingmall/shoppingmain!queryAttentionGoods.action?";

    /**
     * getOrderDetail parses this as MallDetailApiResponse, not the MallOrderDetailApiResponse used
     * for exchange.
     */
    final String API_ORDER_DETAIL = "interfaceapi/shoppingmall/shoppingmain!queryGoodsDetailsByOrder.action?";

    /**
     * getOrderList posts here with status and vs.
     */
    final String API_ORDER_LIST = "interfaceapi/shoppingmall/shoppingmain!queryMyGoods.action?";

    /**
     * submitOrder sends the contact id under the key contacterId.
     */
    final String API_SUBMIT_ORDER = "interfaceapi/shoppingmall/shoppingmain!submitOrder.action?";

    /**
     * sureGoodsGet expects only a plain ApiResponse.
     */
    final String API_SURE_GET = "interfaceapi/shoppingmall/shoppingmain!confirmReceipt.action?";

    /**
     * saveGoodsComment sends isAnonymity as "1" or "0".
     */
    final String API_SAVE_COMMENT = "interfaceapi/shoppingmall/goodscomments!save.action?";

    /**
     * 商品列表
     *
     * @param token          令牌
     * @param type           类型
     * @param goodsName      商品名
     * @param page           页码
     * @param rp             每页条数
     * @param callbackListener 接口回调监听
     * @return void:返回类型
     * @Title: getGoodsList
     * @Description: 商品列表
     */
    void getGoodsList(String token, String type, String goodsName, int page, int rp, IApiCallbackListener callbackListener);

    /**
     * 商品详情
     *
     * @param token             令牌
     * @param goodsId           商品 id
     * @param callbackListener 接口回调监听
     * @return void:返回类型
     * @Title: getGoodsInfo
     * @Description: 商品详情
     */
    void getGoodsInfo(String token, int goodsId, IApiCallbackListener callbackListener);

    /**
     * 添加购物车
     *
     * @param token          令牌
     * @param goodsId        商品id
     * @param goodsNumber    商品数量
     * @param callbackListener 接口回调监听
     * @return void:返回类型
     * @Title: addGoods
     * @Description: 添加购物车
     */
    void addGoods(String token, int goodsId, int goodsNumber, IApiCallbackListener callbackListener);

    /**
     * 关注商品
     *
     * @param token          令牌
     * @param goodsId        商品id
     * @param callbackListener 接口回调监听
     * @return void:返回类型
     * @Title: attentionGoods
     * @Description: 关注商品
     */
    void attentionGoods(String token, int goodsId, IApiCallbackListener callbackListener);

    /**
     * 购物车列表
     *
     * @param token          令牌
     * @param callbackListener 接口回调监听
     * @return void:返回类型
     * @Title: getGoodsCartList
     * @Description: 购物车列表
     */
    void getGoodsCartList(String token, IApiCallbackListener callbackListener);

    /**
     * 编辑商品
     *
     * @param token          令牌
     * @param goodsId   goods的id列表
     * @param goodsNumber 编辑的商品数量
     * @param type           编辑类型
     * @param callbackListener 接口回调监听
     * @return void:返回类型
     * @Title: editGoods
     * @Description: 编辑商品
     */
    void editGoods(String token, String goodsId, int goodsNumber, int type, IApiCallbackListener callbackListener);

    /**
     * 兑换购买商品
     *
     * @param token          令牌
     * @param goodsIds       商品id列表
     * @param totalCredits   总积分
     * @param callbackListener 接口回调监听
     * @return void:返回类型
     * @Title: exchangeGoods
     * @Description: 兑换购买商品
     */
    void exchangeGoods(String token, String goodsIds, int totalCredits, IApiCallbackListener callbackListener);

    /**
     * 保存联系信息
     *
     * @param token          令牌
     * @param contactId      联系id
     * @param contactName    联系人名字
     * @param contactAddr    联系人地址
     * @param contactTel     联系人电话
     * @param callbackListener 接口回调监听
     * @return void:返回类型
     * @Title: saveContactInfo
     * @Description: 保存联系信息
     */
    void saveContactInfo(String token, int contactId, String contactName, String contactAddr,
                         String contactTel, IApiCallbackListener callbackListener);

    /**
     * 付款或取消订单
     *
     * @param token          令牌
     * @param orderId        订单id
     * @param totalCredits   总积分
     * @param orderType      订单类型
     * @param callbackListener 接口回调监听
     * @return void:返回类型
     * @Title: payOrCancelOrder
     * @Description: 付款或取消订单
     */
    void payOrCancelOrder(String token, int orderId, int totalCredits, int orderType, IApiCallbackListener callbackListener);

    /**
     * 商品评论列表
     *
     * @param token          令牌
     * @param goodsId        商品id
     * @param page           页码
     * @param rp             每页条数
     * @param callbackListener 接口回调监听
     * @return void:返回类型
     * @Title: getGoodsCommentList
     * @Description: 商品评论列表
     */
    void getGoodsCommentList(String token, int goodsId, int page, int rp, IApiCallbackListener callbackListener);

    /**
     * 获取关注商品列表
     *
     * @param token          令牌
     * @param page           页码
     * @param rp             每页条数
     * @param callbackListener 接口回调监听
     * @return void:返回类型
     * @Title: getGoodsAttentionList
     * @Description: 获取关注商品列表
     */
    void getGoodsAttentionList(String token, int page, int rp, IApiCallbackListener callbackListener);

    /**
     * 获取订单详情
     *
     * @param token          令牌
     * @param orderId        订单id
     * @param callbackListener 接口回调监听
     * @return void:返回类型
     * @Title: getOrderDetail
     * @Description: 获取订单详情
     */
    void getOrderDetail(String token, int orderId, IApiCallbackListener callbackListener);

    /**
     * 获取订单列表
     *
     * @param token          令牌
     * @param status         状态
     * @param page           页码
     * @param rp             每页条数
     * @param listener 接口回调监听
     * @return void:返回类型
     * @Title: getOrderList
     * @Description: 获取订单列表
     */
    void getOrderList(String token, int status, int page, int rp, IApiCallbackListener listener);

    /**
     * 提交订单
     *
     * @param token          令牌
     * @param totalCredits   总积分
     * @param goodsIds       商品id列表
     * @param contactId      联系人id
     * @param callbackListener 接口回调监听
     * @return void:返回类型
     * @Title: submitOrder
     * @Description: 提交订单
     */
    void submitOrder(String token, int totalCredits, String goodsIds, int contactId, IApiCallbackListener callbackListener);

    /**
     * 确认收货
     *
     * @param token          令牌
     * @param orderId        订单id
     * @param callbackListener 接口回调监听
     * @return void:返回类型
     * @Title: sureGoodsGet
     * @Description: 确认收货
     */
    void sureGoodsGet(String token, int orderId, IApiCallbackListener callbackListener);

    /**
     * 保存商品评论
     *
     * @param token          令牌
     * @param goodsId        商品id
     * @param orderId        订单id
     * @param comments       评论
     * @param commentsLevel 评论等级
     * @param isAnonymity   是否匿名
     * @param callbackListener 接口回调监听
     * @return void:返回类型
     * @Title: saveGoodsComment
     * @Description: 保存商品评论
     */
    void saveGoodsComment(String token, int goodsId, int orderId, String comments, int commentsLevel, boolean isAnonymity, IApiCallbackListener callbackListener);
}
