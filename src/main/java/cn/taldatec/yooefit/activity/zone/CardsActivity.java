/*
 * Shows a list of membership cards. It looks up the back button and the list view, attaches an
 * adapter built with this activity, fills the cards list with twenty identical sample entries, and
 * wires up clicks. Pressing the back image or the system back key closes the screen. Tapping any
 * row opens the card detail screen.
 */
package cn.taldatec.yooefit.activity.zone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.CardsItemBean;

import java.util.ArrayList;
import java.util.List;

public class CardsActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {

    private ImageView backImage;
    private ListView listView;
    /**
     * Raw list of CardsItemBean entries. It is created in initData and filled by loadCards after
     * the adapter is set.
     */
    List cards;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone_cards);
        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.iv_cards_back);
        listView = (ListView) findViewById(R.id.lv_cards);
    }

    private void initData() {
        cards = new ArrayList();
        listView.setAdapter(new CardsAdapter(this));
        loadCards();
    }

    // Fills the list with sample cards
    private void loadCards() {
        // All 20 entries share the same gym name, card type and date range.
        for (int i = 0; i < 20; i++) {
            CardsItemBean card = new CardsItemBean("阳光健身房", "健身卡 · 年卡", "2016-05-22 至 2017-05-21");
            cards.add(card);
        }
    }

    private void initListeners() {
        backImage.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cards_back:
                super.onBackPressed();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position and id are not passed on, so every row opens the same detail
        // screen.
        Intent intent = new Intent(this, CardDetailActivity.class);
        startActivity(intent);
    }
}
