/*
 * Builds a two-level filter picker: a list of categories, a grid of options for the selected
 * category, and a strip of removable tags for the options already picked. Clicking a category
 * stores its index in selectedMainPos, redraws the list so the highlight moves, and calls init to
 * rebuild the grid and rebind the search button for that category. listTags holds at most one
 * FilterData per category position, because picking an option first drops any earlier tag from the
 * same category. Search turns the tags into a key/value map and hands it to goBackToSearchScreen,
 * while the Fast Search category skips the tags and returns its single query at once.
 */
package com.mobile.mobileprice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.tommykw.tagview.DataTransform;
import com.github.tommykw.tagview.TagView;
import com.mobile.adapter.CListAdapter;
import com.mobile.module.FilterData;
import com.mobile.module.UserProfile;
import com.utils.PhoneTagUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.jetbrains.annotations.NotNull;

public class SearchActivity extends BaseActivity {

    /**
     * tags displays listTags as clickable chips; tagsSub is bound to its own view in onCreate.
     */
    TagView<FilterData> tags, tagsSub;
    /**
     * Index into allMainList of the highlighted category; starting at 0 makes the first category's
     * options the ones shown on open.
     */
    int selectedMainPos = 0;
    /**
     * Picked filters, each carrying the category position it came from; read when Search is
     * pressed and redrawn by tagShow.
     */
    List<FilterData> listTags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        setSupportActionBar(findViewById(R.id.toolbar));

        tags = findViewById(R.id.tagview);
        tagsSub = findViewById(R.id.tagview_sub);

        ListView mainList = findViewById(R.id.filter_main);

        // Order matters: an entry's index is the position passed to init,
        // PhoneTagUtils.getTagImage and PhoneTagUtils.getFilterDataList, and the one compared with
        // PhoneTagUtils.FILTER_RANDOM_SEARCH.
        final List<String> allMainList = new ArrayList<>();
        allMainList.add("Fast Search");
        allMainList.add("Brand");
        allMainList.add("Price");
        allMainList.add("Screen Size");
        allMainList.add("OS Version");
        allMainList.add("RAM");
        allMainList.add("Storage");
        allMainList.add("SIM");
        allMainList.add("Main Camera");
        allMainList.add("Selfie Camera");
        allMainList.add("Battery Capacity");
        final CListAdapter cListAdaptermain = new CListAdapter(SearchActivity.this, new CListAdapter.AdapterListener() {
            @Override
            public int getLayout() {
                return R.layout.layout_item;
            }

            @Override
            public int getItemCount() {
                return allMainList.size();
            }

            @Override
            public void onGetView(View view, final int position) {
                ((TextView) view.findViewById(R.id.filter_main_txt)).setText(allMainList.get(position));

                // Both branches set the colour, so after notifyDataSetChanged the previously
                // selected row goes back to the secondary colour.
                if (selectedMainPos == position) {
                    ((TextView) view.findViewById(R.id.filter_main_txt)).setTextColor(Color.RED);
                } else {
                    ((TextView) view.findViewById(R.id.filter_main_txt)).setTextColor(getResources().getColor(R.color.text_secondary));
                }
                ((ImageView) view.findViewById(R.id.item_img_next)).setImageResource(PhoneTagUtils.getTagImage(position));
            }
        });
        mainList.setAdapter(cListAdaptermain);

        mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedMainPos = position;
                // Redraw the rows first so the red highlight moves to the clicked category before
                // its options are loaded.
                cListAdaptermain.notifyDataSetChanged();
                init(selectedMainPos);
            }
        });

        // Tapping the container only shows or hides the tag strip; listTags is left as it is.
        findViewById(R.id.tagview_con).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tags.getVisibility() == View.VISIBLE) {
                    tags.setVisibility(View.GONE);
                } else {
                    tags.setVisibility(View.VISIBLE);
                }
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel returns no data, so any picked tags are dropped.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        // Show the options of the initially selected category, index 0.
        init(selectedMainPos);
    }

    /**
     * Rebuilds the option grid for one category; the grid click handler captures position, so
     * every option clicked belongs to this category until init runs again.
     */
    public void init(final int position) {

        // Options depend on the launching intent and the user's country code.
        final List<FilterData> allSubList = PhoneTagUtils.getFilterDataList(position, getIntent(), UserProfile.getInstance(this).getCountryCode());

        GridView subGrid = findViewById(R.id.filter_sub_main);
        subGrid.setAdapter(new CListAdapter(SearchActivity.this, new CListAdapter.AdapterListener() {
            @Override
            public int getLayout() {
                return R.layout.layout_sub_item;
            }

            @Override
            public int getItemCount() {
                return allSubList.size();
            }

            @Override
            public void onGetView(View view, final int position) {
                ((FancyButton) view.findViewById(R.id.item_sub_cat)).setText(allSubList.get(position).getName());
            }
        }));
        subGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int i, long id) {

                // Fast search returns right away with the chosen query
                if (position == PhoneTagUtils.FILTER_RANDOM_SEARCH) {
                    HashMap<String, String> searchBy = new HashMap<>();
                    searchBy.put("fullq", allSubList.get(i).getNameForSrc());
                    goBackToSearchScreen(searchBy);
                    return;
                }
                // Keep one tag per category: remove the earlier pick from this category; break
                // ends the loop right after the list is changed.
                for (FilterData data : listTags) {
                    if (data.getPosition() == position) {
                        listTags.remove(data);
                        break;
                    }
                }

                // Item i is tagged with its category position so tag removal and the search key
                // can find its category; e.g. the third option under Price (index 2) becomes data
                // with position 2.
                FilterData data = PhoneTagUtils.getFilterDataList(position, getIntent(), UserProfile.getInstance(SearchActivity.this).getCountryCode()).get(i);
                data.setPosition(position);
                tagShow(data);
            }
        });
        // Rebound on every init call, and it reads listTags when clicked, so tags picked under
        // every category are sent, not just the current one.
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                HashMap<String, String> searchBy = new HashMap<>();
                for (int j = 0; j < listTags.size(); j++) {
                    // Key comes from the tag's category position, value from
                    // PhoneTagUtils.getTagNameForSrc; with one tag per category the keys do not
                    // overwrite each other.
                    searchBy.put(PhoneTagUtils.getTagName(listTags.get(j).getPosition()), PhoneTagUtils.getTagNameForSrc(listTags.get(j), getIntent()));
                }
                goBackToSearchScreen(searchBy);
            }
        });
    }

    /**
     * When "direct" is absent it counts as true: MobileListActivity is started with the map as
     * "data_filter" and "cur_list" forwarded if present; otherwise the map goes back to the caller
     * as "data" with RESULT_OK. Either way onBackPressed closes this screen.
     */
    private void goBackToSearchScreen(HashMap<String, String> search) {
        if (getIntent().getBooleanExtra("direct", true)) {
            Intent resultIntent = new Intent(SearchActivity.this, MobileListActivity.class);
            resultIntent.putExtra("data_filter", search);
            if (getIntent().hasExtra("cur_list")) resultIntent.putExtra("cur_list", getIntent().getSerializableExtra("cur_list"));
            startActivity(resultIntent);
            onBackPressed();
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("data", search);
            setResult(Activity.RESULT_OK, resultIntent);
            onBackPressed();
        }
    }

    /**
     * Passing null only redraws; a non-null item is appended first. The strip is cleared before
     * redrawing, so with no tags left it is simply emptied.
     */
    public void tagShow(FilterData data) {

        if (data != null) {
            listTags.add(data);
        }

        tags.clear();
        if (listTags.size() == 0) return;

        tags.setTags(listTags, new DataTransform<FilterData>() {
            @NotNull
            @Override
            public String transfer(FilterData data) {
                return data.getName();
            }
        });
        // A tag click removes the first tag from the same category and redraws through
        // tagShow(null); returning right away ends the loop once the list has changed.
        tags.setClickListener(new TagView.TagClickListener<FilterData>() {
            @Override
            public void onTagClick(FilterData data) {
                for (FilterData tag : listTags) {
                    if (tag.getPosition() == data.getPosition()) {
                        listTags.remove(tag);
                        tagShow(null);
                        return;
                    }
                }
            }
        });
    }

    @Override
    void updateProfile() {

    }
}
