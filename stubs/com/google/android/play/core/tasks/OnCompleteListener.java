// Stand-in for Play Core's in-app review (com.google.android.play:core), whose review flow needs the Play
// Store, which the host lacks.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
