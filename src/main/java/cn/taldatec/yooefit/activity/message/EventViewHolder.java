/*
 * Caches the time, content and image views of one event row so EventAdapter can rebind a recycled
 * row without calling findViewById.
 */
package cn.taldatec.yooefit.activity.message;

import android.widget.ImageView;
import android.widget.TextView;

class EventViewHolder {
    final EventActivity activity;
    TextView timeText;
    TextView contentText;
    ImageView imageView;

    EventViewHolder(EventActivity eventActivity) {
        this.activity = eventActivity;
    }
}
