package com.heytap.msp.mobad.api.params;

/**
 * Stand-in for the OPPO ad SDK (not the real SDK): rewarded video options; the stand-in fetches at once, so it keeps none of them.
 */
public class RewardVideoAdParams {
    public static class Builder {
        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}
