/*
 * Runs the points mall end to end. Each test logs in and opens the mall from the dashboard tile or
 * from its top-right menu, then acts on the screens. It checks both what is shown and the rows of
 * the embedded server's Data tables: goods, cart, credits, orders, comments and follows. Extra
 * rows are copied from existing ones before the login, so the app sees them in its first requests.
 * Lists fill asynchronously, so the helpers wait for counts and rows. Pager pages are found by
 * their fragment's argument, and list rows by the text they show.
 */
package com.velsatia.zgdj.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsatia.zgdj.AppTestBase;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.mall.frag.MallGiftFragment;
import com.velsatia.zgdj.mall.frag.MallGoodsFragment;
import com.velsatia.zgdj.model.app.mall.GoodsEntity;
import com.velsatia.zgdj.model.app.mall.MallOrderEntity;
import com.velsatia.zgdj.server.Data;
import com.velsatia.zgdj.utils.widget.AmountView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The points mall, run from the login through the screens. */
public class MallTest extends AppTestBase {

    /** Waits for the shown row of the list with a text holding text (an order's code shows inside a longer line). */
    private View rowHolding(AbsListView list, String text) {
        // A one-element array lets the lambda keep the row it found; the loop stops at the first
        // match.
        View[] row = new View[1];
        // Each retry rescans only the child views the list currently shows, so a row scrolled out
        // of view is not found; on failure the message lists the list's texts.
        assertTrue("no " + text + " in " + texts(list), waitFor(() -> {
            for (int i = 0; i < list.getChildCount() && row[0] == null; i++) {
                if (texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        }));
        return row[0];
    }

    /** Logs in zhangsan and opens the dashboard's 积分商城 tile. */
    private MallActivity openMall() {
        // login returns the main menu, whose dashboard tile opens the mall.
        tapTile(login("zhangsan", "123456"), "积分商城");
        return waitForScreen(MallActivity.class);
    }

    /** Taps an entry of the mall's top-right menu. */
    private void menu(MallActivity mall, int entry) {
        // The title icon opens the popup menu, and popup taps the given entry in it.
        click(mall.findViewById(R.id.include_title_iv));
        popup(entry);
    }

    /** The list of the pager page (a fragment of the class) whose argument key is value. */
    private <T extends AbsListView> T page(Class<? extends Fragment> cls, String key, Object value, int listId) {
        // Only fragments of the current top screen are searched.
        for (Fragment f : ((FragmentActivity) current()).getSupportFragmentManager().getFragments()) {
            // Matching uses equals on the stored argument, so value must have the argument's type:
            // a String such as "0" for goods types, an Integer for order statuses. Every fragment
            // of the class is expected to carry arguments.
            if (cls.isInstance(f) && value.equals(f.getArguments().get(key))) {
                return f.getView().findViewById(listId);
            }
        }
        // Fails the test when no page matches.
        throw new AssertionError("no page " + value);
    }

    private AbsListView goods(String type) {
        // Goods types are strings; "0" is the first tab, titled 全部.
        return page(MallGoodsFragment.class, "type", type, R.id.load_more_grid_view);
    }

    /** n more goods of the type in the server's data; returns the first new id. */
    private static int addGoods(int n, String type) {
        // Copies of goods 5 get consecutive free ids, the given type, and a name holding the id.
        // For example, if nextId gives 6 and n is 3, goods 6, 7 and 8 are added and 6 is returned.
        int first = Data.nextId("mallGoods", "goodsId");
        for (int i = 0; i < n; i++) {
            JsonObject g = Data.find("mallGoods", "goodsId", 5).deepCopy();
            g.addProperty("goodsId", first + i);
            g.addProperty("goodsType", type);
            g.addProperty("goodsName", "商品" + (first + i));
            Data.table("mallGoods").add(g);
        }
        return first;
    }

    private static JsonObject goodsRow(int id) {
        return Data.find("mallGoods", "goodsId", id);
    }

    private static int credits() {
        // The points balance of user 1 as the server holds it.
        return Data.find("mallCredits", "userId", 1).get("credits").getAsInt();
    }

    private static JsonObject cartLine(int goodsId) {
        for (JsonObject l : Data.where("mallCart", "userId", 1)) {
            if (l.get("goodsId").getAsInt() == goodsId) {
                return l;
            }
        }
        // null when user 1 has no cart line for the goods.
        return null;
    }

    @Test
    public void goodsListedByTypeAndPaged() {
        addGoods(8, "1");
        MallActivity mall = openMall();
        assertEquals(Arrays.asList("全部", "生活用品", "图书", "纪念品"),
                texts(mall.findViewById(R.id.pager_tabs)));
        AbsListView all = goods("0");
        // The all tab first shows 10 rows. The pull-up brings the rest, 13 in all: the 8 added
        // above and 5 others.
        assertTrue(waitFor(() -> all.getCount() == 10));
        pullUp(all);
        assertTrue(waitFor(() -> all.getCount() == 13));
        AbsListView books = goods("2");
        assertTrue(waitFor(() -> books.getCount() == 1));
        assertEquals("党史学习读本", ((GoodsEntity) books.getItemAtPosition(0)).getGoodsName());
        assertEquals(1, goods("3").getCount());
        assertEquals("党徽纪念章", ((GoodsEntity) goods("3").getItemAtPosition(0)).getGoodsName());
    }

    @Test
    public void goodsDetailFollowsAndAddsToCartWithinStock() {
        openMall();
        AbsListView all = goods("0");
        tapRow(all, "党徽纪念章");
        MallGoodsInfoActivity info = waitForScreen(MallGoodsInfoActivity.class);
        // "(2)" is the goods' comment count shown on the detail screen.
        assertTrue(shows("党徽纪念章", "50", "(2)", "做工精致，很喜欢", "匿名用户", "关注"));
        TextView badge = info.findViewById(R.id.tv_goods_num);
        // The badge starts at the 2 units already in the cart.
        assertEquals("2", badge.getText().toString());

        // Each tap on the follow button adds or removes user 1's follow row for goods 1.
        click(info.findViewById(R.id.tv_goods_attention));
        assertTrue(shows("已关注"));
        assertEquals(1, Data.where("mallFollows", "goodsId", 1).size());
        click(info.findViewById(R.id.tv_goods_attention));
        assertTrue(shows("关注"));
        assertEquals(0, Data.where("mallFollows", "goodsId", 1).size());

        AmountView amount = info.findViewById(R.id.av_goods_num);
        // The AmountView holds minus as child 0 and plus as child 2.
        View plus = amount.getChildAt(2);
        for (int i = 0; i < 25; i++) {
            plus.performClick();
        }
        // Twenty-five taps stop at 20, the stock of goods 1; the order test below leaves 18 after
        // buying 2.
        assertEquals(20, amount.getGoodsAmount());
        View minus = amount.getChildAt(0);
        for (int i = 0; i < 17; i++) {
            minus.performClick();
        }
        click(info.findViewById(R.id.tv_goods_add));
        assertTrue(toastShown("已加入购物车"));
        assertEquals("5", badge.getText().toString());
        assertEquals(5, cartLine(1).get("goodsNumber").getAsInt());

        for (int i = 0; i < 17; i++) {
            plus.performClick();
        }
        click(info.findViewById(R.id.tv_goods_add));
        assertTrue(toastShown("库存不足"));
        settle();
        assertEquals("5", badge.getText().toString());
        assertEquals(5, cartLine(1).get("goodsNumber").getAsInt());
    }

    @Test
    public void allCommentsOfAGoodsPaged() {
        for (int i = 0; i < 11; i++) {
            JsonObject c = Data.find("mallComments", "commentId", 1).deepCopy();
            // Eleven copies get ids 3 to 13; together with the two comments already there they
            // make the count of 13.
            c.addProperty("commentId", 3 + i);
            c.addProperty("content", "评价" + i);
            Data.table("mallComments").add(c);
        }
        openMall();
        tapRow(goods("0"), "党徽纪念章");
        MallGoodsInfoActivity info = waitForScreen(MallGoodsInfoActivity.class);
        assertTrue(shows("(13)"));
        click(info.findViewById(R.id.tv_comment_more));
        AbsListView list = waitForScreen(MallCommentActivity.class).findViewById(R.id.include_loadmore_lv);
        assertTrue(waitFor(() -> list.getCount() == 10));
        pullUp(list);
        assertTrue(waitFor(() -> list.getCount() == 13));
        // Scrolls to the last of the 13 rows so its texts are laid out for the checks.
        list.setSelection(12);
        assertTrue(shows("匿名用户", "发货很快"));
        assertFalse(screenTexts().contains("王五"));
    }

    @Test
    public void followedGoodsPagedAndARowOpensItsDetail() {
        int first = addGoods(10, "1");
        // Ten new goods followed by user 1. The 11th row after the pull-up is the one follow the
        // data already holds, the cup whose detail is opened below.
        for (int id = first; id < first + 10; id++) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", 1);
            f.addProperty("goodsId", id);
            Data.table("mallFollows").add(f);
        }
        menu(openMall(), R.id.tv_popup_attention);
        AbsListView list = waitForScreen(MallAttentionActivity.class).findViewById(R.id.include_loadmore_lv);
        assertTrue(waitFor(() -> list.getCount() == 10));
        pullUp(list);
        assertTrue(waitFor(() -> list.getCount() == 11));
        // Back to the top, so the row to tap is among the shown children.
        list.setSelection(0);
        tapRow(list, "不锈钢保温杯");
        waitForScreen(MallGoodsInfoActivity.class);
        assertTrue(shows("不锈钢保温杯", "120", "已关注"));
    }

    @Test
    public void cartChangesAmountsAndDeletes() {
        menu(openMall(), R.id.tv_popup_shopping);
        MallGoodsCartActivity cart = waitForScreen(MallGoodsCartActivity.class);
        AbsListView list = cart.findViewById(R.id.include_loadmore_lv);
        // Goods 1 costs 50 points, so 2 units make 100.0; one plus tap makes 3 units and 150.0.
        assertTrue(shows("党徽纪念章", "2", "可用积分：500", "100.0"));
        click(rowHolding(list, "党徽纪念章").findViewById(R.id.tv_cart_plus));
        assertTrue(shows("3", "150.0"));
        assertEquals(3, cartLine(1).get("goodsNumber").getAsInt());

        // The right title button turns the bottom button into delete, as the toast for an empty
        // choice shows.
        click(cart.findViewById(R.id.topbar_tv_right1));
        click(cart.findViewById(R.id.tv_cart_convert));
        assertTrue(toastShown("请选择要删除的商品"));
        click(rowHolding(list, "党徽纪念章").findViewById(R.id.tv_cart_check));
        click(cart.findViewById(R.id.tv_cart_convert));
        // Deleting needs the popup's confirm as well.
        popup(R.id.tv_sure_popup);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 0));
        assertFalse(screenTexts().contains("党徽纪念章"));
        assertNull(cartLine(1));
    }

    @Test
    public void exchangeRefusedWithoutAChoiceOrEnoughPoints() {
        // 99 points is one short of the 100.0 the cart costs.
        Data.find("mallCredits", "userId", 1).addProperty("credits", 99);
        menu(openMall(), R.id.tv_popup_shopping);
        MallGoodsCartActivity cart = waitForScreen(MallGoodsCartActivity.class);
        assertTrue(shows("可用积分：99", "100.0"));
        // The cart starts with its lines chosen, so the first tap fails on points; after tapping
        // choose-all nothing is chosen, and the second tap fails on the choice.
        click(cart.findViewById(R.id.tv_cart_convert));
        assertTrue(toastShown("积分或库存不足，无法兑换"));
        click(cart.findViewById(R.id.tv_cart_all_choice));
        click(cart.findViewById(R.id.tv_cart_convert));
        assertTrue(toastShown("请选择要兑换的商品"));
        settle();
        // No order screen opened in either case.
        assertFalse(opened.contains(MallSureOrderActivity.class));
    }

    @Test
    public void orderConfirmedWithANewAddressAndPaidInPoints() {
        menu(openMall(), R.id.tv_popup_shopping);
        MallGoodsCartActivity cart = waitForScreen(MallGoodsCartActivity.class);
        assertTrue(shows("100.0"));
        click(cart.findViewById(R.id.tv_cart_convert));
        MallSureOrderActivity order = waitForScreen(MallSureOrderActivity.class);
        // With no address yet the order shows a prompt, and confirming is refused.
        assertTrue(shows("请添加收货地址", "党徽纪念章", "X2", "共2件，100积分"));
        click(order.findViewById(R.id.tv_cart_convert));
        assertTrue(toastShown("请添加收货地址"));

        click(order.findViewById(R.id.ll_order_contact));
        MallEditAddressActivity address = waitForScreen(MallEditAddressActivity.class);
        ((EditText) address.findViewById(R.id.et_consign_name)).setText("张三");
        ((EditText) address.findViewById(R.id.et_consign_phone)).setText("2380000000");
        ((EditText) address.findViewById(R.id.et_consign_address)).setText("第一党支部");
        click(address.findViewById(R.id.tv_consign_save));
        // The first number is refused as a mobile number; the second is accepted and the same
        // order screen instance comes back showing the new address.
        assertTrue(toastShown("请输入正确的手机号码"));
        ((EditText) address.findViewById(R.id.et_consign_phone)).setText("13800000001");
        click(address.findViewById(R.id.tv_consign_save));
        assertTrue(waitFor(() -> current() == order));
        assertTrue(shows("张三", "13800000001", "第一党支部"));

        click(order.findViewById(R.id.tv_cart_convert));
        assertTrue(waitFor(() -> current() instanceof MallActivity));
        // After paying, the cart screen is destroyed and the mall is on top. 400 = 500 − 100
        // points, the stock is 20 − 2 = 18, the cart line is gone, and the new order 3 is paid.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("兑换成功，订单号 JF"));
        assertTrue(cart.isDestroyed());
        assertEquals(400, credits());
        assertEquals(18, goodsRow(1).get("goodsInventory").getAsInt());
        assertNull(cartLine(1));
        assertEquals(MallOrderEntity.STATUS_PAID, Data.find("mallOrders", "orderId", 3).get("status").getAsInt());
    }

    /** The list of the gift list's tab for the status. */
    private AbsListView orders(int status) {
        // Order statuses are Integer arguments; 0 is the all tab.
        return page(MallGiftFragment.class, "status", status, R.id.include_loadmore_lv);
    }

    @Test
    public void giftListConfirmsReceiptAndCommentsAGoods() {
        menu(openMall(), R.id.tv_popup_gift);
        MallGiftActivity gifts = waitForScreen(MallGiftActivity.class);
        assertEquals(Arrays.asList("全部", "待付款", "待收货", "已完成"), texts(gifts.findViewById(R.id.pager_tabs)));
        AbsListView toReceive = orders(MallOrderEntity.STATUS_PAID);
        // Of the two orders in the data, only one is paid and waiting for receipt.
        assertTrue(waitFor(() -> toReceive.getCount() == 1));
        AbsListView all = orders(0);
        assertTrue(waitFor(() -> all.getCount() == 2));
        assertTrue(texts(rowHolding(all, "JF202403050900002")).containsAll(Arrays.asList("待收货", "党徽纪念章", "确认收货")));
        // Confirming receipt moves order 2 to received, and its row then offers a comment.
        click(rowHolding(all, "JF202403050900002").findViewById(R.id.tv_order_action));
        assertTrue(toastShown("已确认收货"));
        assertEquals(MallOrderEntity.STATUS_RECEIVED, Data.find("mallOrders", "orderId", 2).get("status").getAsInt());
        assertTrue(texts(rowHolding(all, "JF202403050900002")).containsAll(Arrays.asList("已完成", "评价")));

        // The state button of the already-received order opens the comment screen for its goods.
        click(rowHolding(all, "JF202403010900001").findViewById(R.id.tv_goods_state));
        MallGoodsCommentActivity comment = waitForScreen(MallGoodsCommentActivity.class);
        assertTrue(shows("学习笔记本", "X1", "待评价"));
        // An empty comment is refused.
        click(comment.findViewById(R.id.tv_cart_convert));
        assertTrue(toastShown("请输入评价内容"));
        ((EditText) comment.findViewById(R.id.et_comment_content)).setText("纸张很好");
        // Turns anonymity on, which the saved comment's isAnonymity of 1 shows.
        click(comment.findViewById(R.id.tv_anonymity_submit));
        click(comment.findViewById(R.id.tv_cart_convert));
        assertTrue(waitFor(() -> current() == gifts));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(rowHolding(all, "JF202403010900001")).contains("已评价"));
        // The new comment takes id 3 after comments 1 and 2. Its level is 5 though the test set
        // none, so 5 is the screen's starting level.
        JsonObject saved = Data.find("mallComments", "commentId", 3);
        assertEquals("纸张很好", saved.get("content").getAsString());
        assertEquals(5, saved.get("goodsId").getAsInt());
        assertEquals(1, saved.get("isAnonymity").getAsInt());
        assertEquals(5, saved.get("commentLevel").getAsInt());
    }

    @Test
    public void unpaidOrdersArePaidInPointsOrCancelledFromTheGiftList() {
        for (int id = 3; id <= 4; id++) {
            // Two unpaid copies of order 2, with ids 3 and 4 and codes JF003 and JF004.
            JsonObject o = Data.find("mallOrders", "orderId", 2).deepCopy();
            o.addProperty("orderId", id);
            o.addProperty("orderCode", "JF00" + id);
            o.addProperty("status", MallOrderEntity.STATUS_UNPAID);
            Data.table("mallOrders").add(o);
        }
        menu(openMall(), R.id.tv_popup_gift);
        waitForScreen(MallGiftActivity.class);
        AbsListView unpaid = orders(MallOrderEntity.STATUS_UNPAID);
        assertTrue(waitFor(() -> unpaid.getCount() == 2));
        assertTrue(texts(rowHolding(unpaid, "JF003")).containsAll(Arrays.asList("待付款", "取消订单", "积分支付")));
        // Paying JF003 costs 50 points for its one unit of goods 1 and takes one from the stock:
        // 500 − 50 = 450 and 20 − 1 = 19. Cancelling JF004 changes neither.
        click(rowHolding(unpaid, "JF003").findViewById(R.id.tv_order_action));
        assertTrue(toastShown("兑换成功"));
        click(rowHolding(unpaid, "JF004").findViewById(R.id.tv_order_cancel));
        assertTrue(toastShown("订单已取消"));
        assertTrue(texts(rowHolding(unpaid, "JF003")).containsAll(Arrays.asList("待收货", "确认收货")));
        assertTrue(texts(rowHolding(unpaid, "JF004")).contains("已取消"));
        assertEquals(MallOrderEntity.STATUS_PAID, Data.find("mallOrders", "orderId", 3).get("status").getAsInt());
        assertEquals(MallOrderEntity.STATUS_CANCELLED, Data.find("mallOrders", "orderId", 4).get("status").getAsInt());
        assertEquals(450, credits());
        assertEquals(19, goodsRow(1).get("goodsInventory").getAsInt());
    }
}
