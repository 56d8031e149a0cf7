// Stand-in for the Facebook Audience Network SDK's start-up: it starts nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static AudienceNetworkInitSettingsBuilder buildInitSettings(Context context) {
        return new AudienceNetworkInitSettingsBuilder();
    }

    public interface InitListener {
    }

    public static class AudienceNetworkInitSettingsBuilder {
        /**
         * Drops the listener; the SDK calls it when initialization ends.
         */
        public AudienceNetworkInitSettingsBuilder withInitListener(InitListener listener) {
            return this;
        }

        public void initialize() {
        }
    }
}
