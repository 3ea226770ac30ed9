/*
 * Receives Baidu push broadcasts, ignores any other action, and dispatches on the integer
 * event_type extra. A registration event stores the push uid in OAclass.G_tokenBD and sets the
 * static sShowedInitSuccess flag, which Location.onCreate reads to decide whether to start the
 * Baidu SDK. A received notification whose JSON extra has a non-empty action copies its
 * actionparamer into OAclass.G_push_parm. Connection, pass-through message and opened events are
 * only logged.
 */
package com.ixvelia;

import App_Code.OAclass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

/**
 * 百度推送接收器
 */
public class PushBaiDuReceiver extends BroadcastReceiver {

    //推送启动的类型
    private static final int TYPE_REGISTRATION = 1;    //通知账号一些操作成功的类型
    /**
     * These values must match the event_type codes the push service sends; any other value goes to
     * the default case and is ignored.
     */
    private static final int TYPE_CONNECTION = 2;    //网络状态发生变化的类型
    private static final int TYPE_MESSAGE_RECEIVED = 3; //当获取透传消息时的类型
    private static final int TYPE_NOTIFICATION_RECEIVED = 4; //当收到通知消息时的类型
    private static final int TYPE_NOTIFICATION_OPENED = 5; //当用户点击通知时候的回调

    //推送动作
    private static final String PUSH_ACTION = "com.baidu.techain.push.action.PUSH_EVENT";
    //显示是否成功启动
    public static boolean sShowedInitSuccess = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts with any other action fall through without any handling.
        if (PUSH_ACTION.equals(action)) {
            //1 获取intent中的extra信息
            Bundle bundle = intent.getExtras();
            //2 获取消息类型
            int eventType = bundle.getInt("event_type", -1);

            switch (eventType) {
                //3在推送服务器返回注册请求结果时，会收到type=1的广播，代表通知账号一些操作成功，
                case TYPE_REGISTRATION:
                    String uid = bundle.getString("push_uid");
                    Log.d("Push_Demo", "receive TYPE_REGISTRATION, uid=" + uid);
                    // Each registration broadcast overwrites any earlier uid.
                    OAclass.G_tokenBD = uid;
                    //标记启动成功
                    if (!sShowedInitSuccess) {
                        sShowedInitSuccess = true;
                    }
                    break;
                //当网络状态发生变化的时候，会收到、type=2的广播。
                case TYPE_CONNECTION:
                    boolean connected = bundle.getBoolean("conn_status");
                    Log.d("Push_Demo", "receive TYPE_CONNECTION, status=" + connected);
                    break;
                //当成功地获取到透传消息时，会收到type=3的广播。
                case TYPE_MESSAGE_RECEIVED:
                    String messageId = bundle.getString("id");
                    String messageTitle = bundle.getString("description");
                    String messageContent = bundle.getString("content");
                    Log.d("Push_Demo", "receive TYPE_MESSAGE_RECEIVED, id=" + messageId + ", des=" + messageTitle + ", content=" + messageContent);
                    break;
                //当有通知抵达时，通知栏出现通知，即收到了type=4的广播
                case TYPE_NOTIFICATION_RECEIVED:
                    String notifId = bundle.getString("id");
                    String notifTitle = bundle.getString("title");
                    String notifContent = bundle.getString("content");
                    Log.d("Push_Demo", "receive TYPE_NOTIFICATION_RECEIVED, id=" + notifId + ", title=" + notifTitle + ", content=" + notifContent);
                    String extras = bundle.getString("extra");
                    if (!TextUtils.isEmpty(extras)) {
                        JSONObject tmp = OAclass.Str2Json1(extras);
                        // A null result from Str2Json1 skips the action handling, so G_push_parm
                        // is left unchanged.
                        if (tmp != null) {
                            // optString returns an empty string for a missing key, so G_push_parm
                            // becomes empty when "actionparamer" is absent; extras without an
                            // action leave it as it was.
                            if (!TextUtils.isEmpty(tmp.optString("action"))) {
                                //确定执行的action动作
                                OAclass.G_push_parm = tmp.optString("actionparamer");
                            }
                        }
                        // The extra is logged whether or not it produced an action.
                        Log.d("Push_Demo", "TYPE_NOTIFICATION_RECEIVED extra=" + extras);
                    }
                    break;
                //当通知被选中时或者被清除、和消息类似，其type为5，result为消息体
                case TYPE_NOTIFICATION_OPENED:
                    // Opened notifications are only logged; their extra is not parsed, so
                    // G_push_parm changes only when a notification is received.
                    String notifcationId = bundle.getString("id");
                    String notifcationTitle = bundle.getString("title");
                    String notifcationContent = bundle.getString("content");
                    Log.d("Push_Demo", "receive TYPE_NOTIFICATION_OPENED, id=" + notifcationId + ", title=" + notifcationTitle + ", content=" + notifcationContent);
                    String notifcationExtras = bundle.getString("extra");
                    if (!TextUtils.isEmpty(notifcationExtras)) {
                        Log.d("Push_Demo", "TYPE_NOTIFICATION_RECEIVED extra=" + notifcationExtras);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
