package com.ixvelia.hms.agent;

import android.app.Application;

import com.huawei.hms.api.HuaweiApiClient;
import com.ixvelia.hms.agent.common.EmptyConnectCallback;
import com.ixvelia.hms.agent.common.HMSAgentLog;
import com.ixvelia.hms.agent.common.IClientConnectCallback;
import com.ixvelia.hms.agent.common.INoProguard;
import com.ixvelia.hms.agent.push.handler.GetTokenHandler;

/**
 * Entry of the HMS agent: init once from the Application, then ask for the push token. The token
 * itself arrives later as a broadcast (PushHuaweiRevicer); the handler only hears whether the
 * request could be made.
 */
public final class HMSAgent implements INoProguard {

    /** init was not called. */
    public static final int HMSAGENT_NO_INIT = -1000;
    /** HMS Core (the Huawei mobile services app) is not on this device, so no client connects. */
    public static final int SERVICE_MISSING = 1;

    private static Application application;

    private HMSAgent() {
    }

    public static boolean init(Application app) {
        if (app == null) {
            HMSAgentLog.d("init: application is null");
            return false;
        }
        application = app;
        connect(new EmptyConnectCallback("init connect end:"));
        return true;
    }

    /**
     * Hands the callback the reason no client connects: no HMS Core answers here.
     */
    private static void connect(IClientConnectCallback callback) {
        callback.onConnect(SERVICE_MISSING, null);
    }

    public static final class Push {
        private Push() {
        }

        public static void getToken(final GetTokenHandler handler) {
            if (application == null) {
                handler.onResult(HMSAGENT_NO_INIT);
                return;
            }
            connect(new IClientConnectCallback() {
                @Override
                public void onConnect(int rst, HuaweiApiClient client) {
                    HMSAgentLog.d("getToken connect end:" + rst);
                    // With a client, HMS Core sends the token to PushHuaweiRevicer.
                    handler.onResult(rst);
                }
            });
        }
    }
}
