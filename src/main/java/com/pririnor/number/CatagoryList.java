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

import com.pririnor.number.model.RetroData;
import com.pririnor.number.network.GetDataService;
import com.pririnor.number.network.RetrofitClientInstance;

import dmax.dialog.SpotsDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * First screen: lists countries. Each row goes through CustomAdapter in mode 111, and a tap opens
 * SecondActivity with that row's getCountryCode() as "country_code".
 */
public class CatagoryList extends AppCompatActivity {

    Toolbar toolbar;
    private RecyclerView recyclerView;
    private CustomAdapter adapter;
    private SpotsDialog dialog;
    private Call<List<RetroData>> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catagory_list);

        toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Select a Country");
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        dialog = new SpotsDialog(CatagoryList.this);

        // Showing a dialog on an activity that is already finishing can throw a window token
        // error, so the spinner is shown only while the activity is alive.
        if (!CatagoryList.this.isFinishing()) {
            dialog.show();
        }
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        call = service.getAllData();

        // Retrofit on Android runs these callbacks on the main thread, so they can touch the
        // dialog and the views directly.
        call.enqueue(new Callback<List<RetroData>>() {

            @Override
            public void onResponse(Call<List<RetroData>> call, Response<List<RetroData>> response) {
                // The dialog is dismissed first, so the spinner goes away even if building the
                // list fails. An error status has no body, so it is shown as a failure.
                dialog.dismiss();
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                generateDataList(response.body());
            }

            @Override
            public void onFailure(Call<List<RetroData>> call, Throwable t) {
                dialog.dismiss();
                // The toast uses the activity as its context, so it is skipped once the activity
                // is finishing or has cancelled the call in onDestroy.
                if (!CatagoryList.this.isFinishing() && !call.isCanceled()) {
                    Toast.makeText(CatagoryList.this, "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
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
     * The list is built only after the data arrives. Mode 111 makes CustomAdapter read RD and
     * inflate custom_row.
     */
    private void generateDataList(List<RetroData> countries) {
        recyclerView = findViewById(R.id.customRecyclerView);
        adapter = new CustomAdapter(this,countries,111);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(), ((LinearLayoutManager) layoutManager).getOrientation());
        recyclerView.addItemDecoration(decoration);
    }
}
