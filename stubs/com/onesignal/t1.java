// Stand-in for the OneSignal push-notification SDK, under the names the app calls: it keeps what
// it is given and starts nothing.
package com.onesignal;

import android.content.Context;

public class t1 {
    public enum b0 {
        Notification
    }

    public static p p1(Context context) {
        return new p();
    }

    public static class p {
        b0 display;
        boolean flag;
        boolean started;

        public void a(b0 display) {
            this.display = display;
        }

        public void c(boolean flag) {
            this.flag = flag;
        }

        public void b() {
            started = true;
        }
    }
}
