/*
 * Shows two image buttons above a three-column grid of promoted apps. The grid binds the
 * odd-indexed half of the cached list, which StartApps stored in its static moreAppDatas. It is
 * built only when the fetch was not skipped as offline and a cached list exists. iv_no returns to
 * StartApps, iv_yes just closes this screen, and the back key is ignored.
 */
package com.sollerio.wifibatterycharger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;

public class MoreApps extends Activity implements View.OnClickListener {

    StartAppAdapter sMoreAppAdapter;
    RecyclerView sMoreAppRecycler;
    ArrayList<MoreAppData> moreAppDatas;

    ImageView iv_no, iv_yes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.moreapps);

        sMoreAppRecycler = findViewById(R.id.recycler_start);
        sMoreAppRecycler.setHasFixedSize(true);
        sMoreAppRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        iv_no = findViewById(R.id.iv_no);
        iv_yes = findViewById(R.id.iv_yes);
        iv_no.setOnClickListener(this);
        iv_yes.setOnClickListener(this);

        if (CC.offlineAtStart != 1) {
            try {
                if (CC.liveMoreAppDatas != null) {
                    // The null check is on CC.liveMoreAppDatas, but the adapter binds
                    // StartApps.moreAppDatas, which loadRecycler fills. Any exception here leaves
                    // the grid empty.
                    sMoreAppAdapter = new StartAppAdapter(StartApps.moreAppDatas, this);
                    sMoreAppRecycler.setAdapter(sMoreAppAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_no) {
            Intent i = new Intent(getApplicationContext(), StartApps.class);
            startActivity(i);
            finish();
        }
        if (v.getId() == R.id.iv_yes) {
            finish();
        }
    }

    /**
     * Left empty so the back key does nothing here; the screen is left only through iv_no or
     * iv_yes.
     */
    @Override
    public void onBackPressed() {
    }
}
