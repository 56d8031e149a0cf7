// Stand-in for the Facebook Audience Network SDK's ad screen; the app only reads its class name.
package com.facebook.ads;

public class AudienceNetworkActivity {
}
