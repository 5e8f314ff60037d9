// Stand-in for the JPush client's CustomMessage (a push service, not served): the custom message a push carries.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
}
