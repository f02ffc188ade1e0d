/*
 * Shows and edits the note stored for one day, keyed by the day, month name and year passed in the
 * starting intent. onCreate loads the saved text into the editor. Leaving by back or by the
 * toolbar's up arrow goes through SaveNotes, which leaves at once if the text is unchanged and
 * otherwise asks in a two-button dialog whether to store it. Saving inserts a row when the loaded
 * note was empty and updates it otherwise.
 */
package com.dorviRio.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorviRio.Interface.DialogYesClicked;
import com.dorviRio.R;
import com.dorviRio.utils.ChatHistoryDBHandler;
import com.dorviRio.utils.MyConfig;

public class DailyNotesEntry extends AppCompatActivity {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_new)
    Toolbar toolbar;
    @BindView(R.id.editDailyNotes)
    EditText editDailyNotes;

    private static final String TAG = "DailyNotesEntry";
    /**
     * previousNote holds the text as loaded; it is the baseline for spotting changes and also
     * decides between insert and update.
     */
    private String date, month, year,previousNote;
    private ChatHistoryDBHandler dbHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_notes_entry);
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar_new);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);


        // The extras date, month and year are required. Joined with single spaces (day 7 gives "7
        // " then the month and year), they must match the key the month list builds.
        Bundle bundle = getIntent().getExtras();
        date = bundle.getString("date");
        month = bundle.getString("month");
        year = bundle.getString("year");

        toolbarTitle.setText(date + " " + month + " " + year);

        dbHandler = new ChatHistoryDBHandler(this);

        String key = date + " " + month + " " + year;
         previousNote = dbHandler.getNotes(key);
        editDailyNotes.setText(previousNote);
        // Puts the cursor after the loaded text so typing continues the note.
        editDailyNotes.setSelection(editDailyNotes.getText().length());
    }

    private void SaveNotes(){
        String notes = editDailyNotes.getText().toString();
        String dateMonthYear = date + " " + month + " " + year;

        // The comparison is exact, so a change in letter case alone also asks to save.
        if(!previousNote.equals(notes)){
            showSaveAlert(dateMonthYear, notes);
        }else{
            // Calls the parent's back handling directly, because calling this class's
            // onBackPressed would re-enter SaveNotes.
            super.onBackPressed();
        }
    }

    private void showSaveAlert(String dateMonthYear, String notes) {
        MyConfig.showDoubleBtnDialog(this, "Save Note", "Do you want to save this note."
                , "Save", "Cancel", new DialogYesClicked() {
                    @Override
                    public void onDialogYesClicked() {
                        // An empty loaded note is taken to mean no stored row for this key, so the
                        // note is added; any other text updates the existing row.
                        if(previousNote.equalsIgnoreCase("")){
                            dbHandler.addNote(dateMonthYear, notes);
                        } else{
                            dbHandler.updateNote(dateMonthYear, notes);
                        }
                        // DailyNotesEntry.super reaches the activity's own back handling from
                        // inside the listener, skipping the override that would ask again.
                        DailyNotesEntry.super.onBackPressed();
                    }

                    @Override
                    public void onDialogNoClicked() {
                        // Cancel discards the edit and leaves; nothing is written.
                        editDailyNotes.setText("");
                        DailyNotesEntry.super.onBackPressed();
                    }
                });
    }

    @Override
    public void onBackPressed() {
          SaveNotes();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
           // The up arrow follows the same save check as the back button.
           SaveNotes();
        }
        return super.onOptionsItemSelected(item);
    }
}
