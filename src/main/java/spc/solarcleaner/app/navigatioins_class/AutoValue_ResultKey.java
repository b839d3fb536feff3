/*
 * Adds Parcelable support to the ResultKey value class. The single action int is written as a
 * tagged value and read back by the private constructor through CREATOR, which rebuilds the key
 * through the public constructor.
 */
package spc.solarcleaner.app.navigatioins_class;

import android.os.Parcel;

final class AutoValue_ResultKey extends $AutoValue_ResultKey {
  private static final ClassLoader classLoader = AutoValue_ResultKey.class.getClassLoader();

  public static final Creator<AutoValue_ResultKey> CREATOR =
      new Creator<AutoValue_ResultKey>() {
        @Override
        public AutoValue_ResultKey createFromParcel(Parcel in) {
          return new AutoValue_ResultKey(in);
        }

        @Override
        public AutoValue_ResultKey[] newArray(int size) {
          return new AutoValue_ResultKey[size];
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue boxes the int as an Integer and writes a type tag before it, so it must be read
    // back with readValue, not readInt.
    dest.writeValue(getAction());
  }

  public AutoValue_ResultKey(
      int action) {
    super(action);
  }

  /**
   * readValue returns an Integer, and the cast unboxes it to the int the constructor takes.
   */
  private AutoValue_ResultKey(Parcel in) {
    this(
        (int) in.readValue(classLoader));
  }
}
