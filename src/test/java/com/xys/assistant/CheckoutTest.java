/*
 * Drives checkout from the web page to the result. Each test opens a page in H5Activity, makes it
 * call a bridge handler, builds the CheckoutActivity it starts, taps pay and checks the calls,
 * toasts and dialogs that follow. loggedIn wraps the shared OkHttpClient in an interceptor that
 * records each tranCode into calls and, for codes in answers, replies with that JSON instead of
 * asking the server. plainServer restores the original client for other test classes.
 */
package com.xys.assistant;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xys.assistant.http.HttpClient;
import com.xys.assistant.ui.activity.H5Activity;
import com.xys.assistant.ui.activity.pay.CheckoutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import standin.pay.PaymentStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page asks for checkout; CheckoutActivity pays through the app server and the billing stand-in (unpaid unless a test says). */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends AppRun {

    /**
     * money 12.5 shows on the page as "12.50".
     */
    static final String ORDER = "{\"type\":2,\"goodsId\":\"vip30\",\"name\":\"VIP 30天\",\"money\":12.5,\"count\":1}";

    /** tranCodes the app sent, in order; and server answers a test puts in place of the stand-in's. */
    final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    final Map<String, String> answers = new HashMap<>();
    /**
     * The client as it was before wrapping; plainServer puts it back.
     */
    OkHttpClient plainClient;
    H5Activity web;
    Intent checkoutRequest;
    /**
     * Kept so that backFromPaymentApp pauses and resumes this same activity.
     */
    ActivityController<CheckoutActivity> checkout;

    @Before
    public void loggedIn() {
        PaymentStandIn.setPaid(false);
        login("13800000001");
        // Saved after login, so the login request goes through the plain client and never appears
        // in calls.
        plainClient = HttpClient.okHttpClient;
        HttpClient.okHttpClient = plainClient.newBuilder().addInterceptor(chain -> {
            // The tranCode is the url's last path segment: a request ending in "/CODE0036" records
            // "CODE0036".
            String tranCode = chain.request().url().pathSegments().get(chain.request().url().pathSize() - 1);
            calls.add(tranCode);
            if (!answers.containsKey(tranCode)) {
                return chain.proceed(chain.request());
            }
            // A canned answer is a whole 200 response, so the app reads it like a server reply; a
            // code such as 400 inside the JSON is what makes it a failure.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), answers.get(tranCode))).build();
        }).build();
    }

    @After
    public void plainServer() {
        HttpClient.okHttpClient = plainClient;
        PaymentStandIn.setPaid(false);
    }

    /** The page in an H5Activity calls handler with data; the checkout it asked for opens. */
    CheckoutActivity checkout(String handler, String data) throws Exception {
        // The bridge call's answer comes back to the page under the name "paid", read later by
        // WebPagesTest.answer.
        web = WebPagesTest.web(server.url() + "h5/vip.html", "会员");
        WebPagesTest.call(web.bridgeWebView, handler, data, "paid");
        IntentForResult started = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(CheckoutActivity.class.getName(), started.intent.getComponent().getClassName());
        checkoutRequest = started.intent;
        // Built from the very intent the page sent, so the order data reaches CheckoutActivity as
        // it does in the app.
        checkout = Robolectric.buildActivity(CheckoutActivity.class, started.intent).setup();
        idle();
        return checkout.get();
    }

    static void click(View root, String text) {
        View view = find(root, text);
        assertTrue(text + " in " + texts(root), view != null);
        view.performClick();
        // Every click waits for the network work it starts, so assertions right after see the
        // outcome.
        idle();
    }

    static View find(View view, String text) {
        // Depth-first in layout order; the first shown TextView whose whole text equals the
        // argument wins.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The showing dialog with that text (progress dialogs come and go above it). */
    static View dialogWith(String text) {
        View found = null;
        // Later matches overwrite earlier ones, so the newest matching dialog wins.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) {
                found = d.getWindow().getDecorView();
            }
        }
        assertTrue(text, found != null);
        return found;
    }

    /** The user comes back from the payment app. */
    void backFromPaymentApp() {
        // To the activity, a pause then resume is what a return from another app looks like; each
        // return below adds one CODE0038 query.
        checkout.pause().resume();
        idle();
    }

    int count(String tranCode) {
        // The count runs on a copy because the interceptor may still add to the list from the
        // OkHttp thread.
        return Collections.frequency(new ArrayList<>(calls), tranCode);
    }

    @Test
    public void alipayOrderFromPageIsAnsweredUnpaid() throws Exception {
        CheckoutActivity page = checkout("gotoCheckout", ORDER);
        assertEquals("VIP 30天", page.tv_checkout_name.getText().toString());
        assertEquals("12.50", page.tv_checkout_money.getText().toString());
        assertTrue(page.rb_way_ali.isChecked());
        assertFalse(page.rb_way_weixin.isChecked());
        click(page.getWindow().getDecorView(), "立即支付");
        // The tap makes exactly these two calls; no status query runs before the user comes back.
        assertEquals(Arrays.asList("CODE0036", "CODE0037"), calls);
        // payWay 2 goes with the preselected Ali choice; the WeChat test sees 1.
        assertEquals(2, server.lastRequest("CODE0036").getAsJsonObject("requestData").get("payWay").getAsInt());
        assertEquals("支付失败:4000", ShadowToast.getTextOfLatestToast());

        backFromPaymentApp();
        assertEquals("CODE0038", calls.get(2));
        click(dialogWith("支付出现问题"), "支付出现问题");

        // The back arrow asks before leaving; the page stays open until "确定" is tapped, then
        // finishes with RESULT_CANCELED.
        page.getIv_base_leftimage().performClick();
        View leave = dialogWith("确定要退出支付吗？");
        assertFalse(page.isFinishing());
        click(leave, "确定");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }

    @Test
    public void wechatOnTapThenStatusLoopUpToFiveQueries() throws Exception {
        CheckoutActivity page = checkout("gotoCheckout", ORDER);
        page.rb_way_weixin.performClick();
        assertFalse(page.rb_way_ali.isChecked());
        click(page.getWindow().getDecorView(), "立即支付");
        assertEquals(1, server.lastRequest("CODE0036").getAsJsonObject("requestData").get("payWay").getAsInt());
        // The unpaid WeChat payment toasts "支付失败:-1".
        assertEquals("支付失败:-1", ShadowToast.getTextOfLatestToast());

        backFromPaymentApp();
        backFromPaymentApp();
        assertEquals(2, count("CODE0038"));
        // "支付完成" starts the status loop, which waits between its queries, so the test polls up to
        // 200 × 100 ms for the loop's final toast.
        click(dialogWith("支付完成"), "支付完成");
        for (int i = 0; i < 200 && !"支付失败，如有疑问请联系客服".equals(ShadowToast.getTextOfLatestToast()); i++) {
            sleep(100);
            idle();
        }
        assertEquals("支付失败，如有疑问请联系客服", ShadowToast.getTextOfLatestToast());
        assertEquals("the two on resume, then the loop's own five", 7, count("CODE0038"));
        assertNull("progress and prompt closed", dialog());
        assertFalse(page.isFinishing());
    }

    @Test
    public void statusLoopEndedByAFailedQueryOrAPaidAnswerClosesItsProgress() throws Exception {
        CheckoutActivity page = checkout("gotoCheckout", ORDER);
        click(page.getWindow().getDecorView(), "立即支付");
        backFromPaymentApp();
        // The next query fails with code 400, ending the loop at its first query.
        answers.put("CODE0038", "{\"code\":400,\"errorDec\":\"查询失败\"}");
        click(dialogWith("支付完成"), "支付完成");
        assertEquals("查询失败", ShadowToast.getTextOfLatestToast());
        assertNull("progress closed", dialog());
        // The counter is reset when the loop ends on a failed query, so the next loop counts from
        // zero.
        assertEquals("the next loop starts from 0", 0, page.mOrderPayProxy.mQueryPayedOrderStatePresenter.mQueryTimes);

        backFromPaymentApp();
        // state "1" counts as paid: the loop ends and the page finishes.
        answers.put("CODE0038", "{\"code\":200,\"data\":{\"state\":\"1\"}}");
        click(dialogWith("支付完成"), "支付完成");
        assertTrue(page.isFinishing());
        assertNull("progress closed", dialog());
    }

    @Test
    public void paidCheckoutAnswersThePage() throws Exception {
        PaymentStandIn.setPaid(true);
        CheckoutActivity page = checkout("gotoCheckout", ORDER);
        click(page.getWindow().getDecorView(), "立即支付");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Robolectric does not deliver the result itself, so it is handed to H5Activity by hand;
        // the page then gets "1" under "paid".
        shadowOf(web).receiveResult(checkoutRequest, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        idle();
        assertEquals("1", WebPagesTest.answer(web.bridgeWebView, "paid"));
    }

    @Test
    public void serialNumberCheckoutPaysWithThePagesPayInfo() throws Exception {
        CheckoutActivity page = checkout("gotoCheckoutWithSerialNumber",
                "{\"name\":\"VIP 90天\",\"money\":30,\"payWay\":2,\"aLiPayResult\":\"out_trade_no=S90&total_amount=30\"}");
        assertEquals(Arrays.asList("VIP 90天", "30.00"), Arrays.asList(page.tv_checkout_name.getText().toString(),
                page.tv_checkout_money.getText().toString()));
        assertFalse("pay way fixed by the pay info", page.rg_payway.isShown());
        click(page.getWindow().getDecorView(), "立即支付");
        // The pay info comes with the page's data, so the tap pays with it and sends no order or
        // pay-info request.
        assertEquals(Collections.emptyList(), calls);
        assertEquals("支付失败:4000", ShadowToast.getTextOfLatestToast());
        backFromPaymentApp();
        // The status query still runs after the return, although no order was made through the
        // server.
        assertEquals("status query fails: no such order", "订单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderWithoutIdOrWithoutPayInfoStops() throws Exception {
        // A reply without an order id stops after CODE0036, so CODE0037 is not sent.
        answers.put("CODE0036", "{\"code\":200,\"data\":{}}");
        CheckoutActivity page = checkout("gotoCheckout", ORDER);
        click(page.getWindow().getDecorView(), "立即支付");
        assertEquals("获取订单号异常", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("CODE0036"), calls);

        // Clearing drops the canned CODE0036, so the second tap gets a server order and reaches
        // CODE0037.
        answers.clear();
        answers.put("CODE0037", "{\"code\":200,\"data\":null}");
        click(page.getWindow().getDecorView(), "立即支付");
        assertEquals("获取支付信息异常", ShadowToast.getTextOfLatestToast());
        backFromPaymentApp();
        // Since no payment app was opened, the return makes no status query, unlike the tests
        // above.
        assertEquals("never paying: no status query", 0, count("CODE0038"));
    }
}
