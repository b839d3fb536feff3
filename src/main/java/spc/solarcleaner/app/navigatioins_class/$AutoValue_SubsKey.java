package spc.solarcleaner.app.navigatioins_class;

abstract class $AutoValue_SubsKey extends SubsKey {

  $AutoValue_SubsKey() {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The key has no fields, so every SubsKey is equal to every other.
    return o instanceof SubsKey;
  }

  @Override
  public int hashCode() {
    return 1;
  }

  @Override
  public String toString() {
    return "SubsKey{"
        + "}";
  }
}
