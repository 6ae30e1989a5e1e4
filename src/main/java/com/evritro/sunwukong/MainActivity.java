/*
 * Launches the app straight into the Me screen by placing MeFragment in the window's content area.
 */
package com.evritro.sunwukong;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.evritro.sunwukong.qxz.me.MeFragment;

/**
 * The launcher: shows the Me tab.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores MeFragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MeFragment()).commit();
        }
    }
}
