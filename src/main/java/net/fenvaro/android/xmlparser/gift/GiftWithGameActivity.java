/*
 * Lists the titles of the shared gift feed and opens a tapped gift's store page. Titles are copied
 * in feed order, so a list position maps straight to the same gift.
 */
package net.fenvaro.android.xmlparser.gift;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import clean.phonecleaner.R;
import promotion.PromotionHelper;
import promotion.GiftItem;

/**
 * "More apps": the gift feed as a list; a tap opens the app's store page.
 */
public class GiftWithGameActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_with_game);
        List<GiftItem> gifts = PromotionHelper.gifts;
        List<String> titles = new ArrayList<>();
        for (GiftItem gift : gifts) {
            titles.add(gift.title);
        }
        ListView list = findViewById(R.id.list_gift);
        // With an empty feed the list hides and the empty view shows instead.
        list.setEmptyView(findViewById(R.id.tv_empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        // Looks the gift up in the same list the titles came from; the empty referrer adds nothing
        // to the market link.
        list.setOnItemClickListener((parent, view, position, id) ->
                PromotionHelper.openMarket(this, gifts.get(position).packageName, ""));
    }
}
