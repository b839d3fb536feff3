// Stand-in for Play Core's in-app review (com.google.android.play:core), whose review flow needs the Play
// Store, which the host lacks: the permission to show one review flow.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
