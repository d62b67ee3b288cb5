// Plain stand-in for the CSJ ad SDK (not served by any registry): the builder just keeps its values.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    public static class Builder {
        private TTCustomController customController;
        private String appId;
        private String appName;
        private int titleBarTheme;
        private boolean allowShowNotify;
        private boolean debug;
        private int[] directDownloadNetworkType;
        private boolean supportMultiProcess;

        public Builder customController(TTCustomController customController) {
            this.customController = customController;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder titleBarTheme(int titleBarTheme) {
            this.titleBarTheme = titleBarTheme;
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            this.allowShowNotify = allowShowNotify;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            this.directDownloadNetworkType = networkTypes;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        /**
         * Returns a config that carries none of the builder's values, unlike the SDK's builder,
         * whose config carries the app id and options to init.
         */
        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
