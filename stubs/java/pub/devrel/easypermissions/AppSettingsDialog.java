// Stand-in for EasyPermissions (pub.devrel.easypermissions), whose served 3.0.0 needs AndroidX: only the members this app calls.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Asks the user to grant permissions in the app's system settings screen. Either way the host
 * hears back in onActivityResult with DEFAULT_SETTINGS_REQ_CODE: after the settings screen
 * returns (positive button), or at once with RESULT_CANCELED (negative button).
 */
public final class AppSettingsDialog {

    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity host;
    private final String rationale;
    private final String positiveButton;
    private final String negativeButton;

    private AppSettingsDialog(Builder b) {
        host = b.host;
        // With no rationale set, this stub shows an empty message and no title. EasyPermissions'
        // own dialog falls back to its ask-again text and shows a title.
        rationale = b.rationale != null ? b.rationale : "";
        positiveButton = b.positiveButton != null ? b.positiveButton : b.host.getString(android.R.string.ok);
        negativeButton = b.negativeButton != null ? b.negativeButton : b.host.getString(android.R.string.cancel);
    }

    public void show() {
        new AlertDialog.Builder(host)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", host.getPackageName(), null));
                        host.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                    }
                })
                .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        returnCancelled();
                    }
                })
                .show();
    }

    /** onActivityResult is protected in Activity, so it is called through reflection. */
    private void returnCancelled() {
        Method m;
        try {
            m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.e("AppSettingsDialog", "cannot return the result", e);
            return;
        }
        try {
            // EasyPermissions reports a cancel as a real activity result, which arrives after its
            // own holder screen finishes. This stub instead calls the host's onActivityResult
            // directly, before the negative button's click handler returns.
            m.invoke(host, DEFAULT_SETTINGS_REQ_CODE, Activity.RESULT_CANCELED, null);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            Log.e("AppSettingsDialog", "cannot return the result", e);
        }
    }

    public static final class Builder {
        private final Activity host;
        private String rationale;
        private String positiveButton;
        private String negativeButton;

        public Builder(Activity activity) {
            this.host = activity;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            this.negativeButton = text;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
