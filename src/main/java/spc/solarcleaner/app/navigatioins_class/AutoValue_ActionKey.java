/*
 * Adds Parcelable support to the ActionKey value class. writeToParcel writes the id, the flag and
 * the params as tagged values, in that order. The private Parcel constructor reads them back in
 * the same order, and CREATOR is how the platform calls it when a key is restored from a Bundle or
 * saved state.
 */
package spc.solarcleaner.app.navigatioins_class;

import android.os.Bundle;
import android.os.Parcel;

import androidx.annotation.Nullable;

final class AutoValue_ActionKey extends $AutoValue_ActionKey {
  /**
   * Class loader handed to readValue so it can resolve the classes it reads, such as the params
   * Bundle.
   */
  private static final ClassLoader classLoader = AutoValue_ActionKey.class.getClassLoader();

  public static final Creator<AutoValue_ActionKey> CREATOR =
      new Creator<AutoValue_ActionKey>() {
        @Override
        public AutoValue_ActionKey createFromParcel(Parcel in) {
          return new AutoValue_ActionKey(in);
        }

        @Override
        public AutoValue_ActionKey[] newArray(int size) {
          return new AutoValue_ActionKey[size];
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order must match the reads in the Parcel constructor; changing one without the other
    // would pass values in the wrong slots.
    dest.writeValue(getActionId());
    dest.writeValue(getAfterRewarded());
    dest.writeValue(getParams());
  }

  public AutoValue_ActionKey(
      String actionId,
      boolean afterRewarded,
      @Nullable Bundle params) {
    super(actionId, afterRewarded, params);
  }

  /**
   * Goes through the public constructor, so a restored key with a null id fails the same null
   * check.
   */
  private AutoValue_ActionKey(Parcel in) {
    this(
        (String) in.readValue(classLoader),
        (boolean) in.readValue(classLoader),
        (Bundle) in.readValue(classLoader));
  }
}
