// Stand-in for the five.star.me in-app review helper.
package five.star.me;

import android.app.Activity;

import com.google.android.play.core.review.ReviewManager;

public class InAppReview {
    public ReviewManager manager;
    public Activity activity;
}
