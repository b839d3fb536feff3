/*
 * Immutable base that holds a ResultKey's single int action. Equality and hash use only that
 * value, so keys with the same action are interchangeable.
 */
package spc.solarcleaner.app.navigatioins_class;

abstract class $AutoValue_ResultKey extends ResultKey {

  private final int action;

  $AutoValue_ResultKey(
      int action) {
    this.action = action;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ResultKey) {
      ResultKey that = (ResultKey) o;
      return this.action == that.getAction();
    }
    return false;
  }

  /**
   * For action 5: 1 × 1000003 = 1000003, and 1000003 XOR 5 = 1000006.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= action;
    return h$;
  }

  @Override
  public int getAction() {
    return action;
  }

  @Override
  public String toString() {
    return "ResultKey{"
        + "action=" + action
        + "}";
  }
}
