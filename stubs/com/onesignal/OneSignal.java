// Stand-in for the OneSignal push-notification SDK, under the names the app calls: it keeps what
// it is given and starts nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        OSInFocusDisplayOption displayOption;
        boolean unsubscribeWhenNotificationsAreDisabled;
        boolean started;

        public void inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
        }

        public void unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            unsubscribeWhenNotificationsAreDisabled = unsubscribe;
        }

        public void init() {
            started = true;
        }
    }
}
