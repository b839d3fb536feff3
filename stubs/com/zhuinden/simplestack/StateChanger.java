// Stand-in for simple-stack's StateChanger (com.zhuinden:simple-stack).
package com.zhuinden.simplestack;

public interface StateChanger {
    void handleStateChange(StateChange stateChange, Callback completionCallback);

    interface Callback {
        void stateChangeComplete();
    }
}
