package com.cydabex.shoppingguide.ui.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be written
public class GoodsSearchProActivity extends AppCompatActivity {
}
