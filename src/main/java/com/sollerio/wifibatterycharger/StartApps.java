/*
 * Entry screen with a start button that opens Charging_Start and a three-column grid of promoted
 * apps fetched from the server. CC.fetchNeeded is cleared before the POST and set again only on
 * failure, so a successful list is fetched once and later visits reuse CC.liveMoreAppDatas.
 * loadRecycler splits that cache: even-indexed items show here, and odd-indexed ones go into the
 * static moreAppDatas for MoreApps. If the network is down while a fetch is due, CC.offlineAtStart
 * records it and no grid is built.
 */
package com.sollerio.wifibatterycharger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StartApps extends Activity {

    ArrayList<MoreAppData> startAppDatas;
    /**
     * Static so MoreApps can bind the odd-indexed half. It is rebuilt on every loadRecycler call.
     */
    public static ArrayList<MoreAppData> moreAppDatas;
    private RecyclerView mMoreAppRecycler;
    private StartAppAdapter mMoreAppAdapter;
    ImageView iv_start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.startapps);
        iv_start = findViewById(R.id.iv_start);

        iv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Charging_Start.class);
                startActivity(i);
                finish();
            }
        });

        // A fetch is still due. The flag is cleared only when online, so an offline launch leaves
        // it set and the next onCreate tries again.
        if (CC.fetchNeeded) {
            if (isOnline()) {
                CC.fetchNeeded = false;
                CC.offlineAtStart = 0;
                fetchMoreApps();
            } else {
                CC.offlineAtStart = 1;
            }
        } else {
            // A fetch was already started earlier. Whichever branch runs below, the grid is built
            // from the cache when one exists and left empty otherwise.
            if (!isOnline() && CC.liveMoreAppDatas != null) {
                loadRecycler();
            } else {
                if (CC.fetchNeeded) {
                    try {
                        CC.fetchNeeded = false;
                        fetchMoreApps();
                    } catch (Exception e) {

                    }
                } else {
                    try {
                        if (CC.liveMoreAppDatas != null) {
                            loadRecycler();
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    private void fetchMoreApps() {
        // Posts only when nothing is cached and the network is up. Otherwise an existing cache is
        // shown directly, and no cache leaves the grid empty.
        if (CC.liveMoreAppDatas == null && isOnline()) {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put(CC.TAG_KEY_CATEGORY, CC.TAG_VALUE_CATEGORY);
            // Sends categoryName=Sample Apps as a form field to json.php. The reply must be an
            // object whose frontlink array holds objects with logo and link_path strings.
            client.post(CC.BASE_URL + "json.php", params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        JSONArray results = json.getJSONArray(CC.TAG_ARRAY);
                        // Assigned before parsing the items, so a JSON error partway through is
                        // undone by the catch. The catch resets the cache to null and re-arms
                        // fetchNeeded for a later visit.
                        CC.liveMoreAppDatas = new ArrayList<MoreAppData>();
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject catObj = results.getJSONObject(i);
                            MoreAppData currentRecord = new MoreAppData();
                            currentRecord.setLogo(catObj.getString("logo"));
                            currentRecord.setLink(catObj.getString("link_path"));
                            CC.liveMoreAppDatas.add(currentRecord);
                        }
                        loadRecycler();
                    } catch (Exception e) {
                        CC.liveMoreAppDatas = null;
                        CC.fetchNeeded = true;
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                    // A failed request stores nothing and re-arms the fetch for the next onCreate.
                    CC.fetchNeeded = true;
                }
            });
        } else if (CC.liveMoreAppDatas != null) {
            loadRecycler();
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Requires an active network that is both available and connected. A null active network
        // means offline.
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected();
    }

    private void loadRecycler() {
        startAppDatas = new ArrayList<>();
        moreAppDatas = new ArrayList<>();
        // Example: five cached items at indexes 0 to 4 give this screen items 0, 2 and 4, and
        // MoreApps items 1 and 3.
        for (int i = 0; i < CC.liveMoreAppDatas.size(); i++) {
            if (i < CC.liveMoreAppDatas.size()) {
                if (i%2 == 0){
                    startAppDatas.add(CC.liveMoreAppDatas.get(i));
                }else{
                    moreAppDatas.add(CC.liveMoreAppDatas.get(i));
                }
            }
        }

        // Runs either from onCreate or from the HTTP success callback, and sets a fresh adapter
        // each time.
        mMoreAppRecycler = findViewById(R.id.recycler_more);
        mMoreAppRecycler.setHasFixedSize(true);
        mMoreAppRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mMoreAppAdapter = new StartAppAdapter(startAppDatas, this);
        mMoreAppRecycler.setAdapter(mMoreAppAdapter);
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, and MoreApps opens in its place.
        super.onBackPressed();
        startActivity(new Intent(this, MoreApps.class));
        finish();
    }
}
