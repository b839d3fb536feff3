package spc.solarcleaner.app.ads;

/**
 * The app's config service; App creates it in the main process. It holds no settings yet.
 */
public class ConfigProvider {
}
