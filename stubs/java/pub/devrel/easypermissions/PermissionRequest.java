// Stand-in for EasyPermissions (pub.devrel.easypermissions), whose served 3.0.0 needs AndroidX: only the members this app calls.
package pub.devrel.easypermissions;

import android.app.Activity;

/**
 * One permission request: the host activity, its request code, the permissions, and the texts and
 * theme of the rationale dialog.
 */
public final class PermissionRequest {

    final Activity host;
    final int requestCode;
    final String[] perms;
    final String rationale;
    final String positiveButtonText;
    final String negativeButtonText;
    final int theme;

    private PermissionRequest(Builder b) {
        host = b.host;
        requestCode = b.requestCode;
        perms = b.perms.clone();
        // An unset rationale becomes an empty dialog message in this stub. EasyPermissions
        // substitutes its own default rationale text instead.
        rationale = b.rationale != null ? b.rationale : "";
        positiveButtonText = b.positiveButtonText != null ? b.positiveButtonText : b.host.getString(android.R.string.ok);
        negativeButtonText = b.negativeButtonText != null ? b.negativeButtonText : b.host.getString(android.R.string.cancel);
        theme = b.theme;
    }

    public static final class Builder {
        private final Activity host;
        private final int requestCode;
        private final String[] perms;
        private String rationale;
        private String positiveButtonText;
        private String negativeButtonText;
        private int theme;

        public Builder(Activity activity, int requestCode, String... perms) {
            this.host = activity;
            this.requestCode = requestCode;
            this.perms = perms;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButtonText(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
