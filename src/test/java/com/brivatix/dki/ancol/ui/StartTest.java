package com.brivatix.dki.ancol.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.TestEnv;
import com.brivatix.dki.ancol.data.SessionPrefs;
import com.brivatix.dki.ancol.ui.onboarding.OnboardingActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestEnv.server();
    }

    private Intent startFromSplash() {
        return TestEnv.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @Test
    public void freshInstallGoesToOnboarding() {
        assertEquals(OnboardingActivity.class.getName(), startFromSplash().getComponent().getClassName());
    }

    @Test
    public void knownInstallGoesToTheMainScreenWithItsFourTabs() {
        SessionPrefs.getInstance().setFirstTime(false);
        Intent next = startFromSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.main_navigation);
        assertEquals(4, navigation.getMenu().size());
    }
}
