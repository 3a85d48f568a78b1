/*
 * Keeps a fixed reference to the BannerConfig it was given.
 */
package app.banner.config;

public class ConfigHolder {
    public final BannerConfig config;

    public ConfigHolder(BannerConfig config) {
        this.config = config;
    }
}
