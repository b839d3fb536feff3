// Stand-in for simple-stack's Backstack (com.zhuinden:simple-stack): a history of keys whose every
// change goes, one at a time and in order, to the installed StateChanger.
package com.zhuinden.simplestack;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class Backstack {
    private History<Object> history;
    private StateChanger stateChanger;
    private final Queue<StateChange> pending = new ArrayDeque<>();
    private boolean changing = false;

    @SuppressWarnings("unchecked")
    public Backstack(History<?> initialHistory) {
        this.history = (History<Object>) initialHistory;
    }

    @SuppressWarnings("unchecked")
    public <T> History<T> getHistory() {
        return (History<T>) history;
    }

    public boolean hasStateChanger() {
        return stateChanger != null;
    }

    // A null state changer detaches the current one.
    public void setStateChanger(StateChanger stateChanger) {
        this.stateChanger = stateChanger;
        if (stateChanger != null) {
            pending.add(new StateChange(new History<>(new ArrayList<>()), history, StateChange.REPLACE));
            runPending();
        }
    }

    private void setHistory(List<Object> keys, int direction) {
        History<Object> previous = history;
        history = new History<>(keys);
        pending.add(new StateChange(previous, history, direction));
        runPending();
    }

    private void runPending() {
        if (changing || stateChanger == null || pending.isEmpty()) return;
        changing = true;
        stateChanger.handleStateChange(pending.poll(), () -> {
            changing = false;
            runPending();
        });
    }

    // Goes to the key: back to it if it is in the history, else pushed on top.
    public void goTo(Object key) {
        List<Object> keys = new ArrayList<>(history);
        int index = keys.indexOf(key);
        if (index >= 0) {
            setHistory(keys.subList(0, index + 1), StateChange.BACKWARD);
        } else {
            keys.add(key);
            setHistory(keys, StateChange.FORWARD);
        }
    }

    public void replaceTop(Object key, int direction) {
        List<Object> keys = new ArrayList<>(history);
        if (!keys.isEmpty()) keys.remove(keys.size() - 1);
        keys.add(key);
        setHistory(keys, direction);
    }

    public void jumpToRoot() {
        if (history.size() > 1) {
            setHistory(new ArrayList<>(history.subList(0, 1)), StateChange.BACKWARD);
        }
    }

    // Pops the top key; false when only the root is left.
    public boolean goBack() {
        if (history.size() <= 1) return false;
        setHistory(new ArrayList<>(history.subList(0, history.size() - 1)), StateChange.BACKWARD);
        return true;
    }
}
