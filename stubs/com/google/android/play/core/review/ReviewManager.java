// Stand-in for Play in-app review's manager: the flow completes at once.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewManager {
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        // Nothing is shown here, unlike Play's review flow.
        return Tasks.forResult(null);
    }
}
