/*
 * Parcelable form of the subscription key. It has no fields: writeToParcel writes nothing and the
 * Parcel constructor only calls the no-argument constructor. CREATOR lets the platform rebuild the
 * key when fragment arguments or saved state are read.
 */
package spc.solarcleaner.app.navigatioins_class;

import android.os.Parcel;

final class AutoValue_SubsKey extends $AutoValue_SubsKey {
  private static final ClassLoader classLoader = AutoValue_SubsKey.class.getClassLoader();

  public static final Creator<AutoValue_SubsKey> CREATOR =
      new Creator<AutoValue_SubsKey>() {
        @Override
        public AutoValue_SubsKey createFromParcel(Parcel in) {
          return new AutoValue_SubsKey(in);
        }

        @Override
        public AutoValue_SubsKey[] newArray(int size) {
          return new AutoValue_SubsKey[size];
        }
      };

  public AutoValue_SubsKey() {
    super();
  }

  private AutoValue_SubsKey(Parcel in) {
    this();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes nothing, which matches the constructor reading nothing.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }
}
