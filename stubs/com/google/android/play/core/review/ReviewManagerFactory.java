// Stand-in for Play Core's in-app review (com.google.android.play:core), whose review flow needs the Play
// Store, which the host lacks.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
