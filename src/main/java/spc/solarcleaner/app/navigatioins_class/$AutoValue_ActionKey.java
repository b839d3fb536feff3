/*
 * Immutable base that stores an ActionKey's action id, rewarded flag and optional params, and
 * gives value-based equals, hashCode and toString. AutoValue_ActionKey extends it to add
 * Parcelable support.
 */
package spc.solarcleaner.app.navigatioins_class;

import android.os.Bundle;

import androidx.annotation.Nullable;

abstract class $AutoValue_ActionKey extends ActionKey {

  private final String actionId;

  private final boolean afterRewarded;

  private final Bundle params;

  /**
   * A null actionId throws at once; params may be null.
   */
  $AutoValue_ActionKey(
      String actionId,
      boolean afterRewarded,
      @Nullable Bundle params) {
    if (actionId == null) {
      throw new NullPointerException("Null actionId");
    }
    this.actionId = actionId;
    this.afterRewarded = afterRewarded;
    this.params = params;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares with any ActionKey through its getters. Bundle does not override equals, so params
    // match only when both are null or they are the same Bundle instance.
    if (o instanceof ActionKey) {
      ActionKey that = (ActionKey) o;
      return (this.actionId.equals(that.getActionId()))
           && (this.afterRewarded == that.getAfterRewarded())
           && ((this.params == null) ? (that.getParams() == null) : this.params.equals(that.getParams()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in turn, multiplies by 1000003 and XORs in the field's hash.
    // The flag adds 1231 or 1237, the same values as Boolean.hashCode, and null params add 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= actionId.hashCode();
    h$ *= 1000003;
    h$ ^= afterRewarded ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (params == null) ? 0 : params.hashCode();
    return h$;
  }

  @Override
  @Nullable
  public Bundle getParams() {
    return params;
  }

  @Override
  public boolean getAfterRewarded() {
    return afterRewarded;
  }

  @Override
  public String getActionId() {
    return actionId;
  }

  @Override
  public String toString() {
    return "ActionKey{"
        + "actionId=" + actionId + ", "
        + "afterRewarded=" + afterRewarded + ", "
        + "params=" + params
        + "}";
  }
}
