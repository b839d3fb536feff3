// Stand-in for simple-stack's History (com.zhuinden:simple-stack), which no registry here serves:
// an unmodifiable list of navigation keys, the root first and the top last.
package com.zhuinden.simplestack;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class History<T> extends AbstractList<T> {
    private final List<T> keys;

    History(List<T> keys) {
        this.keys = Collections.unmodifiableList(new ArrayList<>(keys));
    }

    public static <T> History<T> single(T key) {
        return new History<>(Collections.singletonList(key));
    }

    @Override
    public T get(int index) {
        return keys.get(index);
    }

    @Override
    public int size() {
        return keys.size();
    }

    public T getRoot() {
        return keys.isEmpty() ? null : keys.get(0);
    }

    public T getTop() {
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }
}
