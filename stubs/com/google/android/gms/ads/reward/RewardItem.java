// Stand-in for the ad SDK: the reward handed to onRewarded.
package com.google.android.gms.ads.reward;

/**
 * No getType or getAmount, unlike the SDK's RewardItem.
 */
public class RewardItem {
}
