package spc.solarcleaner.app.navigatioins_class;

abstract class $AutoValue_OfferKey extends OfferKey {

  $AutoValue_OfferKey() {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The key has no fields, so every OfferKey is equal to every other.
    return o instanceof OfferKey;
  }

  @Override
  public int hashCode() {
    return 1;
  }

  @Override
  public String toString() {
    return "OfferKey{"
        + "}";
  }
}
