/*
 * Holds no state; OnboardingFragment obtains it but reads nothing from it.
 */
package com.brivatix.dki.ancol.ui.onboarding;

import androidx.lifecycle.ViewModel;

public class OnboardingViewModel extends ViewModel {

}
