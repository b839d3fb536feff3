/*
 * Defines a fixed set of three gender constants, one of them UNKNOWN.
 */
package app.ads.model;

import androidx.annotation.RecentlyNonNull;

public enum Gender {
    @RecentlyNonNull UNKNOWN,
    @RecentlyNonNull MALE,
    @RecentlyNonNull FEMALE;
}
