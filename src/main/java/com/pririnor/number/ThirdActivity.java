/*
 * Shows the messages received by one phone number, which arrives in the launching intent under the
 * "ToNumber" extra. onCreate sets up a self-reloading interstitial ad, a banner, and a copy icon
 * that puts the shown number on the clipboard, then hands off to ShowDialog. ShowDialog shows a
 * dismissible dialog, wires pull-to-refresh and triggers the first LoadData. LoadData fetches that
 * number's messages asynchronously through Retrofit, and generateDataList binds the result to the
 * recycler view. Copy and refresh both show the interstitial only when one has finished loading.
 */
package com.pririnor.number;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.pririnor.number.model.RetroData3;
import com.pririnor.number.network.GetDataService;
import com.pririnor.number.network.RetrofitClientInstance;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ThirdActivity extends AppCompatActivity {

    RecyclerView customRecyclerViewLast;
    SwipeRefreshLayout swipeLayout;
    private CustomAdapter adapter;

    private InterstitialAd mInterstitialAd;

    TextView txtNumber;
    ImageView imageView;
    /**
     * Holds the number read from the intent by the latest LoadData call; the copy action reads the
     * TextView instead.
     */
    String toNumber;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third);

        MobileAds.initialize(ThirdActivity.this, getString(R.string.Admob_APP_ID));

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Admob_Interstitial_Ad_ID));
        // Loading starts here so that an ad may already be ready by the first copy or refresh.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // An interstitial can be shown only once per load, so reloading on close is what
                // lets a later copy or refresh show another ad.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        //Facebook Baner Ad
        adView = new AdView(this,getString(R.string.FB_Baner_ID), AdSize.BANNER_HEIGHT_50);
        // The layout must provide banner_container as a LinearLayout, or this cast fails at
        // runtime.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        txtNumber = findViewById(R.id.film_name);
        imageView = findViewById(R.id.copy_number);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever text the TextView shows, which LoadData set from the intent
                // extra.
                ClipData clip =ClipData.newPlainText("TextView", txtNumber.getText().toString());
                clipboard.setPrimaryClip(clip);

                // When no ad is ready, the copy still succeeds and only the ad is skipped.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

                clip.getDescription();

                Toast.makeText(getApplicationContext(), "Copied from Number!", Toast.LENGTH_SHORT).show();
            }
        });

        // The list setup and the first data load live inside ShowDialog, so without this call the
        // screen stays empty.
        ShowDialog(this);
    }

    /**
     * Besides showing the dialog, this wires the refresh gesture and starts the first load, which
     * runs while the dialog is still on screen.
     */
    private void ShowDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets only the shape drawn by dialog_layout show around
        // its content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_layout);

        Button btnDismiss = dialog.findViewById(R.id.btnDismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

        swipeLayout = findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Each refresh reissues the same request for the same number, rebuilding
                        // the list from scratch.
                        LoadData();

                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }

                        // cancel the Visual indication of a refresh
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The spinner stops after a fixed 4000 ms, whether or not the
                                // request has returned by then.
                                swipeLayout.setRefreshing(false);
                            }
                        }, 4000);
                    }
                });
        swipeLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_red_light));
        LoadData();
    }



    /**
     * The extras are read again on every call, so each refresh uses the number the activity was
     * started with.
     */
    public void LoadData(){
        txtNumber = findViewById(R.id.film_name);

        Bundle bundle = getIntent().getExtras();
        toNumber = bundle.getString("ToNumber");

        txtNumber.setText(toNumber);

        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);

        // The number is sent as the "no" query parameter of the request.
        Call<List<RetroData3>> call = service.getAll(toNumber);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so the views can be updated there.
        call.enqueue(new Callback<List<RetroData3>>() {
            @Override
            public void onResponse(Call<List<RetroData3>> call, Response<List<RetroData3>> response) {
                // body() is null on a non-2xx reply, so it is shown as a failure.
                if (response.body() == null) {
                    // Routing through onFailure keeps a single toast-and-log path, and the
                    // HttpException carries the response's status code.
                    onFailure(call, new HttpException(response));
                    return;
                }
                generateDataList(response.body());
                Log.d("dgdgrdf4545", String.valueOf(response.body()));
            }

            @Override
            public void onFailure(Call<List<RetroData3>> call, Throwable t) {
                // The toast is skipped while the activity is finishing, so a reply arriving after
                // back is pressed shows nothing.
                if (!ThirdActivity.this.isFinishing()) {
                    Toast.makeText(ThirdActivity.this, "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
                    Log.d("dgdgrdf4545", String.valueOf(t));
                }
            }
        });
    }

    /**
     * Each call builds a new adapter and layout manager, replacing the previous list rather than
     * appending to it.
     */
    private void generateDataList(List<RetroData3> messages) {

        customRecyclerViewLast = findViewById(R.id.customRecyclerViewLast);
        adapter = new CustomAdapter(this,messages,333);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ThirdActivity.this);
        customRecyclerViewLast.setLayoutManager(layoutManager);
        customRecyclerViewLast.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        // Back ends this screen outright, without any extra step before it closes.
        finish();
    }
}
