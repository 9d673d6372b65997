package app.ad.reward;

public final class ServiceConfig {
    public final String appId;
    public final String token;
    public final int retryCount;
    public final String region;
    public final String channel;
    public final boolean enabled;
    public final int version;

    public ServiceConfig(ConfigBuilder builder) {
        appId = ConfigBuilder.getAppId(builder);
        token = ConfigBuilder.getToken(builder);
        retryCount = ConfigBuilder.getRetryCount(builder);
        region = ConfigBuilder.getRegion(builder);
        channel = ConfigBuilder.getChannel(builder);
        enabled = ConfigBuilder.isEnabled(builder);
        version = ConfigBuilder.getVersion(builder);
    }

    public static final class ConfigBuilder {
        public String appId;
        public String token;
        public int retryCount;
        public String region;
        public String channel;
        public boolean enabled;
        public int version;

        public static String getAppId(ConfigBuilder builder) {
            return builder.appId;
        }

        public static String getToken(ConfigBuilder builder) {
            return builder.token;
        }

        public static int getRetryCount(ConfigBuilder builder) {
            return builder.retryCount;
        }

        public static String getRegion(ConfigBuilder builder) {
            return builder.region;
        }

        public static String getChannel(ConfigBuilder builder) {
            return builder.channel;
        }

        public static boolean isEnabled(ConfigBuilder builder) {
            return builder.enabled;
        }

        public static int getVersion(ConfigBuilder builder) {
            return builder.version;
        }
    }
}
