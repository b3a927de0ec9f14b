package com.velsatia.zgdj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.velsatia.zgdj.server.CommentPaths.now;
import static com.velsatia.zgdj.server.Data.num;
import static com.velsatia.zgdj.server.Data.str;

/**
 * The stand-in server's fee payment and points mall paths (seed/mall.json).
 * <p>
 * Fees (pay/payorder!..., im/audience!appWctPay; tables `payOrders`, `wechatPay`): the payer and
 * period, orders (costType 0 party, 1 league) created unpaid (tradeCodeNumber 1), their history and
 * detail, and the WeChat prepay data of an unpaid order. Nothing here marks an order paid: that is
 * WeChat's side, which this machine lacks.
 * <p>
 * Mall (shoppingmall/...; tables `mallGoods`, `mallCredits`, `mallCart`, `mallFollows`,
 * `mallContacters`, `mallOrders` with status 1 unpaid, 2 paid, 3 received, 4 cancelled, and
 * `mallComments`): goods, follows, cart, exchange check, address, orders paid in points (points
 * and stock change on payment), receipt and comments.
 */
public class MallPaths implements Server.Area {

    private static final String PAY = "interfaceapi/pay/payorder!";
    private static final String SM = "interfaceapi/shoppingmall/";
    private static final String MONEY = "^(?!0+(?:\\.0+)?$)(?:[1-9]\\d*|0)(?:\\.\\d{1,2})?$";
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Map<String, Server.Handler> paths) {
        paths.put(PAY + "getPayInfo.action", r -> payInfo(r, r.integer("costType", 0)));
        paths.put(PAY + "getTfPayInfo.action", r -> payInfo(r, r.integer("costType", 1)));
        paths.put(PAY + "submitOrder.action", r -> submitFee(r, 0));
        paths.put(PAY + "submitTfOrder.action", r -> submitFee(r, 1));
        paths.put(PAY + "getHistoryOrderList.action", this::feeHistory);
        paths.put(PAY + "getHistoryOrderDetail.action", this::feeDetail);
        paths.put("interfaceapi/im/audience!appWctPay.action", this::wechatPrepay);

        paths.put(SM + "shoppingmain!list.action", this::goodsList);
        paths.put(SM + "shoppingmain!queryDetails.action", this::goodsDetail);
        paths.put(SM + "shoppingmain!attentionGoods.action", this::follow);
        paths.put(SM + "shoppingmain!queryAttentionGoods.action", this::follows);
        paths.put(SM + "goodscomments!queryGoodsComments.action", this::comments);
        paths.put(SM + "goodscomments!save.action", this::saveComment);
        paths.put(SM + "shoppingcart!addGoods.action", this::addToCart);
        paths.put(SM + "shoppingcart!queryShoppingCart.action", this::cart);
        paths.put(SM + "shoppingcart!editGoods.action", this::editCart);
        paths.put(SM + "shoppingcart!addContacterView.action", this::saveContacter);
        paths.put(SM + "shoppingmain!exchangeGoods.action", this::exchange);
        paths.put(SM + "shoppingmain!submitOrder.action", this::submitOrder);
        paths.put(SM + "shoppingmain!orderPay.action", this::payOrder);
        paths.put(SM + "shoppingmain!queryMyGoods.action", this::myOrders);
        paths.put(SM + "shoppingmain!confirmReceipt.action", this::confirmReceipt);
    }

    private static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String idKey) {
        rows.sort(Comparator.comparingInt((JsonObject o) -> num(o, idKey)).reversed());
        return rows;
    }

    // ==================== fees ====================

    private static List<JsonObject> feeOrders(int userId, int costType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : Data.where("payOrders", "userId", userId)) {
            if (num(o, "costType") == costType) {
                list.add(o);
            }
        }
        return newestFirst(list, "orderId");
    }

    /** A fee order as PayOrderListEntity / PayOrderDetailsEntity read it. */
    private static JsonObject feeRow(JsonObject o) {
        return Data.without(o, "userId", "prepayId");
    }

    private static List<JsonObject> feeRows(List<JsonObject> orders) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders) {
            rows.add(feeRow(o));
        }
        return rows;
    }

    private static JsonObject feeOrder(Req r) {
        JsonObject o = Data.find("payOrders", "orderId", r.integer("orderId", 0));
        if (o == null || num(o, "userId") != r.userId()) {
            throw new Req.Fail(-1, "订单不存在");
        }
        return o;
    }

    private static String first(JsonObject user, String list, String key) {
        JsonArray a = user.has(list) ? user.getAsJsonArray(list) : new JsonArray();
        return a.size() == 0 ? "" : str(a.get(0).getAsJsonObject(), key);
    }

    /** The payer, the last orders and the period: this year from January to this month. */
    private Object payInfo(Req r, int costType) {
        JsonObject user = r.user();
        JsonObject payer = new JsonObject();
        payer.addProperty("userName", str(user, "userName"));
        payer.addProperty("station", first(user, "userPostList", "positionName"));
        payer.addProperty("department", first(user, "userDepartList", "departName"));
        Calendar c = Calendar.getInstance();
        JsonObject period = new JsonObject();
        period.addProperty("startServerYear", c.get(Calendar.YEAR));
        period.addProperty("startServerMonth", 1);
        period.addProperty("startServerDay", 1);
        period.addProperty("endServerYear", c.get(Calendar.YEAR));
        period.addProperty("endServerMonth", c.get(Calendar.MONTH) + 1);
        period.addProperty("endServerDay", c.get(Calendar.DAY_OF_MONTH));
        List<JsonObject> orders = feeOrders(num(user, "userId"), costType);
        Map<String, Object> m = r.ok();
        m.put("payUserEnity", payer);
        m.put("payHistoryOrderList", feeRows(orders.subList(0, Math.min(5, orders.size()))));
        m.put("payServerDateEntity", period);
        return m;
    }

    /** A new unpaid order for the amount and month; the path gives the fee (costType). */
    private Object submitFee(Req r, int costType) {
        int userId = r.userId();
        String amount = r.str("totalAmount") == null ? "" : r.str("totalAmount").trim();
        if (!amount.matches(MONEY)) {
            throw new Req.Fail(-1, "请输入有效金额");
        }
        int year = r.integer("selectYear", 0);
        int month = r.integer("selectMonth", 0);
        if (year <= 0 || month < 1 || month > 12) {
            throw new Req.Fail(-1, "请选择有效年月");
        }
        int id = Data.nextId("payOrders", "orderId");
        JsonObject o = new JsonObject();
        o.addProperty("orderId", id);
        o.addProperty("userId", userId);
        o.addProperty("costType", costType);
        o.addProperty("orderNumber", (costType == 0 ? "DF" : "TF") + stamp() + id);
        o.addProperty("commodityName", year + "年" + month + "月" + (costType == 0 ? "党费" : "团费"));
        o.addProperty("totalPrice", new BigDecimal(amount).setScale(2).toPlainString());
        o.addProperty("tradeCodeNumber", 1);
        o.addProperty("tradeCode", "待支付");
        o.addProperty("remark", r.str("remark") == null ? "" : r.str("remark"));
        o.addProperty("selectYear", year);
        o.addProperty("selectMonth", month);
        o.addProperty("makeUp", 0);
        o.addProperty("payType", r.str("payType"));
        o.addProperty("orderTime", now());
        Data.table("payOrders").add(o);
        Map<String, Object> m = r.ok();
        m.put("orderId", id);
        return m;
    }

    private Object feeHistory(Req r) {
        Map<String, Object> m = r.ok();
        m.put("payHistoryOrderList", feeRows(r.page(feeOrders(r.userId(), r.integer("costType", 0)))));
        return m;
    }

    private Object feeDetail(Req r) {
        Map<String, Object> m = r.ok();
        m.put("payHistoryOrderDetail", feeRow(feeOrder(r)));
        return m;
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, d));
    }

    /**
     * The prepay data the app hands to WeChat for an unpaid order, signed (MD5 of the sorted
     * parameters and the merchant key) as the WeChat app checks it. The order stays unpaid.
     */
    private Object wechatPrepay(Req r) throws Exception {
        JsonObject o = feeOrder(r);
        if (num(o, "tradeCodeNumber") != 1 && num(o, "tradeCodeNumber") != 2) {
            throw new Req.Fail(-1, "该订单已支付");
        }
        JsonObject merchant = Data.table("wechatPay").get(0);
        // The prepay id is made up here from the time and a random number. With WeChat Pay, a
        // prepay_id is issued by WeChat in answer to the merchant's unified order request, so
        // WeChat has no record of an id made here.
        String prepayId = "wx" + stamp() + String.format("%016x", RANDOM.nextLong());
        o.addProperty("prepayId", prepayId);
        Map<String, String> p = new TreeMap<>();
        p.put("appid", str(merchant, "appid"));
        p.put("partnerid", str(merchant, "partnerid"));
        p.put("prepayid", prepayId);
        p.put("package", "Sign=WXPay");
        p.put("noncestr", String.format("%032x", new BigInteger(128, RANDOM)));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder s = new StringBuilder();
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) {
            s.append(e.getKey()).append('=').append(e.getValue()).append('&');
            data.addProperty(e.getKey(), e.getValue());
        }
        data.addProperty("sign", md5(s + "key=" + str(merchant, "key")));
        Map<String, Object> m = r.ok();
        m.put("data", data);
        return m;
    }

    // ==================== mall ====================

    private static JsonObject goods(int goodsId) {
        JsonObject g = Data.find("mallGoods", "goodsId", goodsId);
        if (g == null) {
            throw new Req.Fail(-1, "商品不存在");
        }
        return g;
    }

    /** A goods as GoodsEntity reads it; goodsNumber is the given amount (exchanged, in the cart, ordered). */
    private static JsonObject goodsRow(JsonObject g, int goodsNumber) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"goodsId", "goodsName", "goodsCredits", "goodsInventory", "listImg", "goodsImg"}) {
            o.add(k, g.get(k));
        }
        o.addProperty("goodsNumber", goodsNumber);
        return o;
    }

    private static JsonObject credits(int userId) {
        JsonObject c = Data.find("mallCredits", "userId", userId);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("userId", userId);
            c.addProperty("credits", 0);
            Data.table("mallCredits").add(c);
        }
        return c;
    }

    private static JsonObject cartLine(int userId, int goodsId) {
        for (JsonObject l : Data.where("mallCart", "userId", userId)) {
            if (num(l, "goodsId") == goodsId) {
                return l;
            }
        }
        return null;
    }

    /** The user's cart lines of the goods ids ("1,3"); each must be in the cart. */
    private static List<JsonObject> cartLines(int userId, String goodsIds) {
        List<JsonObject> lines = new ArrayList<>();
        for (String id : String.valueOf(goodsIds).split(",")) {
            JsonObject l = id.trim().matches("\\d+") ? cartLine(userId, Integer.parseInt(id.trim())) : null;
            if (l == null) {
                throw new Req.Fail(-1, "购物车中没有该商品");
            }
            lines.add(l);
        }
        return lines;
    }

    private static int total(List<JsonObject> lines) {
        int total = 0;
        for (JsonObject l : lines) {
            total += num(goods(num(l, "goodsId")), "goodsCredits") * num(l, "goodsNumber");
        }
        return total;
    }

    private static JsonObject contacter(int userId) {
        return Data.find("mallContacters", "userId", userId);
    }

    private static JsonObject order(Req r) {
        JsonObject o = Data.find("mallOrders", "orderId", r.integer("orderId", 0));
        if (o == null || num(o, "userId") != r.userId()) {
            throw new Req.Fail(-1, "订单不存在");
        }
        return o;
    }

    private static void requireStatus(JsonObject order, int status) {
        if (num(order, "status") != status) {
            throw new Req.Fail(-1, "订单状态已变化，请刷新");
        }
    }

    /** Goods of a type ("0" = all) whose name holds searchName; goodsNumber = how many were exchanged. */
    private Object goodsList(Req r) {
        r.user();
        String type = r.str("type") == null ? "0" : r.str("type");
        String search = r.str("searchName") == null ? "" : r.str("searchName");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : Data.table("mallGoods")) {
            if (("0".equals(type) || type.equals(str(g, "goodsType"))) && str(g, "goodsName").contains(search)) {
                list.add(goodsRow(g, num(g, "exchangeNum")));
            }
        }
        Map<String, Object> m = r.ok();
        m.put("goods", r.page(list));
        return m;
    }

    private static List<JsonObject> goodsComments(int goodsId) {
        return newestFirst(Data.where("mallComments", "goodsId", goodsId), "commentId");
    }

    /** A comment as GoodsCommentsEntity reads it; an anonymous one goes out without its reviewer. */
    private static JsonObject commentRow(JsonObject c) {
        JsonObject o = Data.without(c, "commentId", "orderId", "userId");
        if (num(c, "isAnonymity") == 1) {
            o.remove("reviewers");
        }
        return o;
    }

    private Object goodsDetail(Req r) {
        int userId = r.userId();
        JsonObject g = goods(r.integer("goodsId", 0));
        int inCart = 0;
        for (JsonObject l : Data.where("mallCart", "userId", userId)) {
            inCart += num(l, "goodsNumber");
        }
        List<JsonObject> comments = goodsComments(num(g, "goodsId"));
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject c : comments.subList(0, Math.min(3, comments.size()))) {
            shown.add(commentRow(c));
        }
        JsonObject d = Data.without(g, "goodsType", "exchangeNum", "listImg");
        d.addProperty("cartGoodsNum", inCart);
        d.addProperty("attention", followOf(userId, num(g, "goodsId")) == null ? 0 : 1);
        d.addProperty("commentsNumber", comments.size());
        d.add("goodsComments", Server.GSON.toJsonTree(shown));
        Map<String, Object> m = r.ok();
        m.put("goodDetailsEntity", d);
        return m;
    }

    private static JsonObject followOf(int userId, int goodsId) {
        for (JsonObject f : Data.where("mallFollows", "userId", userId)) {
            if (num(f, "goodsId") == goodsId) {
                return f;
            }
        }
        return null;
    }

    /** Follows the goods, or unfollows it when followed. */
    private Object follow(Req r) {
        int userId = r.userId();
        int goodsId = num(goods(r.integer("goodsId", 0)), "goodsId");
        JsonObject f = followOf(userId, goodsId);
        if (f != null) {
            Data.table("mallFollows").remove(f);
            return r.reply(0, "已取消关注");
        }
        f = new JsonObject();
        f.addProperty("userId", userId);
        f.addProperty("goodsId", goodsId);
        Data.table("mallFollows").add(f);
        return r.reply(0, "关注成功");
    }

    private Object follows(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : Data.where("mallFollows", "userId", r.userId())) {
            JsonObject g = Data.find("mallGoods", "goodsId", f.get("goodsId"));
            if (g != null) {
                list.add(goodsRow(g, num(g, "exchangeNum")));
            }
        }
        Map<String, Object> m = r.ok();
        m.put("goods", r.page(list));
        return m;
    }

    private Object comments(Req r) {
        r.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : goodsComments(r.integer("goodsId", 0))) {
            list.add(commentRow(c));
        }
        Map<String, Object> m = r.ok();
        m.put("goodsComments", r.page(list));
        return m;
    }

    /** Adds the amount to the cart line of the goods, as far as the stock goes. */
    private Object addToCart(Req r) {
        int userId = r.userId();
        JsonObject g = goods(r.integer("goodsId", 0));
        int number = r.integer("goodsNumber", 0);
        if (number < 1) {
            throw new Req.Fail(-1, "请选择数量");
        }
        JsonObject line = cartLine(userId, num(g, "goodsId"));
        int inCart = line == null ? 0 : num(line, "goodsNumber");
        if (inCart + number > num(g, "goodsInventory")) {
            throw new Req.Fail(-2, "库存不足");
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("userId", userId);
            line.addProperty("goodsId", num(g, "goodsId"));
            Data.table("mallCart").add(line);
        }
        line.addProperty("goodsNumber", inCart + number);
        return r.reply(0, "已加入购物车");
    }

    private Object cart(Req r) {
        int userId = r.userId();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : Data.where("mallCart", "userId", userId)) {
            list.add(goodsRow(goods(num(l, "goodsId")), num(l, "goodsNumber")));
        }
        JsonObject cart = new JsonObject();
        cart.add("goods", Server.GSON.toJsonTree(list));
        cart.addProperty("myCredits", num(credits(userId), "credits"));
        Map<String, Object> m = r.ok();
        m.put("cartEntity", cart);
        return m;
    }

    /** type 0 removes the goods ids from the cart; type 1 sets the amount of one goods. */
    private Object editCart(Req r) {
        int userId = r.userId();
        List<JsonObject> lines = cartLines(userId, r.str("goodsId"));
        if (r.integer("type", -1) == 0) {
            Data.table("mallCart").removeAll(lines);
        } else if (r.integer("type", -1) == 1 && lines.size() == 1) {
            int number = r.integer("goodsNumber", 0);
            if (number < 1 || number > num(goods(num(lines.get(0), "goodsId")), "goodsInventory")) {
                throw new Req.Fail(-1, "库存不足");
            }
            lines.get(0).addProperty("goodsNumber", number);
        } else {
            throw new Req.Fail(-1, "参数错误");
        }
        return r.ok();
    }

    /** Adds the user's contact, or changes it (one per user); the answer holds its id. */
    private Object saveContacter(Req r) {
        int userId = r.userId();
        String name = r.str("contacterName");
        String tel = r.str("contacterTel");
        String addr = r.str("contacterAddr");
        if (name == null || name.trim().isEmpty() || addr == null || addr.trim().isEmpty()
                || tel == null || !tel.matches("^1\\d{10}$")) {
            throw new Req.Fail(-1, "收货信息不完整");
        }
        JsonObject c = contacter(userId);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("contacterId", Data.nextId("mallContacters", "contacterId"));
            c.addProperty("userId", userId);
            Data.table("mallContacters").add(c);
        }
        c.addProperty("contacterName", name.trim());
        c.addProperty("contacterTel", tel);
        c.addProperty("contacterAdrr", addr.trim());
        Map<String, Object> m = r.ok();
        m.put("contacterId", num(c, "contacterId"));
        return m;
    }

    /**
     * Whether the cart goods can be exchanged (isExchange 1: the points cover the total and the
     * stock the amounts), with the total, the goods and the user's contact.
     */
    private Object exchange(Req r) {
        int userId = r.userId();
        List<JsonObject> lines = cartLines(userId, r.str("goodsIds"));
        int total = total(lines);
        boolean can = num(credits(userId), "credits") >= total;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : lines) {
            JsonObject g = goods(num(l, "goodsId"));
            can &= num(l, "goodsNumber") <= num(g, "goodsInventory");
            list.add(goodsRow(g, num(l, "goodsNumber")));
        }
        JsonObject c = contacter(userId);
        Map<String, Object> m = can ? r.ok() : r.reply(0, "积分或库存不足");
        m.put("isExchange", can ? 1 : 0);
        m.put("totalCredits", total);
        m.put("goodsIds", r.str("goodsIds"));
        m.put("isContacters", c == null ? 0 : 1);
        m.put("contacter", c == null ? null : Data.without(c, "userId"));
        m.put("goods", list);
        return m;
    }

    /** An unpaid order of the cart goods to the user's contact; the goods leave the cart. */
    private Object submitOrder(Req r) {
        int userId = r.userId();
        JsonObject c = contacter(userId);
        if (c == null || num(c, "contacterId") != r.integer("contacterId", 0)) {
            throw new Req.Fail(-1, "请添加收货地址");
        }
        List<JsonObject> lines = cartLines(userId, r.str("goodsIds"));
        JsonArray items = new JsonArray();
        for (JsonObject l : lines) {
            JsonObject item = goodsRow(goods(num(l, "goodsId")), num(l, "goodsNumber"));
            item.remove("goodsInventory");
            item.addProperty("commentStatus", 0);
            items.add(item);
        }
        int id = Data.nextId("mallOrders", "orderId");
        JsonObject o = new JsonObject();
        o.addProperty("orderId", id);
        o.addProperty("orderCode", "JF" + stamp() + id);
        o.addProperty("userId", userId);
        o.addProperty("status", 1);
        o.addProperty("totalCredits", total(lines));
        o.addProperty("contacterId", num(c, "contacterId"));
        o.addProperty("createDate", now());
        o.add("goods", items);
        Data.table("mallOrders").add(o);
        Data.table("mallCart").removeAll(lines);
        Map<String, Object> m = r.ok();
        m.put("orderId", id);
        m.put("totalCredits", num(o, "totalCredits"));
        m.put("isExchange", 1);
        return m;
    }

    /**
     * orderType 1 pays an unpaid order: the points and the stock go down, the exchanged counts up.
     * orderType 2 cancels it.
     */
    private Object payOrder(Req r) {
        JsonObject o = order(r);
        requireStatus(o, 1);
        if (r.integer("orderType", 0) == 2) {
            o.addProperty("status", 4);
            return r.reply(0, "订单已取消");
        }
        if (r.integer("orderType", 0) != 1) {
            throw new Req.Fail(-1, "参数错误");
        }
        JsonObject credits = credits(num(o, "userId"));
        if (num(credits, "credits") < num(o, "totalCredits")) {
            throw new Req.Fail(-1, "积分不足");
        }
        List<Integer> ordered = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject item = e.getAsJsonObject();
            if (num(item, "goodsNumber") > num(goods(num(item, "goodsId")), "goodsInventory")) {
                throw new Req.Fail(-1, str(item, "goodsName") + "库存不足");
            }
        }
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = goods(num(item, "goodsId"));
            g.addProperty("goodsInventory", num(g, "goodsInventory") - num(item, "goodsNumber"));
            g.addProperty("exchangeNum", num(g, "exchangeNum") + num(item, "goodsNumber"));
            ordered.add(num(g, "goodsId"));
        }
        credits.addProperty("credits", num(credits, "credits") - num(o, "totalCredits"));
        o.addProperty("status", 2);
        List<JsonObject> recommend = new ArrayList<>();
        for (JsonObject g : Data.table("mallGoods")) {
            if (!ordered.contains(num(g, "goodsId")) && num(g, "goodsInventory") > 0 && recommend.size() < 3) {
                recommend.add(goodsRow(g, num(g, "exchangeNum")));
            }
        }
        Map<String, Object> m = r.reply(0, "兑换成功");
        m.put("orderCode", str(o, "orderCode"));
        m.put("recommendGoods", recommend);
        return m;
    }

    /** The user's orders of a status (0 = all), newest first, paged. */
    private Object myOrders(Req r) {
        int status = r.integer("status", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : newestFirst(Data.where("mallOrders", "userId", r.userId()), "orderId")) {
            if (status == 0 || num(o, "status") == status) {
                list.add(Data.without(o, "userId", "contacterId"));
            }
        }
        Map<String, Object> m = r.ok();
        m.put("orders", r.page(list));
        return m;
    }

    private Object confirmReceipt(Req r) {
        JsonObject o = order(r);
        requireStatus(o, 2);
        o.addProperty("status", 3);
        return r.reply(0, "已确认收货");
    }

    /** One comment per goods of a received order. */
    private Object saveComment(Req r) {
        JsonObject user = r.user();
        JsonObject o = order(r);
        requireStatus(o, 3);
        JsonObject item = null;
        for (JsonElement e : o.getAsJsonArray("goods")) {
            if (num(e.getAsJsonObject(), "goodsId") == r.integer("goodsId", 0)) {
                item = e.getAsJsonObject();
            }
        }
        if (item == null || num(item, "commentStatus") == 1) {
            throw new Req.Fail(-1, item == null ? "订单中没有该商品" : "该商品已评价");
        }
        String content = r.str("comments");
        if (content == null || content.trim().isEmpty()) {
            throw new Req.Fail(-1, "请输入评价内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("commentId", Data.nextId("mallComments", "commentId"));
        c.addProperty("goodsId", num(item, "goodsId"));
        c.addProperty("orderId", num(o, "orderId"));
        c.addProperty("userId", num(user, "userId"));
        c.addProperty("reviewers", str(user, "userName"));
        c.addProperty("isAnonymity", r.integer("isAnonymity", 0) == 1 ? 1 : 0);
        c.addProperty("content", content.trim());
        c.addProperty("commentLevel", Math.max(1, Math.min(5, r.integer("commentsLevel", 5))));
        c.addProperty("commentDate", now());
        Data.table("mallComments").add(c);
        item.addProperty("commentStatus", 1);
        return r.reply(0, "评价成功");
    }
}
