/*
 * Parcelable form of MainKey. It has no fields, so writeToParcel writes nothing and the Parcel
 * constructor reads nothing; it only calls the no-argument constructor. CREATOR lets the platform
 * rebuild the key from saved state.
 */
package spc.solarcleaner.app.navigatioins_class;

import android.os.Parcel;

final class AutoValue_MainKey extends $AutoValue_MainKey {
  private static final ClassLoader classLoader = AutoValue_MainKey.class.getClassLoader();

  public static final Creator<AutoValue_MainKey> CREATOR =
      new Creator<AutoValue_MainKey>() {
        @Override
        public AutoValue_MainKey createFromParcel(Parcel in) {
          return new AutoValue_MainKey(in);
        }

        @Override
        public AutoValue_MainKey[] newArray(int size) {
          return new AutoValue_MainKey[size];
        }
      };

  public AutoValue_MainKey() {
    super();
  }

  private AutoValue_MainKey(Parcel in) {
    this();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Nothing is written, which matches the Parcel constructor reading nothing, so later values in
   * the same parcel stay aligned.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }
}
