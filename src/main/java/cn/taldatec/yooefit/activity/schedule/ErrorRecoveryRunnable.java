/*
 * Re-enables one of CourseActivity's buttons after a failed cancel, choosing it by the error code
 * that CancelCourseCallback passed on.
 */
package cn.taldatec.yooefit.activity.schedule;

class ErrorRecoveryRunnable implements Runnable {

    final CancelCourseCallback parent;
    private final Integer errorCode;

    ErrorRecoveryRunnable(CancelCourseCallback parent, Integer errorCode) {

        this.parent = parent;
        this.errorCode = errorCode;
    }

    /**
     * errorCode must be non-null, because comparing it with 1009 unboxes it to an int.
     */
    @Override
    public void run() {
        // code 1009 re-enables the unpay button, any other the cancel button
        if (errorCode == 1009) {
            parent.activity.unpayButton.setEnabled(true);
        } else {
            parent.activity.cancelButton.setEnabled(true);

        }
    }

}
