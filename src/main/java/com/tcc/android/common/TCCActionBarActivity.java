package com.tcc.android.common;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities.
 */
public class TCCActionBarActivity extends AppCompatActivity {
}
