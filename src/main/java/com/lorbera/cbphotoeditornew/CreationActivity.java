package com.lorbera.cbphotoeditornew;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the picture ImageEdit has just saved (ImageEdit._url). */
public class CreationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        if (ImageEdit._url != null) {
            image.setImageBitmap(BitmapFactory.decodeFile(ImageEdit._url));
        }
        setContentView(image);
    }
}
