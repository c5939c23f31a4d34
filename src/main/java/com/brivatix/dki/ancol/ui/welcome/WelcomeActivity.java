/*
 * Hosts the login and registration fragments in one container. createIntent stores which one to
 * open under "extra_destination", and onCreate reads it and shows the matching fragment.
 * RegisterFragment later calls showFragment to switch to LoginFragment.
 */
package com.brivatix.dki.ancol.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivatix.dki.ancol.R;

public class WelcomeActivity extends AppCompatActivity {
    /**
     * Stays 0 when no extra is supplied, because both the field default and getInt's default are
     * 0.
     */
    private int destination;

    public static Intent createIntent(Context context, int destination) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.putExtra("extra_destination", destination);
        return intent;
    }

    void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // setCustomAnimations applies only to operations added after it, so it must come before
        // the container call.
        fragmentTransaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            destination = extras.getInt("extra_destination");
        }

        // Destination 0 opens the login screen, anything else the registration screen.
        if (savedInstanceState == null) {
            showFragment(destination == 0
                         ? LoginFragment.newInstance()
                         : RegisterFragment.newInstance());
        }
    }
}
