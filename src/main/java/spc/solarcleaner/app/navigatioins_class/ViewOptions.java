/*
 * Holds display options for a view: four flags, an optional request code and an optional callback,
 * set through a constructor and read through getters. The fields are package-private, so other
 * classes in this package can read or change them directly after construction.
 */
package spc.solarcleaner.app.navigatioins_class;

public class ViewOptions {
    boolean visible;
    boolean enabled;
    boolean animated;
    boolean cancelable;
    Runnable callback;
    int requestCode;

    /**
     * Leaves requestCode at 0 and callback at null, so getCallback returns null for objects built
     * this way.
     */
    public ViewOptions(boolean visible, boolean enabled, boolean animated, boolean cancelable) {
        this.visible = visible;
        this.enabled = enabled;
        this.animated = animated;
        this.cancelable = cancelable;
    }

    /**
     * Takes the same four flags, plus a request code and a callback that getRequestCode and
     * getCallback return.
     */
    public ViewOptions(boolean visible, boolean enabled, boolean animated, boolean cancelable, int requestCode, Runnable callback) {
        this.visible = visible;
        this.enabled = enabled;
        this.animated = animated;
        this.cancelable = cancelable;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    public boolean getVisible() {
        return visible;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getCancelable() {
        return cancelable;
    }

    public boolean getAnimated() {
        return animated;
    }

    public Runnable getCallback() {
        return callback;
    }

    public int getRequestCode() {
        return requestCode;
    }


}
