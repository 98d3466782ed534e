package com.obvizo.v2.core.couponing.historical.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen of the coupons the user redeemed. Only the type is in this build: Utils lets it through
 * the section-restriction login check.
 */
public class CouponingHistoricalActivity extends AppCompatActivity {
}
