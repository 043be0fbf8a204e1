// Stand-in for the GreedyGame ad SDK's entry point: it only keeps the configuration; ads never load.
package com.greedygame.core;

public final class GreedyGameAds {
    /** The SDK's companion object, as the callers reach it: {@code GreedyGameAds.k.initWith(...)}. */
    public static final GreedyGameAds k = new GreedyGameAds();

    private AppConfig config;

    private GreedyGameAds() {
    }

    public void initWith(AppConfig appConfig, Object initListener) {
        // The listener is ignored here; the SDK reports initialisation to it.
        config = appConfig;
    }
}
