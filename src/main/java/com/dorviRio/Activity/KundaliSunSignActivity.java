/*
 * Fetches today's sun-sign prediction for the sign in the "zodiacSign" extra and shows it, or
 * shows an error panel with a retry button. onCreate looks up the views and calls getFromAPI,
 * which builds a form body and a path and runs an APITask on a new thread, with this activity as
 * the callback. onSuccess hands the response text to the handler made in onCreate, whose
 * handleMessage passes it to setData for parsing into the text views. onFailure switches to the
 * error panel on the UI thread.
 */
package com.dorviRio.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dorviRio.Interface.IAPITaskCallBack;
import com.dorviRio.R;
import com.dorviRio.utils.APITask;
import com.dorviRio.utils.MyConfig;
import com.dorviRio.utils.SessionManager;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

import org.json.JSONObject;

public class KundaliSunSignActivity extends AppCompatActivity implements IAPITaskCallBack {

    /**
     * These three views are the loading, error and content states; setData and onFailure switch
     * between them, and the starting visibility comes from the layout.
     */
    ProgressBar progressBarSunSign;
    RelativeLayout relativeLayoutSunSignError;
    ScrollView scrollViewSunSign;

    SessionManager sessionManager;

    TextView textViewSunSignSign, textViewSunSignDate, textViewSunSignHealth,
            textViewSunSignEmotions, textViewSunSignProfession, textViewSunSignLuck,
            textViewSunSignPersonalLife, textViewSunSignTravel;

    Button buttonSunSignErrorRefresh;


    /**
     * Created in onCreate on the main thread; a Handler built without a Looper binds to the
     * constructing thread, so messages from onSuccess are handled on the main thread.
     */
    private Handler handler;
    /**
     * The only message code handleMessage acts on; any other code is ignored.
     */
    private static final int SUCCESS = 99;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kundali_sun_sign);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Sun Sign");

        progressBarSunSign = findViewById(R.id.progressBarSunSign);
        relativeLayoutSunSignError = findViewById(R.id.relativeLayoutSunSignError);
        scrollViewSunSign = findViewById(R.id.scrollViewSunSign);

        textViewSunSignSign = findViewById(R.id.textViewSunSignSign);
        textViewSunSignDate = findViewById(R.id.textViewSunSignDate);
        textViewSunSignHealth = findViewById(R.id.textViewSunSignHealth);
        textViewSunSignEmotions = findViewById(R.id.textViewSunSignEmotions);
        textViewSunSignProfession = findViewById(R.id.textViewSunSignProfession);
        textViewSunSignLuck = findViewById(R.id.textViewSunSignLuck);
        textViewSunSignPersonalLife = findViewById(R.id.textViewSunSignPersonalLife);
        textViewSunSignTravel = findViewById(R.id.textViewSunSignTravel);

        buttonSunSignErrorRefresh = findViewById(R.id.buttonSunSignErrorRefresh);

        sessionManager = new SessionManager(KundaliSunSignActivity.this);

        handler = new IncomingHandler();

        Intent intent = getIntent();

        // Declared final so the retry listener can capture it; a missing extra gives null, and the
        // path built from it then ends in the text "null".
        final String zodiacSign = intent.getStringExtra("zodiacSign");

        getFromAPI(zodiacSign);


        // Retry repeats the same request and leaves visibility as it is until the new result
        // arrives.
        buttonSunSignErrorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFromAPI(zodiacSign);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Sends a form body with one field and builds a relative path from the sign, so "Gemini"
     * becomes "sun_sign_prediction/daily/Gemini", which executeAPI appends to MyConfig.API_URL;
     * the sign is not encoded.
     */
    public void getFromAPI(String zodiacSign) {

        RequestBody requestBody = new FormEncodingBuilder()
                .add("tzone", "5.5")
                .build();


        String URL = "sun_sign_prediction/daily/" + zodiacSign;
        executeAPI(URL, requestBody);
    }


    private void executeAPI(String endPoint, RequestBody requestBody) {

        String url = MyConfig.API_URL + endPoint;
        // Passes this activity as the callback, with credentials taken from MyConfig.
        APITask apiTask = new APITask(url, MyConfig.USER_ID, MyConfig.API_KEY, requestBody, KundaliSunSignActivity.this, 1);
        // Each call starts its own thread, so repeated retries can overlap, and their results are
        // applied in the order they arrive.
        Thread thread = new Thread(apiTask);

        thread.start();

    }

    @Override
    public void onSuccess(String result, int status) {
        Log.e("Response", result);
        // Message.obtain takes a pooled message; the response string rides in obj and is read back
        // in handleMessage.
        Message message = Message.obtain();
        message.what = KundaliSunSignActivity.SUCCESS;
        message.obj = result;
        handler.sendMessage(message);

    }

    @Override
    public void onFailure(final String error, int status) {

        // View changes must run on the UI thread; when setData calls this from the main thread,
        // runOnUiThread runs the block at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("Error : ", error);

                progressBarSunSign.setVisibility(View.GONE);
                relativeLayoutSunSignError.setVisibility(View.VISIBLE);
                scrollViewSunSign.setVisibility(View.GONE);
            }
        });

    }

    /**
     * An inner, non-static class, so it can reach the activity's setData.
     */
    class IncomingHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUCCESS:
                    // The only sender here, onSuccess, always stores a String in obj, so the cast
                    // holds.
                    String jsonString = (String) msg.obj;

                    setData(jsonString);
                    break;
            }
        }
    }

    private void setData(String jsonString) {
        // A missing key or malformed JSON stops at the first getString or getJSONObject that
        // fails. Views set before that keep their text, the visibility switch below is skipped,
        // and the catch shows the error panel.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            textViewSunSignSign.setText(jsonObject.getString("sun_sign"));
            textViewSunSignDate.setText(jsonObject.getString("prediction_date"));

            JSONObject object = jsonObject.getJSONObject("prediction");

            textViewSunSignHealth.setText(object.getString("health"));
            textViewSunSignEmotions.setText(object.getString("emotions"));
            textViewSunSignProfession.setText(object.getString("profession"));
            textViewSunSignLuck.setText(object.getString("luck"));
            textViewSunSignPersonalLife.setText(object.getString("personal_life"));
            textViewSunSignTravel.setText(object.getString("travel"));

            // The content appears only after every field has been parsed and set.
            progressBarSunSign.setVisibility(View.GONE);
            relativeLayoutSunSignError.setVisibility(View.GONE);
            scrollViewSunSign.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
            // Reuses the failure path so that a parse error shows the same error panel as a
            // network failure.
            onFailure(e.toString(), 1);
        }
    }
}
