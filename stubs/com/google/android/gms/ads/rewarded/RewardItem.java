/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not served here:
   the reward earned by watching a rewarded ad. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
