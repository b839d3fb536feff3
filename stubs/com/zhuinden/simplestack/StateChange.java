// Stand-in for simple-stack's StateChange (com.zhuinden:simple-stack): the previous and the new
// history of one navigation step and its direction.
package com.zhuinden.simplestack;

/**
 * Unlike simple-stack's, this holds only the two histories and the direction, with no backstack()
 * or createContext.
 */
public class StateChange {
    public static final int REPLACE = 0;
    public static final int FORWARD = 1;
    public static final int BACKWARD = -1;

    private final History<Object> previousKeys;
    private final History<Object> newKeys;
    private final int direction;

    StateChange(History<Object> previousKeys, History<Object> newKeys, int direction) {
        this.previousKeys = previousKeys;
        this.newKeys = newKeys;
        this.direction = direction;
    }

    @SuppressWarnings("unchecked")
    public <T> History<T> getPreviousKeys() {
        return (History<T>) previousKeys;
    }

    @SuppressWarnings("unchecked")
    public <T> History<T> getNewKeys() {
        return (History<T>) newKeys;
    }

    public int getDirection() {
        return direction;
    }

    @SuppressWarnings("unchecked")
    public <T> T topNewKey() {
        return (T) newKeys.getTop();
    }

    public boolean isTopNewKeyEqualToPrevious() {
        return newKeys.getTop() != null && newKeys.getTop().equals(previousKeys.getTop());
    }
}
