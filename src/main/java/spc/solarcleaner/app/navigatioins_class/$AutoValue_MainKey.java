package spc.solarcleaner.app.navigatioins_class;

abstract class $AutoValue_MainKey extends MainKey {

  $AutoValue_MainKey() {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The key has no fields, so every MainKey is equal to every other.
    return o instanceof MainKey;
  }

  @Override
  public int hashCode() {
    return 1;
  }

  @Override
  public String toString() {
    return "MainKey{"
        + "}";
  }
}
