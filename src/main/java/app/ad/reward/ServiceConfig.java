/*
 * Immutable snapshot of a ConfigBuilder: the constructor copies each field once, so later changes
 * to the builder never reach a built ServiceConfig.
 */
package app.ad.reward;

public final class ServiceConfig {
    public final String appId;
    public final String channel;
    public final int sdkVersionCode;
    public final String sdkVersion;
    public final String placementId;
    public final boolean testMode;
    public final int adType;

    public ServiceConfig(ConfigBuilder builder) {
        appId = builder.appId;
        channel = builder.channel;
        sdkVersionCode = builder.sdkVersionCode;
        sdkVersion = builder.sdkVersion;
        placementId = builder.placementId;
        testMode = builder.testMode;
        adType = builder.adType;
    }

    /**
     * No validation or defaults beyond Java's own: unset strings stay null, numbers 0 and flags
     * false, and these pass through to ServiceConfig unchanged.
     */
    public static final class ConfigBuilder {
        public String appId;
        public String channel;
        public int sdkVersionCode;
        public String sdkVersion;
        public String placementId;
        public boolean testMode;
        public int adType;
    }
}
