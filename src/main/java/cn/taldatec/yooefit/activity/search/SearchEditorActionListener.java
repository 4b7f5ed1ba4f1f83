/*
 * Keyboard action handler for SearchActivity's search box: on a send, search or go action it
 * starts a fresh search with the trimmed text.
 */
package cn.taldatec.yooefit.activity.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class SearchEditorActionListener implements OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId,
            KeyEvent event)
    {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_GO:
                // Old results are cleared and the list is redrawn before searching, because the
                // search callback appends to this same list instead of replacing it.
                activity.results.clear();
                activity.resultAdapter.notifyDataSetChanged();
                activity.search(activity.etSearch.getText().toString().trim());
                break;
            default:
                break;
        }
        // Returning false leaves the action unconsumed, so the system's default handling for it
        // still runs.
        return false;
    }
}
