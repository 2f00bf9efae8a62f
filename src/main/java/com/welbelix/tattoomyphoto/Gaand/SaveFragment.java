package com.welbelix.tattoomyphoto.Gaand;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welbelix.tattoomyphoto.BhenDaYaar.Constants;
import com.welbelix.tattoomyphoto.Chodhru.FrameEditorFragment;
import com.welbelix.tattoomyphoto.R;

/**
 * Shows the editor's captured canvas; its header button saves it as the frame screen saves a
 * frame, which opens the result screen and finishes the editor.
 */
public class SaveFragment extends FrameEditorFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_save, container, false);
        ((ImageView) rootView.findViewById(R.id.ImagePreview)).setImageBitmap(Constants.FinalBitmap);
        rootView.findViewById(R.id.imgButtonImage).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        saveImageToSD(Constants.FinalBitmap, "photox_" + generateRandomName(1000000, 5000000) + ".jpg", Bitmap.CompressFormat.JPEG);
    }
}
