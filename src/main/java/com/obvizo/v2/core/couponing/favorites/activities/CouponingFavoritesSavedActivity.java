package com.obvizo.v2.core.couponing.favorites.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen of the coupons the user saved. Only the type is in this build: Utils lets it through the
 * section-restriction login check.
 */
public class CouponingFavoritesSavedActivity extends AppCompatActivity {
}
