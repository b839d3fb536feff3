// Stand-in for Play Core's in-app review (com.google.android.play:core), whose review flow needs the Play
// Store, which the host lacks: the store grants a review flow and
// the flow completes, with nothing to show on the host; each flow is logged (tag "Review").
package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.completed(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.d("Review", "review flow shown over " + activity.getClass().getSimpleName());
        return Task.completed(null);
    }
}
