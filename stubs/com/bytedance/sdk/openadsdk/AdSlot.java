// Plain stand-in for the CSJ ad SDK (not served by any registry): only what the app's ad code calls.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public static class Builder {
        private String codeId;
        private float expressViewWidth;
        private float expressViewHeight;
        private boolean supportDeepLink;
        private int adCount;
        private TTAdLoadType adLoadType;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressViewWidth = width;
            this.expressViewHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType adLoadType) {
            this.adLoadType = adLoadType;
            return this;
        }

        /**
         * Returns a slot that carries none of the builder's values, unlike the SDK's builder,
         * whose slot carries them into the ad request.
         */
        public AdSlot build() {
            return new AdSlot();
        }
    }
}
