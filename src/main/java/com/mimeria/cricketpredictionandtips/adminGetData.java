package com.mimeria.cricketpredictionandtips;

import android.os.Bundle;

import b.b.c.j;

public class adminGetData extends j {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_get_data);
    }
}
