/*
 * Runs 500 ms after a successful cancel. It re-enables unpayButton and takes cancelButton out of
 * the layout with View.GONE.
 */
package cn.taldatec.yooefit.activity.schedule;

import android.view.View;

class ResetViewsRunnable implements Runnable {

    final CancelCourseCallback parent;

    ResetViewsRunnable(CancelCourseCallback parent) {
        this.parent=parent;
    }

    @Override
    public void run() {
        parent.activity.unpayButton.setEnabled(true);
        parent.activity.cancelButton.setVisibility(View.GONE);
    }


}
