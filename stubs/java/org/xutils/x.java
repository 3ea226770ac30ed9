// Stand-in for xUtils3 (org.xutils), which no registry here serves: only the members this app calls.
package org.xutils;

import android.app.Application;

import org.xutils.http.HttpManager;
import org.xutils.image.ImageManager;

/**
 * Entry point: x.Ext.init(app) once, then x.http() for requests and x.image() for pictures.
 */
public final class x {

    private static Application app;
    private static boolean debug;
    private static HttpManager http;
    private static ImageManager image;

    private x() {
    }

    public static Application app() {
        return app;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static synchronized HttpManager http() {
        if (http == null) {
            http = new HttpManager();
        }
        return http;
    }

    public static synchronized ImageManager image() {
        if (image == null) {
            image = new ImageManager();
        }
        return image;
    }

    public static class Ext {
        private Ext() {
        }

        public static void init(Application application) {
            app = application;
        }

        public static void setDebug(boolean isDebug) {
            debug = isDebug;
        }
    }
}
