package com.welbelix.tattoomyphoto.Bewarsi;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/** The result screen: shows the saved picture whose path the "FinalURI" extra carries. */
public class MukliMuchkonduKutko extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView finalImage = new ImageView(this);
        finalImage.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("FinalURI")));
        setContentView(finalImage);
    }
}
