/*
 * Shows a fixed menu of eight app features as a list and opens the matching screen when one is
 * tapped. getSearchListData turns each searchData string into a Search item, setAllSearchData puts
 * them into AllSearchAdapter, and onItemClick picks the target screen by comparing the item's name
 * with the same strings. The search box is kept non-focusable, so the list never changes after
 * onCreate.
 */
package com.dorviRio.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorviRio.R;
import com.dorviRio.adapter.AllSearchAdapter;
import com.dorviRio.model.search.Search;

import java.util.ArrayList;
import java.util.List;

public class AllSearchActivity extends AppCompatActivity implements AllSearchAdapter.OnItemlistener {

    @BindView(R.id.toolbarSearch)
    Toolbar toolbar;
    @BindView(R.id.recyclerSearch)
    RecyclerView recyclerSearch;
    @BindView(R.id.editSearch)
    EditText editSearch;
    /**
     * Each string here is both the shown label and the key that onItemClick switches on, so
     * renaming one here needs the same change in that switch, or the tap does nothing.
     */
    private final String[] searchData = {
            "Kundli",
            "Matching",
            "Question",
            "Horoscope",
            "Predictions",
            "Numerology",
            "Panchang",
            "Notes"
    };
    private AllSearchAdapter allSearchAdapter;
    private List<Search> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // bind views
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // Filled once before the adapter is created; the adapter receives this list in
        // setAllSearchData.
        list = new ArrayList<>();
        list.addAll(getSearchListData());

        // Both calls are needed to stop the field taking focus, which keeps the keyboard and
        // typing away from this screen.
        editSearch.setFocusable(false);
        editSearch.setFocusableInTouchMode(false);
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is handled, and it just hides the keyboard;
                // any other action returns false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
        setAllSearchData();

    }

    /**
     * Builds a new Search for each label in array order, so the list shows the eight features in
     * the order written above.
     */
    private List<Search> getSearchListData() {
        List<Search> list = new ArrayList<>();

        for (String search_data : searchData) {
            Search search = new Search();
            search.setName(search_data);
            list.add(search);
        }
        return list;
    }

    private void setAllSearchData() {
        // This activity is both context and click listener; the adapter reports taps to
        // onItemClick.
        allSearchAdapter = new AllSearchAdapter(list, this, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerSearch.setLayoutManager(layoutManager);
        recyclerSearch.setItemAnimator(new DefaultItemAnimator());
        recyclerSearch.setAdapter(allSearchAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Up acts like Back and closes this screen.
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(Search search) {

        // Switching on a String calls equals on it, so the name must be non-null; names not
        // matched here fall to default and do nothing.
        switch (search.getName()) {
            case "Kundli":
                Intent i = new Intent(this, Kundali.class);
                startActivity(i);
                break;
            case "Notes":
                Intent note = new Intent(this, DailyNotesMonthView.class);
                startActivity(note);
                break;
            case "Numerology":
                Intent numerology = new Intent(this, Numerology.class);
                startActivity(numerology);
                break;
            case "Panchang":
                Intent panchang = new Intent(this, DailyPanchang.class);
                startActivity(panchang);
                break;
            case "Predictions":
                Intent predi = new Intent(this, Prediction.class);
                startActivity(predi);
                break;
            case "Question":
                // "Question" is the only case that passes an extra, telling ViewAllAstrologer it
                // was started with the value "adapter".
                Intent question = new Intent(this, ViewAllAstrologer.class);
                question.putExtra("calledFrom", "adapter");
                startActivity(question);
                break;
            case "Horoscope":
                Intent horo = new Intent(this, HoroscopeDashBoardActivity.class);
                startActivity(horo);
                break;
            case "Matching":
                Intent matching = new Intent(this, MatchingActivity.class);
                startActivity(matching);
                break;
                default:
                    break;
        }

    }

}
