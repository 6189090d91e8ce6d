/*
 * Builds its only view in code: an ImageView filled from the file at ImageEdit.savedImagePath, or
 * left blank.
 */
package com.lorbera.cbphotoeditornew;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Shows the picture ImageEdit has just saved (ImageEdit.savedImagePath). */
public class CreationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        // A null path skips reading, and the screen shows nothing.
        if (ImageEdit.savedImagePath != null) {
            try (InputStream in = new FileInputStream(ImageEdit.savedImagePath)) {
                // decodeStream gives null for data it cannot decode, which also leaves the view
                // empty.
                image.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                // nothing was written there: the screen stays empty
            }
        }
        setContentView(image);
    }
}
