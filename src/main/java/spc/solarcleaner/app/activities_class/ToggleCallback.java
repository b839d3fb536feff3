/*
 * A single query that lets a caller ask whether some feature is switched on.
 */
package spc.solarcleaner.app.activities_class;

public interface ToggleCallback {
    boolean isEnabled();
}
