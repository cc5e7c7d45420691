package com.heytap.msp.mobad.api.params;

/**
 * Stand-in for the OPPO ad SDK (not the real SDK): splash options; the stand-in fetches at once, so it keeps none of them.
 */
public class SplashAdParams {
    public static class Builder {
        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public Builder setShowPreLoadPage(boolean showPreLoadPage) {
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams();
        }
    }
}
