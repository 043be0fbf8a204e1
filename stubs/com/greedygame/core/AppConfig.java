// Stand-in for the GreedyGame ad SDK's configuration (ads never load in this build).
package com.greedygame.core;

import android.content.Context;

public final class AppConfig {
    private final Context context;
    private final String appId;

    AppConfig(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public static final class Builder {
        private final Context context;
        private String appId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AppConfig build() {
            return new AppConfig(context, appId);
        }
    }
}
