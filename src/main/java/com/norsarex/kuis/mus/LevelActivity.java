/*
 * Shows the level number passed in the "level" extra and, on back, reopens the menu with that same
 * level so the menu can compare it with the stored best. onCreate sets the layout and looks up the
 * label before initializeLogic reads the extra into it.
 */
package com.norsarex.kuis.mus;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class LevelActivity extends AppCompatActivity {
	
	private String level = "";
	
	/**
	 * Reused by onBackPressed to start the menu.
	 */
	private Intent in = new Intent();
	
	private TextView text_level;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.level);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		text_level = findViewById(R.id.text_level);
	}
	
	private void initializeLogic() {
		level = getIntent().getStringExtra("level");
		text_level.setText("Level ".concat(level));
	}
	
	/**
	 * Back hands the level reached to a new menu, which keeps it if it is the best.
	 */
	@Override
	public void onBackPressed() {
		in.setClass(getApplicationContext(), MenuActivity.class);
		in.putExtra("level", level);
		startActivity(in);
		finish();
	}
}
