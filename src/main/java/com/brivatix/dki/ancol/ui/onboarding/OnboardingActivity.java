/*
 * Hosts the onboarding screen: newIntent launches it as the root of a fresh task, and onCreate
 * places OnboardingFragment in R.id.container.
 */
package com.brivatix.dki.ancol.ui.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.brivatix.dki.ancol.R;

public class OnboardingActivity extends AppCompatActivity {

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, OnboardingActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity already in the task, so Back
        // from onboarding leaves the app instead of returning to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onboarding_activity);
        // Done only on first creation; after recreation the fragment manager restores the existing
        // fragment, and repeating the transaction would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.container, OnboardingFragment.newInstance())
                    .commit();
        }
    }

}
