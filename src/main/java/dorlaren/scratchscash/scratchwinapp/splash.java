/*
 * Startup screen that shows the splash layout, initializes the Audience Network ads SDK and
 * OneSignal push notifications, then after three seconds opens UserInterface.
 */
package dorlaren.scratchscash.scratchwinapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.digitalearner.scratchandearn.R;
import com.facebook.ads.AudienceNetworkAds;
import com.onesignal.OneSignal;

public class splash extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AudienceNetworkAds.buildInitSettings(this).withInitListener(null).initialize();
        OneSignal.Builder oneSignal = OneSignal.startInit(this);
        oneSignal.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        oneSignal.unsubscribeWhenNotificationsAreDisabled(true);
        oneSignal.init();
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                startActivity(new Intent(splash.this,UserInterface.class));
                // Finishing the splash removes it from the back stack, so pressing back from
                // UserInterface does not return here.
                finish();
            }
        }, 3000);
    }
}
