// Stand-in for the payment SDKs behind PayProxy (WeChat Pay and Alipay), which can't be had here.
// It answers UNPAID to every payment unless a test itself called setPaid(true); nothing in the app
// calls setPaid. Answers come in each service's own result style: WeChat an int code (0 paid,
// -1 failed), Alipay a status text ("9000" paid, "4000" failed). A request without pay info always
// fails. Payments answered paid are remembered by their reference (the Alipay order string, or the
// WeChat request's "prepayid"), so the app-server stand-in can tell a paid order (wasPaid).
package standin.pay;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class PaymentStandIn {

    public static final int WEIXIN_PAID = 0;
    public static final int WEIXIN_FAILED = -1;
    public static final String ALIPAY_PAID = "9000";
    public static final String ALIPAY_FAILED = "4000";

    private static volatile boolean sPaid = false;
    private static final Set<String> sPaidReferences = Collections.synchronizedSet(new HashSet<String>());

    private PaymentStandIn() {
    }

    /** Tests only: makes the following payments answer paid (true) or unpaid (false, the default). */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    /** For the app-server stand-in: whether a payment with this reference was answered paid. */
    public static boolean wasPaid(String reference) {
        return reference != null && sPaidReferences.contains(reference);
    }

    /** WeChat Pay: the pay request the server made (appid, partnerid, prepayid, ...); returns the result code. */
    public static int payWithWeiXin(Map<String, String> request) {
        // WeChat Pay's SDK gives its result later, through the app's IWXAPIEventHandler.onResp;
        // here the code comes back from this call at once.
        String reference = request != null ? request.get("prepayid") : null;
        if (TextUtils.isEmpty(reference) || !sPaid) {
            return WEIXIN_FAILED;
        }
        sPaidReferences.add(reference);
        return WEIXIN_PAID;
    }

    /** Alipay: the signed order string the server made; returns the result status. */
    public static String payWithAliPay(String orderInfo) {
        if (TextUtils.isEmpty(orderInfo) || !sPaid) {
            return ALIPAY_FAILED;
        }
        sPaidReferences.add(orderInfo);
        return ALIPAY_PAID;
    }
}
