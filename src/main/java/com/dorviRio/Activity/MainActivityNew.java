/*
 * Decides at start-up whether to show anything: the session check sends a signed-out user to login
 * and closes this screen before any layout is inflated. Otherwise a grid is filled from names, and
 * each tap is resolved through the parallel screens array. A class there is started, while a null
 * entry falls through to matching the tapped name against the order and logout labels.
 */
package com.dorviRio.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.Arrays;

import androidx.appcompat.app.AppCompatActivity;

import com.dorviRio.R;
import com.dorviRio.adapter.HomeGridAdapter;
import com.dorviRio.utils.SessionManager;

/**
 * The launcher. A signed-out user goes to LoginActivity; a signed-in one sees the home grid of the
 * screens that nothing else starts, and Log out.
 */
public class MainActivityNew extends AppCompatActivity {

    private static final String LOG_OUT = "Log out";
    private static final String MY_ORDERS = "My orders";
    private final String[] names = {"Profile", "Notifications", "Wallet", "Astrologers", "Features", "Learn astrology",
            MY_ORDERS, LOG_OUT};
    /**
     * Indexed in step with names, so both arrays must keep the same length and order. The last two
     * entries are null so that those taps reach the name checks; for example, position 6 is My
     * orders and position 2 starts MyWallet.
     */
    private final Class<?>[] screens = {ProfileActivity.class, NotificationActivity.class, MyWallet.class,
            AllActiveAstrologerActivity.class, AllSearchActivity.class, LearnAstrology.class, null, null};

    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        if (!sessionManager.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main_new);
        int[] icons = new int[names.length];
        // Every tile gets the same drawable; the array only sizes the icon set to match names.
        Arrays.fill(icons, R.drawable.ic_home_item);
        GridView homeGrid = findViewById(R.id.homeGrid);
        homeGrid.setAdapter(new HomeGridAdapter(this, names, icons));
        homeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (screens[position] != null) {
                    startActivity(new Intent(MainActivityNew.this, screens[position]));
                } else if (MY_ORDERS.equals(names[position])) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.homeContainer, new OrderFragment()).commit();
                } else if (LOG_OUT.equals(names[position])) {
                    sessionManager.logoutUser();
                    finish();
                }
            }
        });
    }
}
