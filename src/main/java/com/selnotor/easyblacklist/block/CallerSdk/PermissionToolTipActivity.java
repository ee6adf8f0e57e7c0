/*
 * Shows a full-screen tip screen in onCreate. It sizes the window to the display, plays an
 * animated asset image, and replaces the message with optional text from the launching intent. A
 * tap anywhere on the root layout closes the screen.
 */
package com.selnotor.easyblacklist.block.CallerSdk;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.selnotor.easyblacklist.block.R;

public class PermissionToolTipActivity extends AppCompatActivity {



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_tip_layout);
        Point size = new Point();
        // getSize fills size with the display width and height in pixels, and setLayout uses them
        // so the window covers the whole display.
        getWindowManager().getDefaultDisplay().getSize(size);
        int width = size.x;
        int height = size.y;
        getWindow().setLayout(width,  height);
        RelativeLayout layout=findViewById(R.id.rl_tip_full);
       ImageView per_image=(ImageView)findViewById(R.id.imgsdk);
        // Glide loads the GIF from the app's assets and plays it in the image view.
        Glide.with(this).load("file:///android_asset/gif_per_tint.gif").into(per_image);


        TextView tvMessage = findViewById(R.id.popup_warning1);
        // A tap on the full root layout finishes the activity.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        String message = intent.getStringExtra("autostart");
        // Without an "autostart" extra, the message view keeps the text set in the layout.
        if (message != null) {
            tvMessage.setText(message);
        }


    }


}
