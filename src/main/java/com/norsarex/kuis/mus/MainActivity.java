/*
 * Launcher step with no screen of its own: it starts the menu with level "0" and finishes, so back
 * from the menu never returns here.
 */
package com.norsarex.kuis.mus;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
	
	private Intent in = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// Nothing played yet: level 0 shows the stored best level's prize.
		in.setClass(getApplicationContext(), MenuActivity.class);
		in.putExtra("level", "0");
		startActivity(in);
		finish();
	}
}
