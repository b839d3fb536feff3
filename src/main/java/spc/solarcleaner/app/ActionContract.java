package spc.solarcleaner.app;

import java.util.HashMap;

/**
 * A screen that MainActivity asks about back presses and that billing gives prices to. Each
 * screen overrides only what it takes part in.
 */
public interface ActionContract {

    default boolean isProgressRunning() {
        return false;
    }

    // Back is swallowed while the screen's progress runs.
    default boolean handlesBack() {
        return isProgressRunning();
    }

    default void updatePrices(HashMap<String, String> prices) {
    }

    default void onDismiss() {
    }
}
