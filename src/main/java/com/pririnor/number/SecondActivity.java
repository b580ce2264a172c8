/*
 * Second step from country to numbers to messages. It reads the country code from the launching
 * intent, fetches that country's numbers through the shared Retrofit service, and hands them to
 * CustomAdapter in mode 222. A SpotsDialog spinner shows from onCreate until a reply or failure
 * arrives. onDestroy cancels the call, and the failure callback sees this through isCanceled() and
 * stays silent.
 */
package com.pririnor.number;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pririnor.number.model.RetroData2;
import com.pririnor.number.network.GetDataService;
import com.pririnor.number.network.RetrofitClientInstance;

import dmax.dialog.SpotsDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Lists the numbers for the "country_code" passed in by CatagoryList. Tapping a row opens
 * ThirdActivity with that row's getToNumber() as "ToNumber".
 */
public class SecondActivity extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView customRecyclerViewNew;
    private CustomAdapter adapter;
    private SpotsDialog dialog;
    private Call<List<RetroData2>> call;
    String countryCode;
    int[] id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Select a Number");
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        dialog = new SpotsDialog(SecondActivity.this);

        // show() is skipped when the activity is already finishing, so no dialog window opens for
        // a closing screen.
        if (!SecondActivity.this.isFinishing()) {
            dialog.show();
        }

        Bundle extras = getIntent().getExtras();
        // getExtras() is non-null only when the launching intent carried extras, and
        // CustomAdapter's country-row tap always adds "country_code".
        countryCode = extras.getString("country_code");
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        // countryCode is sent as it arrived. A missing key gives null rather than failing here.
        call = service.getAllNumbers(countryCode);

        // enqueue runs the request in the background, and on Android Retrofit delivers both
        // callbacks on the main thread, so they can touch the dialog and views directly.
        call.enqueue(new Callback<List<RetroData2>>() {

            @Override
            public void onResponse(Call<List<RetroData2>> call, Response<List<RetroData2>> response) {
                dialog.dismiss();
                // An error status has no body, so it is shown as a failure.
                if (response.body() == null) {
                    // Sending an error status through onFailure gives it the same toast and log as
                    // a network error, and the HttpException keeps the status code for the log.
                    onFailure(call, new HttpException(response));
                    return;
                }
                generateDataList(response.body());
                Log.d("thbvrtbyb6767", String.valueOf(response.body()));
            }

            @Override
            public void onFailure(Call<List<RetroData2>> call, Throwable t) {
                dialog.dismiss();
                // A cancel from onDestroy also lands here, and isCanceled() keeps it from raising
                // a toast.
                if (!SecondActivity.this.isFinishing() && !call.isCanceled()) {
                    Toast.makeText(SecondActivity.this, "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
                    Log.d("thbvrtbyb6767", String.valueOf(t));
                }
            }
        });


    }

    /**
     * Cancels a call still running and closes its spinner, so no reply reaches a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        call.cancel();
        dialog.dismiss();
        super.onDestroy();
    }


    /**
     * Runs only after a non-null body, so the adapter always gets a list, and an empty list shows
     * no rows. Each call adds another divider, and here it runs once per successful reply.
     */
    private void generateDataList(List<RetroData2> numbers) {
        customRecyclerViewNew = findViewById(R.id.customRecyclerViewNew);
        adapter = new CustomAdapter(this, numbers, 222);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        customRecyclerViewNew.setLayoutManager(layoutManager);
        customRecyclerViewNew.setAdapter(adapter);
        DividerItemDecoration decoration = new DividerItemDecoration(customRecyclerViewNew.getContext(), ((LinearLayoutManager) layoutManager).getOrientation());
        customRecyclerViewNew.addItemDecoration(decoration);
    }


}
