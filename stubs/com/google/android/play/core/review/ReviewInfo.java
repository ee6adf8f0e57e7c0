// Stand-in for Play in-app review's review info.
package com.google.android.play.core.review;

public class ReviewInfo {
}
