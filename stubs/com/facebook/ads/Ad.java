// Stand-in for the Facebook Audience Network SDK, which no registry here serves: an ad as its
// listeners are handed it.
package com.facebook.ads;

public interface Ad {
}
