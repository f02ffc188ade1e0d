/*
 * Lists every day of one month with a preview of the note saved for it, and opens DailyNotesEntry
 * for a tapped day. cal is the month shown and moves by one month with each arrow button. currCal
 * stays at the moment the screen was created and marks today's row. showCurrentMonthCal rebuilds
 * the list from the database in onResume and after each arrow tap, so previews reflect notes saved
 * on the entry screen once it closes.
 */
package com.dorviRio.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorviRio.Interface.ItemClicked;
import com.dorviRio.R;
import com.dorviRio.adapter.DailyNotesDateAdapter;
import com.dorviRio.model.DailyNotesModel;
import com.dorviRio.utils.ChatHistoryDBHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DailyNotesMonthView extends AppCompatActivity {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_new)
    Toolbar toolbar;
    /**
     * Looked up inside the toolbar in onCreate rather than bound by id; listner relies on them
     * being set first.
     */
    private ImageView imgRefresh, imgShare, imgNoti, imgSearch;
    @BindView(R.id.txtMonthName)
    TextView txtMonthName;
    @BindView(R.id.imgPrevMnth)
    ImageView imgPrevMnth;
    @BindView(R.id.imgNextMnth)
    ImageView imgNextMnth;
    @BindView(R.id.recyclerDate)
    RecyclerView recyclerDate;

    private static final String TAG = "DailyNotesMonthView";
    private DailyNotesDateAdapter dailyNotesDateAdapter;
    /**
     * Reused across rebuilds: cleared and refilled, then handed to a fresh adapter each time.
     */
    private List<DailyNotesModel> dateList;
    private Calendar cal;
    private Calendar currCal;
    private ChatHistoryDBHandler dbHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_notes_month_view);
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar_new);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        toolbarTitle.setText(R.string.daily_notes);

        imgShare = toolbar.findViewById(R.id.imgShare);
        imgNoti = toolbar.findViewById(R.id.imgNoti);
        imgSearch = toolbar.findViewById(R.id.imgSearch);
        imgRefresh = toolbar.findViewById(R.id.imgRefresh);

        imgRefresh.setVisibility(View.GONE);

        cal = Calendar.getInstance();
        currCal = Calendar.getInstance();
        dateList = new ArrayList<>();
        dbHandler = new ChatHistoryDBHandler(this);

        // The first list is built in onResume, which follows onCreate, not here.
        listner();

    }

    private void showCurrentMonthCal() {
        // These formatters use the default locale, and the stored keys are built from their month
        // text, so keys depend on that locale.
        final SimpleDateFormat monthYearDateFormat = new SimpleDateFormat("MMMM yyyy");
        final SimpleDateFormat monthDateFormat = new SimpleDateFormat("MMMM");
        SimpleDateFormat yearDateFormat = new SimpleDateFormat("yyyy");
        SimpleDateFormat dayDateFormat = new SimpleDateFormat("d");

        final String monthName = monthDateFormat.format(cal.getTime());
        final String monthYear  = monthYearDateFormat.format(cal.getTime());
        final String year = yearDateFormat.format(cal.getTime());
        final String currentDay = dayDateFormat.format(currCal.getTime());

        txtMonthName.setText(monthYear);
        dateList.clear();

        int scrollPosition = 0;
        String currentMonthYear = monthYearDateFormat.format(currCal.getTime());

        for(int i=cal.getActualMinimum(Calendar.DAY_OF_MONTH);i<=cal.getActualMaximum(Calendar.DAY_OF_MONTH) ;i++){

            // The key is the day number, a space, then month and year, the same form
            // DailyNotesEntry builds from its extras, so both screens read the same row.
            String key = i + " " + monthYear;
            String note = dbHandler.getNotes(key);
            // Previews are capped at 30 characters: a 45-character note shows its first 30, and a
            // 12-character one shows whole.
            int length = Math.min(note.length(), 30);
            String notePreview = note.substring(0,length);

            // Marks a row only while the shown month-year is the current one; the day number is
            // read from currCal, as cal's day can drift when the arrows pass a shorter month.
            if(currentDay.equalsIgnoreCase(String.valueOf(i)) && currentMonthYear.equalsIgnoreCase(monthYear)){
                dateList.add(new DailyNotesModel(monthName + "  "+ String.valueOf(i) + "  (Today)", notePreview));
                // For today at day 10 this gives index 8, the row for day 9, which
                // scrollToPosition then brings into view.
                scrollPosition = i-2;
            }else {
                dateList.add(new DailyNotesModel(monthName + "  "+ String.valueOf(i), notePreview));
            }
        }


        dailyNotesDateAdapter = new DailyNotesDateAdapter(dateList, this, new ItemClicked() {
            @Override
            public void onItemClicked(int position) {
                Intent intent = new Intent(DailyNotesMonthView.this, DailyNotesEntry.class);
                // Row index plus one is the day, since rows start at day 1, the month's actual
                // minimum, with no gaps.
                intent.putExtra("date",String.valueOf(position + 1));
                // monthName and year are captured from this rebuild, so a tap sends the month that
                // was shown when the list was built.
                intent.putExtra("month",monthName );
                intent.putExtra("year",year);
                startActivity(intent);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerDate.setLayoutManager(layoutManager);
        recyclerDate.scrollToPosition(scrollPosition);
        recyclerDate.setItemAnimator(new DefaultItemAnimator());
        recyclerDate.setAdapter(dailyNotesDateAdapter);
    }

    private void listner() {

        imgPrevMnth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar.add carries into the year, so going back from January shows December of
                // the previous year.
                cal.add(Calendar.MONTH, -1);
                showCurrentMonthCal();
            }
        });
        imgNextMnth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cal.add(Calendar.MONTH, 1);
                showCurrentMonthCal();
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        imgNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DailyNotesMonthView.this, NotificationActivity.class);
                startActivity(intent);
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here picks up notes saved or changed on the entry screen when the user
        // returns.
        showCurrentMonthCal();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
