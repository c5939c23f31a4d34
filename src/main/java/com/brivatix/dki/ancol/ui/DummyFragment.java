/*
 * Fragment holding one title text view, filled in by DummyFragment_ViewBinding.
 */
package com.brivatix.dki.ancol.ui;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class DummyFragment extends Fragment {
  TextView tvTitle;
}
