/*
 * Shows a card's usage notes. onCreate binds the back button and the text view, then requests the
 * notes for the card id from the "temp" extra (default 0), and CardNotesCallback handles the
 * reply. Both the back image and the system back key close the screen.
 */
package cn.taldatec.yooefit.activity.cards;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import com.android.volley.Request;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.util.HttpUtil;

/**
 * 使用须知
 */
public class CardNotesActivity extends Activity {

	private ImageView backButton;
	TextView contentText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_notes);
	
		bindViews();
		loadNotes();
		setListeners();
	}
	
	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.iv_card_notes_back);
		contentText = (TextView) findViewById(R.id.tv_card_notes_content);
	}

	private void loadNotes() {
		HttpUtil.postJsonString(Request.Method.GET, getApplicationContext(),
				getString(R.string.member_card_notes_get_url) + getIntent().getIntExtra("temp", 0), null,
				new CardNotesCallback(this));
	}
	
	private void setListeners() {
		backButton.setOnClickListener(new CardNotesBackListener(this));
	}
	
	//快捷键-返回
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
}
