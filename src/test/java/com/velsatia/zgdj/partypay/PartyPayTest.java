/*
 * Drives the party and league fee payment flows from login through the screens, checking both what
 * each screen shows and what the server side wrote to the Data tables. openPartyFee and
 * openFromHistory chain the shared navigation, and feeOrder reads a payOrders row back by id, so
 * it is called again after each action. The seed holds two orders: the paid January one and the
 * unpaid February one with id 2, so a newly submitted order gets id 3. WeChat payment is exercised
 * by registering a WeChat package with the shadow package manager and then sending a PayResp back
 * through the OpenSDK channel to WXPayEntryActivity.
 */
package com.velsatia.zgdj.partypay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velsatia.zgdj.AppTestBase;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.utils.ApiConstants;
import com.velsatia.zgdj.main.MainMenuActivity;
import com.velsatia.zgdj.model.app.pay.PayOrderListEntity;
import com.velsatia.zgdj.server.Data;
import com.velsatia.zgdj.wxapi.WXPayEntryActivity;

import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Party and league fee payment, run from the login through the screens. */
public class PartyPayTest extends AppTestBase {

    /**
     * Sets the text directly with no key events, and casts on the assumption that the id names an
     * EditText.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Logs in zhangsan and opens the party fee screen from the dashboard. */
    private PartyPayActivity openPartyFee() {
        tapTile(login("zhangsan", "123456"), "党费缴纳");
        PartyPayActivity pay = waitForScreen(PartyPayActivity.class);
        // The header shows the name, post and branch of the user who logged in.
        assertTrue(shows("张三", "支部书记", "第一党支部"));
        return pay;
    }

    /** Opens the fee screen's 缴费记录 and taps the row of the order. */
    private PartyPayOrderDetailActivity openFromHistory(String commodityName) {
        // The lookup goes through current() because the fee screen is the top activity at this
        // point, and its top bar's right button opens the payment history.
        click(current().findViewById(R.id.topbar_tv_right1));
        tapRow(waitForScreen(PayHistoryOrderActivity.class).findViewById(R.id.include_loadmore_lv), commodityName);
        return waitForScreen(PartyPayOrderDetailActivity.class);
    }

    private static JsonObject feeOrder(int id) {
        return Data.find("payOrders", "orderId", id);
    }

    @Test
    public void partyFeeOrderSubmittedFromTheDashboard() {
        PartyPayActivity pay = openPartyFee();
        // Both seeded orders are listed with their states before anything is submitted.
        assertTrue(shows("2024年2月党费", "待支付", "2024年1月党费", "支付成功"));
        // The amount has one decimal, and the order is later stored and shown as "12.50", so it is
        // normalised to two decimals.
        type(pay, R.id.et_partypay_money, "12.5");
        click(pay.findViewById(R.id.tv_partypay_remarkbt));
        // The remark popup is not in the activity's view tree, so its content is taken from
        // Robolectric's latest popup window.
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_remark_popup)).setText("补交三月");
        click(popup.findViewById(R.id.tv_sure_popup));
        click(pay.findViewById(R.id.tv_partypay_enter));

        waitForScreen(PartyPayOrderDetailActivity.class);
        assertTrue(shows("待支付", "12.50", "补交三月", "立即缴纳"));
        // With two seeded orders, the new one is id 3; costType 0 marks a party fee (the league
        // test expects 1) and a fresh order has tradeCodeNumber 1.
        JsonObject order = feeOrder(3);
        assertEquals(0, order.get("costType").getAsInt());
        assertEquals(1, order.get("tradeCodeNumber").getAsInt());
        assertEquals("12.50", order.get("totalPrice").getAsString());
        // The order number is generated on the server and must appear on the detail screen.
        assertTrue(screenTexts().contains(order.get("orderNumber").getAsString()));
    }

    @Test
    public void badAmountsAreRefused() {
        PartyPayActivity pay = openPartyFee();
        // "1.234" has three decimals and "0" is not positive; both must give the same toast.
        for (String amount : new String[]{"1.234", "0"}) {
            type(pay, R.id.et_partypay_money, amount);
            // Clearing the shown toasts first means each assertion sees only the toast from this
            // attempt.
            ShadowToast.reset();
            click(pay.findViewById(R.id.tv_partypay_enter));
            assertTrue(amount, toastShown("请输入有效金额"));
        }
        // Lets pending work finish before checking that the table still holds only the two seeded
        // orders and the fee screen is still on top.
        settle();
        assertEquals(2, Data.table("payOrders").size());
        assertEquals(PartyPayActivity.class, current().getClass());
    }

    @Test
    public void leagueFeeBehindItsGateAndThePartyFeeFromTheMineTab() {
        Activity menu = login("zhangsan", "123456");
        JsonObject league = Data.find("payPeriods", "fee", "league");
        // Editing the league period row changes what the server reports, so an end date in the
        // past closes the league fee.
        league.addProperty("endDate", "2020-12-31");
        tapTile(menu, "团费缴纳");
        assertTrue(toastShown("缴费时间为2020-01-01至2020-12-31"));
        // The gate only shows the period as a toast and never opens the fee screen.
        assertFalse(opened.contains(PartyPayActivity.class));

        league.addProperty("endDate", "2099-12-31");
        tapTile(menu, "团费缴纳");
        PartyPayActivity pay = waitForScreen(PartyPayActivity.class);
        assertTrue(shows("团费缴纳", "张三"));
        // In league mode the fee calculator entry is hidden.
        assertFalse(screenTexts().contains("党费计算"));
        type(pay, R.id.et_partypay_money, "3");
        click(pay.findViewById(R.id.tv_partypay_enter));
        waitForScreen(PartyPayOrderDetailActivity.class);
        assertTrue(shows("待支付", "3.00"));
        assertEquals(1, feeOrder(3).get("costType").getAsInt());

        // Closes the detail and the fee screen to get back to the menu, then checks that the mine
        // tab's link opens the fee screen in party mode.
        current().finish();
        pay.finish();
        waitForScreen(MainMenuActivity.class);
        click(menu.findViewById(R.id.rb_menu_mine));
        click(menu.findViewById(R.id.mine_partypay_tv));
        waitForScreen(PartyPayActivity.class);
        assertTrue(shows("党费缴纳", "党费计算", "2024年1月党费"));
    }

    @Test
    public void historyIsPagedAndARowOpensItsOrder() {
        // Eleven copies of order 2 with ids 3 to 13 give thirteen orders in all.
        for (int i = 3; i <= 13; i++) {
            JsonObject o = feeOrder(2).deepCopy();
            o.addProperty("orderId", i);
            o.addProperty("commodityName", "订单" + i);
            Data.table("payOrders").add(o);
        }
        openPartyFee();
        click(current().findViewById(R.id.topbar_tv_right1));
        ListView list = waitForScreen(PayHistoryOrderActivity.class).findViewById(R.id.include_loadmore_lv);
        // The first page holds ten rows, newest first, so row 0 is 订单13 and pulling up adds the
        // last three, ending with the seeded January order at row 12.
        assertTrue(waitFor(() -> list.getCount() == 10));
        assertEquals("订单13", ((PayOrderListEntity) list.getItemAtPosition(0)).getCommodityName());
        pullUp(list);
        assertTrue(waitFor(() -> list.getCount() == 13));
        assertEquals("2024年1月党费", ((PayOrderListEntity) list.getItemAtPosition(12)).getCommodityName());
        // Rows 0 to 9 run from 订单13 down to 订单4, so position 6 is 订单7.
        list.performItemClick(null, 6, 6);
        waitForScreen(PartyPayOrderDetailActivity.class);
        assertTrue(shows("订单7", "待支付"));
    }

    @Test
    public void detailShowsThePaymentOfAPaidOrderAndPayButtonOfAnUnpaidOne() {
        openPartyFee();
        openFromHistory("2024年1月党费");
        // A paid order shows its transaction number and pay time, and has no pay button.
        assertTrue(shows("支付成功", "4200002024011509300001", "2024-01-15 09:31:20"));
        assertFalse(screenTexts().contains("立即缴纳"));
        current().finish();
        waitForScreen(PayHistoryOrderActivity.class).finish();
        waitForScreen(PartyPayActivity.class);
        openFromHistory("2024年2月党费");
        // An unpaid order shows its remark and the pay button, but no payment number label.
        assertTrue(shows("待支付", "二月份", "立即缴纳"));
        assertFalse(screenTexts().contains("支付单号"));
    }

    @Test
    public void payWithoutWeChatFailsAndTheOrderStaysUnpaid() {
        openPartyFee();
        openFromHistory("2024年2月党费");
        assertTrue(shows("立即缴纳"));
        click(current().findViewById(R.id.tv_partypay_detail_enter));
        assertTrue(toastShown("支付失败"));
        // Even without WeChat, the click still makes the server create a prepay entry; the order
        // stays at tradeCodeNumber 1, and no outside app is started.
        assertTrue(feeOrder(2).has("prepayId"));
        assertEquals(1, feeOrder(2).get("tradeCodeNumber").getAsInt());
        assertTrue(otherApps.isEmpty());
    }

    /** Test code only: a WeChat app that takes pay requests, as the OpenSDK looks for it. */
    private void installWeChat() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.applicationInfo.metaData = new Bundle();
        // The OpenSDK reads this meta-data from the package manager to decide whether the
        // installed WeChat can pay, and which class takes the request.
        wx.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.PAY_SUPPORTED_SDK_INT);
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.TestPayEntry");
        shadowOf(app.getPackageManager()).installPackage(wx);
    }

    /** Test code only: WeChat's answer to the pay request, sent to the app's callback screen. */
    private void weChatAnswers(int errCode, String prepayId) {
        // The response is serialised into the bundle the OpenSDK channel carries, and addressed to
        // the app's own WXPayEntryActivity; send must report that it was delivered.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        answer.targetPkgName = app.getPackageName();
        answer.targetClassName = WXPayEntryActivity.class.getName();
        assertTrue(MMessageActV2.send(app, answer));
    }

    @Test
    public void payGoesToWeChatWithTheServersPrepayDataAndItsAnswerShows() {
        installWeChat();
        openPartyFee();
        openFromHistory("2024年2月党费");
        assertTrue(shows("立即缴纳"));
        click(current().findViewById(R.id.tv_partypay_detail_enter));
        // The pay request reaches WeChat as an intent recorded in otherApps, and its extras must
        // carry the prepay id the server stored for order 2.
        assertTrue(waitFor(() -> !otherApps.isEmpty()));
        Intent request = otherApps.get(0);
        String prepayId = feeOrder(2).get("prepayId").getAsString();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals(prepayId, request.getStringExtra("_wxapi_payreq_prepayid"));
        assertEquals("Sign=WXPay", request.getStringExtra("_wxapi_payreq_packagevalue"));
        assertEquals("wx5a7c3e1b9d2f4068", request.getStringExtra("_wxapi_payreq_appid"));

        // errCode 0 is the OpenSDK's success code; the app must show success and return to the
        // order detail.
        weChatAnswers(0, prepayId);
        assertTrue(toastShown("支付成功"));
        assertTrue(waitFor(() -> current() instanceof PartyPayOrderDetailActivity));
    }

    @Test
    public void calculatorLoadsThePageTheServerServes() throws Exception {
        tapTile(login("zhangsan", "123456"), "党费计算");
        WebView web = waitForScreen(PartyPayCalActivity.class).findViewById(R.id.partypaycal_act_wv);
        // The calculator's WebView must load this page built from the API base URL.
        String url = ApiConstants.API_URL + "resources/dangfei.html";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Fetches that same URL from the test server to check that the page it serves is about the
        // party fee.
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("党费"));
        }
    }
}
