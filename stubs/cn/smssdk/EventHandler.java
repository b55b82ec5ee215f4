// Stand-in for the SMS SDK's EventHandler (cn.smssdk.EventHandler): the listener LoginActivity
// registers with SMSSDK and overrides afterEvent(event, result, data) on.
package cn.smssdk;

public class EventHandler {

    /**
     * event: 2 = code sent, 3 = code checked. result: -1 = done, anything else = error, in which
     * case data is a Throwable whose message is a JSON object with a "detail" text.
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
