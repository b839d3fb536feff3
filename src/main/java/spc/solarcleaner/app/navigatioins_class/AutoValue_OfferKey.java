/*
 * Parcelable form of OfferKey. It has no fields, so no data goes into the parcel and none is read
 * back. Restoring through CREATOR gives a fresh instance made by the no-argument constructor, and
 * the platform uses CREATOR when reading the key from saved arguments.
 */
package spc.solarcleaner.app.navigatioins_class;

import android.os.Parcel;

final class AutoValue_OfferKey extends $AutoValue_OfferKey {
  private static final ClassLoader classLoader = AutoValue_OfferKey.class.getClassLoader();

  public static final Creator<AutoValue_OfferKey> CREATOR =
      new Creator<AutoValue_OfferKey>() {
        @Override
        public AutoValue_OfferKey createFromParcel(Parcel in) {
          return new AutoValue_OfferKey(in);
        }

        @Override
        public AutoValue_OfferKey[] newArray(int size) {
          return new AutoValue_OfferKey[size];
        }
      };

  public AutoValue_OfferKey() {
    super();
  }

  private AutoValue_OfferKey(Parcel in) {
    this();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The write is empty to match the Parcel constructor, which consumes no values.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }
}
