/*
 * Shows the stored high score and launches the game. The score comes from the private GAMEDATA
 * preferences under HISCORE, which Retry updates, and the play button opens Start and closes this
 * screen.
 */
package com.beltavik.pillu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Menu extends AppCompatActivity {
    Button play;
    TextView scoresss;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        play=findViewById(R.id.PLay);
        scoresss=findViewById(R.id.scoress);
        SharedPreferences sharedPreferences=getSharedPreferences("GAMEDATA", Context.MODE_PRIVATE);
        int highScore=sharedPreferences.getInt("HISCORE",0);
        // Zero, which is also the default when nothing is saved, leaves the label's layout text
        // unchanged.
        if(highScore>0){scoresss.setText("HiScore: "+highScore);}
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),Start.class));
                // Finishing keeps the menu off the back stack.
                finish();
            }
        });
    }
}
