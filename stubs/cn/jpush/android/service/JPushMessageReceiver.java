// Stand-in for the JPush client's JPushMessageReceiver (a push service, not served): the broadcast a push
// arrives as (JPushInterface.ACTION_MESSAGE_RECEIVED) becomes onMessage(Context, CustomMessage).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;

public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        CustomMessage message = new CustomMessage();
        message.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        onMessage(context, message);
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
