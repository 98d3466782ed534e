package com.obvizo.v2.core.users.v1.login.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Terms screen of the classic login. Only the type is in this build: Utils never sends it to the
 * login screen, since it is reached from there.
 */
public class TermsDetailClassicActivity extends AppCompatActivity {
}
