/*
 * Runs an in-app update in three steps. The prompt is built on the UI thread, and the download
 * runs on a worker thread. The worker posts its outcome back through a main-looper Handler, which
 * either hands the file to the installer or shows a failure toast. A loading dialog from OAclass
 * covers the download and is dismissed in that same main-thread step.
 */
package App_Code;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Update prompt: shows the release notes and, on consent, downloads G_data + "app/" + bb + ".apk"
 * and hands it to the package installer. When isMust is set the prompt cannot be dismissed.
 */
public class UpdateManager {

    private Context mContext;
    private boolean isMust;
    private String bb;      //服务器版本
    private String bbsm;    //更新说明
    private OAclass oaHelper = new OAclass();
    /**
     * Bound to the main looper so the background download can post its dialog and toast work back
     * to the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public UpdateManager(Context context, boolean isMust, String bb, String bbsm, String cbb) {
        this.mContext = context;
        this.isMust = isMust;
        this.bb = bb;
        this.bbsm = bbsm;
    }

    /**
     * Builds and shows an AlertDialog, so call it on the UI thread; with isMust set, back and
     * outside touches cannot close it and no second button exists, so the update button is the
     * only way out.
     */
    public void checkUpdateInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 " + bb)
                .setMessage(bbsm)
                .setCancelable(!isMust)
                .setPositiveButton("立即更新", (d, w) -> download());
        if (!isMust) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private void download() {
        final Dialog wait = oaHelper.WaitDialog(mContext);
        // Cancelling this dialog only hides it; the download thread keeps running and still
        // installs when it finishes.
        wait.setCancelable(!isMust);
        wait.show();
        final String url = OAclass.G_data + "app/" + bb + ".apk";
        final File dir = OAclass.G_path.length() > 0 ? new File(OAclass.G_path) : mContext.getCacheDir();
        new Thread(() -> {
            // A file of the same name from an earlier attempt is overwritten by FileOutputStream.
            File apk = new File(dir, bb + ".apk");
            boolean ok = false;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(30000);
                if (conn.getResponseCode() == 200) {
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                    }
                    ok = true;
                }
                conn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            final boolean done = ok;
            mHandler.post(() -> {
                oaHelper.WaitDismiss(wait);
                if (done) install(apk);
                else oaHelper.TOShow(mContext, "下载失败，请稍后再试");
            });
        }).start();
    }

    private void install(File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(apk);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK lets startActivity work even when mContext is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            oaHelper.TOShow(mContext, "无法打开安装程序");
        }
    }
}
