/*
 * Bundles the main activity with the analytics logger taken from its app object and one event
 * reporter built on that logger, so every ad class given this context reports through the same
 * reporter instance.
 */
package spc.solarcleaner.app.ads.admob;

import spc.solarcleaner.app.ads.AnalyticsLogger;
import spc.solarcleaner.app.activities_class.MainActivity;

public class AdContext {
  private final MainActivity activity;
  private final AnalyticsLogger analyticsLogger;
  private final AdEventReporter adEvents;

  public AdContext(MainActivity activity) {
    this.activity = activity;
    this.analyticsLogger = activity.getApp().getAnalyticsLogger();
    this.adEvents = new AdEventReporter(analyticsLogger);
  }

  public MainActivity getActivity() {
    return activity;
  }

  public AdEventReporter getAdEvents() {
    return adEvents;
  }

  public AnalyticsLogger getAnalyticsLogger() {
    return analyticsLogger;
  }
}
