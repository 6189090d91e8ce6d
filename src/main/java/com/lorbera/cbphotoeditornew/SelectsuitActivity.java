/*
 * Shows a grid of suit drawables, and a tap starts a three-step flow: pick a suit, pick a gallery
 * photo, then crop it before editing. A tap stores the suit's drawable resource id in the static
 * selectedsuit and opens a system image chooser. The chosen image is decoded into both
 * AppConstants.bitmap and AppPrefs.cachedBitmap, and FreeCropActivity is started for a result.
 * When the crop returns OK, the cached bitmap is copied back and ImageEdit opens. Data passes
 * between screens through these static fields, not through intent extras, so the order tap, pick,
 * crop, edit matters.
 */
package com.lorbera.cbphotoeditornew;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorbera.cbphotoeditornew.activity.FreeCropActivity;
import com.lorbera.cbphotoeditornew.utils.AppConstants;

import app.prefs.AppPrefs;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Entry screen of the suit flow; it owns the grid and forwards both activity results.
 */
public class SelectsuitActivity extends AppCompatActivity {

    private GridView gridView;
    /**
     * Grid position equals list index, so this list's order is the on-screen order and the lookup
     * table for taps.
     */
    private ArrayList<Integer> suitIds = new ArrayList<>();
    /**
     * Holds a drawable resource id, not a grid position; it stays 0 until the first tap in this
     * process and keeps the last tapped id afterwards.
     */
    public static int selectedsuit;
    /**
     * Request code for the image chooser; the onActivityResult parameter shadows it, which is why
     * that method reads this.requestCode.
     */
    private int requestCode = 1;
    /**
     * Must differ from requestCode (1) so a result matches at most one of the two branches in
     * onActivityResult.
     */
    private static final int CROP_REQUEST = 2;
    SuitAdapter adapter;
    /**
     * Builds a fresh list on each call rather than appending, so calling it again cannot duplicate
     * entries; it adds 213 ids from e213 down to e1, so index 0 is e213 and index 212 is e1.
     */
    private void loadSuitIds() {
        suitIds = new ArrayList<>();

        suitIds.add(R.drawable.e213);
        suitIds.add(R.drawable.e212);
        suitIds.add(R.drawable.e211);
        suitIds.add(R.drawable.e210);
        suitIds.add(R.drawable.e209);
        suitIds.add(R.drawable.e208);
        suitIds.add(R.drawable.e207);
        suitIds.add(R.drawable.e206);
        suitIds.add(R.drawable.e205);
        suitIds.add(R.drawable.e204);
        suitIds.add(R.drawable.e203);
        suitIds.add(R.drawable.e202);
        suitIds.add(R.drawable.e201);
        suitIds.add(R.drawable.e200);
        suitIds.add(R.drawable.e199);
        suitIds.add(R.drawable.e198);
        suitIds.add(R.drawable.e197);
        suitIds.add(R.drawable.e196);
        suitIds.add(R.drawable.e195);
        suitIds.add(R.drawable.e194);
        suitIds.add(R.drawable.e193);
        suitIds.add(R.drawable.e192);
        suitIds.add(R.drawable.e191);
        suitIds.add(R.drawable.e190);
        suitIds.add(R.drawable.e189);
        suitIds.add(R.drawable.e188);
        suitIds.add(R.drawable.e187);
        suitIds.add(R.drawable.e186);
        suitIds.add(R.drawable.e185);
        suitIds.add(R.drawable.e184);
        suitIds.add(R.drawable.e183);
        suitIds.add(R.drawable.e182);
        suitIds.add(R.drawable.e181);
        suitIds.add(R.drawable.e180);
        suitIds.add(R.drawable.e179);
        suitIds.add(R.drawable.e178);
        suitIds.add(R.drawable.e177);
        suitIds.add(R.drawable.e176);
        suitIds.add(R.drawable.e175);
        suitIds.add(R.drawable.e174);
        suitIds.add(R.drawable.e173);
        suitIds.add(R.drawable.e172);
        suitIds.add(R.drawable.e171);
        suitIds.add(R.drawable.e170);
        suitIds.add(R.drawable.e169);
        suitIds.add(R.drawable.e168);
        suitIds.add(R.drawable.e167);
        suitIds.add(R.drawable.e166);
        suitIds.add(R.drawable.e165);
        suitIds.add(R.drawable.e164);
        suitIds.add(R.drawable.e163);
        suitIds.add(R.drawable.e162);
        suitIds.add(R.drawable.e161);
        suitIds.add(R.drawable.e160);
        suitIds.add(R.drawable.e159);
        suitIds.add(R.drawable.e158);
        suitIds.add(R.drawable.e157);
        suitIds.add(R.drawable.e156);
        suitIds.add(R.drawable.e155);
        suitIds.add(R.drawable.e154);
        suitIds.add(R.drawable.e153);
        suitIds.add(R.drawable.e152);
        suitIds.add(R.drawable.e151);
        suitIds.add(R.drawable.e150);
        suitIds.add(R.drawable.e149);
        suitIds.add(R.drawable.e148);
        suitIds.add(R.drawable.e147);
        suitIds.add(R.drawable.e146);
        suitIds.add(R.drawable.e145);
        suitIds.add(R.drawable.e144);
        suitIds.add(R.drawable.e143);
        suitIds.add(R.drawable.e142);
        suitIds.add(R.drawable.e141);
        suitIds.add(R.drawable.e140);
        suitIds.add(R.drawable.e139);
        suitIds.add(R.drawable.e138);
        suitIds.add(R.drawable.e137);
        suitIds.add(R.drawable.e136);
        suitIds.add(R.drawable.e135);
        suitIds.add(R.drawable.e134);
        suitIds.add(R.drawable.e133);
        suitIds.add(R.drawable.e132);
        suitIds.add(R.drawable.e131);
        suitIds.add(R.drawable.e130);
        suitIds.add(R.drawable.e129);
        suitIds.add(R.drawable.e128);
        suitIds.add(R.drawable.e127);
        suitIds.add(R.drawable.e126);
        suitIds.add(R.drawable.e125);
        suitIds.add(R.drawable.e124);
        suitIds.add(R.drawable.e123);
        suitIds.add(R.drawable.e122);
        suitIds.add(R.drawable.e121);
        suitIds.add(R.drawable.e120);
        suitIds.add(R.drawable.e119);
        suitIds.add(R.drawable.e118);
        suitIds.add(R.drawable.e117);
        suitIds.add(R.drawable.e116);
        suitIds.add(R.drawable.e115);
        suitIds.add(R.drawable.e114);
        suitIds.add(R.drawable.e113);
        suitIds.add(R.drawable.e112);
        suitIds.add(R.drawable.e111);
        suitIds.add(R.drawable.e110);
        suitIds.add(R.drawable.e109);
        suitIds.add(R.drawable.e108);
        suitIds.add(R.drawable.e107);
        suitIds.add(R.drawable.e106);
        suitIds.add(R.drawable.e105);
        suitIds.add(R.drawable.e104);
        suitIds.add(R.drawable.e103);
        suitIds.add(R.drawable.e102);
        suitIds.add(R.drawable.e101);
        suitIds.add(R.drawable.e100);
        suitIds.add(R.drawable.e99);
        suitIds.add(R.drawable.e98);
        suitIds.add(R.drawable.e97);
        suitIds.add(R.drawable.e96);
        suitIds.add(R.drawable.e95);
        suitIds.add(R.drawable.e94);
        suitIds.add(R.drawable.e93);
        suitIds.add(R.drawable.e92);
        suitIds.add(R.drawable.e91);
        suitIds.add(R.drawable.e90);
        suitIds.add(R.drawable.e89);
        suitIds.add(R.drawable.e88);
        suitIds.add(R.drawable.e87);
        suitIds.add(R.drawable.e86);
        suitIds.add(R.drawable.e85);
        suitIds.add(R.drawable.e84);
        suitIds.add(R.drawable.e83);
        suitIds.add(R.drawable.e82);
        suitIds.add(R.drawable.e81);
        suitIds.add(R.drawable.e80);
        suitIds.add(R.drawable.e79);
        suitIds.add(R.drawable.e78);
        suitIds.add(R.drawable.e77);
        suitIds.add(R.drawable.e76);
        suitIds.add(R.drawable.e75);
        suitIds.add(R.drawable.e74);
        suitIds.add(R.drawable.e73);
        suitIds.add(R.drawable.e72);
        suitIds.add(R.drawable.e71);
        suitIds.add(R.drawable.e70);
        suitIds.add(R.drawable.e69);
        suitIds.add(R.drawable.e68);
        suitIds.add(R.drawable.e67);
        suitIds.add(R.drawable.e66);
        suitIds.add(R.drawable.e65);
        suitIds.add(R.drawable.e64);
        suitIds.add(R.drawable.e63);
        suitIds.add(R.drawable.e62);
        suitIds.add(R.drawable.e61);
        suitIds.add(R.drawable.e60);
        suitIds.add(R.drawable.e59);
        suitIds.add(R.drawable.e58);
        suitIds.add(R.drawable.e57);
        suitIds.add(R.drawable.e56);
        suitIds.add(R.drawable.e55);
        suitIds.add(R.drawable.e54);
        suitIds.add(R.drawable.e53);
        suitIds.add(R.drawable.e52);
        suitIds.add(R.drawable.e51);
        suitIds.add(R.drawable.e50);
        suitIds.add(R.drawable.e49);
        suitIds.add(R.drawable.e48);
        suitIds.add(R.drawable.e47);
        suitIds.add(R.drawable.e46);
        suitIds.add(R.drawable.e45);
        suitIds.add(R.drawable.e44);
        suitIds.add(R.drawable.e43);
        suitIds.add(R.drawable.e42);
        suitIds.add(R.drawable.e41);
        suitIds.add(R.drawable.e40);
        suitIds.add(R.drawable.e39);
        suitIds.add(R.drawable.e38);
        suitIds.add(R.drawable.e37);
        suitIds.add(R.drawable.e36);
        suitIds.add(R.drawable.e35);
        suitIds.add(R.drawable.e34);
        suitIds.add(R.drawable.e33);
        suitIds.add(R.drawable.e32);
        suitIds.add(R.drawable.e31);
        suitIds.add(R.drawable.e30);
        suitIds.add(R.drawable.e29);
        suitIds.add(R.drawable.e28);
        suitIds.add(R.drawable.e27);
        suitIds.add(R.drawable.e26);
        suitIds.add(R.drawable.e25);
        suitIds.add(R.drawable.e24);
        suitIds.add(R.drawable.e23);
        suitIds.add(R.drawable.e22);
        suitIds.add(R.drawable.e21);
        suitIds.add(R.drawable.e20);
        suitIds.add(R.drawable.e19);
        suitIds.add(R.drawable.e18);
        suitIds.add(R.drawable.e17);
        suitIds.add(R.drawable.e16);
        suitIds.add(R.drawable.e15);
        suitIds.add(R.drawable.e14);
        suitIds.add(R.drawable.e13);
        suitIds.add(R.drawable.e12);
        suitIds.add(R.drawable.e11);
        suitIds.add(R.drawable.e10);
        suitIds.add(R.drawable.e9);
        suitIds.add(R.drawable.e8);
        suitIds.add(R.drawable.e7);
        suitIds.add(R.drawable.e6);
        suitIds.add(R.drawable.e5);
        suitIds.add(R.drawable.e4);
        suitIds.add(R.drawable.e3);
        suitIds.add(R.drawable.e2);
        suitIds.add(R.drawable.e1);

    }
    /**
     * Asks for any image MIME type via ACTION_GET_CONTENT wrapped in a chooser; the picked Uri
     * comes back to onActivityResult under request code 1.
     */
    public void PicImage()
    {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode);
    }
    /**
     * Holds two independent checks, one for the chooser result and one for the crop result, and
     * both must stay keyed to distinct request codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing intent or an intent without a Uri all skip decoding, leaving
        // the user on the grid.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {
            Uri selectedImage = data.getData();
            try {
                // Decodes the full-size image through the content resolver; if it throws, both
                // static bitmaps keep their previous values and the crop screen is not opened.
                AppConstants.bitmap= MediaStore.Images.Media.getBitmap(getContentResolver(),selectedImage);
                // Both statics now reference the same bitmap, and FreeCropActivity reads its input
                // from the cached field.
                AppPrefs.cachedBitmap = AppConstants.bitmap;
                // The crop is started only when decoding produced a non-null bitmap, and it is
                // started for a result so the second branch below can react to it.
                if (AppConstants.bitmap != null) startActivityForResult(new Intent(SelectsuitActivity.this,FreeCropActivity.class), CROP_REQUEST);

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // The free-crop and erase steps hand back the cut-out photo, which ImageEdit shows.
        if (requestCode == CROP_REQUEST && resultCode == Activity.RESULT_OK) {
            // Must run before startActivity so ImageEdit reads the cropped bitmap instead of the
            // uncropped gallery image; if the crop returns anything but RESULT_OK, neither step
            // runs.
            AppConstants.bitmap = AppPrefs.cachedBitmap;
            startActivity(new Intent(this, ImageEdit.class));
        }
    }
    /**
     * Order matters here: the list must be filled before the adapter is built, because the adapter
     * and the click listener both use the same suitIds list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectsuit);
        gridView = findViewById(R.id.gridview);

        loadSuitIds();
        // Starts loading the interstitial ad while the grid is set up.
        AdHelper._Load_FB_Interstitial_Ads(this);
        adapter = new SuitAdapter(this, suitIds);
        gridView.setAdapter(adapter);

        // Each tap records a choice and immediately opens the chooser, so tapping twice before the
        // chooser appears could launch it twice.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Translates the grid position into the resource id, for example position 0 gives
                // R.drawable.e213 and position 212 gives R.drawable.e1.
                selectedsuit = suitIds.get(position);
                PicImage();


            }
        });


    }
}
