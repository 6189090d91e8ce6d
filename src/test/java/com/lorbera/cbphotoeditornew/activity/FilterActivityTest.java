/*
 * Checks under Robolectric that the filter screen, started from an intent with no extras, builds
 * its layout: a visible back image that has a drawable, a GLSurfaceView for the effect preview, a
 * RecyclerView for the effect list, and a hidden action bar. AppHost.install() runs before the
 * activity is built, so whatever it prepares is in place by the time onCreate runs.
 */
package com.lorbera.cbphotoeditornew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbera.cbphotoeditornew.AppHost;
import com.lorbera.cbphotoeditornew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {
    @Test
    public void opensWithItsLayoutAndBackImage() throws Exception {
        AppHost.install();
        // setup() takes the activity through create, start and resume, so the views found below
        // are already inflated and the action bar state is final when it is read.
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class)).setup().get();

        ImageView back = filter.findViewById(R.id.image_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        assertNotNull(back.getDrawable());
        assertTrue(filter.findViewById(R.id.effectView) instanceof GLSurfaceView);
        assertTrue(filter.findViewById(R.id.rv_effect) instanceof RecyclerView);
        assertFalse(filter.getSupportActionBar().isShowing());
    }
}
