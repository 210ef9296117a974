/*
 * Reads the level passed in this screen's intent and keeps the higher of it and the level saved in
 * preferences. It then shows the prize amount for that level. initializeLogic has to run after
 * initialize, because it needs the views found there. It creates the click sound, sets the exit
 * dialog's message and buttons, and gives the store intent its view action. Every button plays the
 * click sound first. Back and the exit button both open the same confirmation dialog.
 */
package com.norsarex.kuis.mus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class MenuActivity extends AppCompatActivity {
	
	private double level = 0;
	private String score = "";
	private double lvl = 0;
	
	/**
	 * Reused by the start button, which fills in the target class and the extras just before
	 * starting it.
	 */
	private Intent in = new Intent();
	private Calendar waktu = Calendar.getInstance();
	/**
	 * Holds the ACTION_VIEW action set in initializeLogic; each store button only replaces its
	 * data URI before starting it.
	 */
	private Intent store = new Intent();
	
	private ScrollView vscroll1;
	private LinearLayout linear1;
	private TextView textview2;
	private TextView textview1;
	private LinearLayout linear2;
	private Button main;
	private Button game_lain;
	private Button beri_nilai;
	private Button exit;
	private TextView text_score;
	
	private AlertDialog.Builder dialog;
	/**
	 * Preferences file named "level", which stores the best level as a whole-number string under
	 * the key "level".
	 */
	private SharedPreferences file;
	private MediaPlayer mp;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.menu);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		vscroll1 = findViewById(R.id.vscroll1);
		linear1 = findViewById(R.id.linear1);
		textview2 = findViewById(R.id.textview2);
		textview1 = findViewById(R.id.textview1);
		linear2 = findViewById(R.id.linear2);
		main = findViewById(R.id.main);
		game_lain = findViewById(R.id.game_lain);
		beri_nilai = findViewById(R.id.beri_nilai);
		exit = findViewById(R.id.exit);
		text_score = findViewById(R.id.text_score);
		dialog = new AlertDialog.Builder(this);
		file = getSharedPreferences("level", Activity.MODE_PRIVATE);
		
		main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// onCreate calls initializeLogic right after this method, so mp already exists
				// before any click can arrive.
				mp.start();
				in.setClass(getApplicationContext(), LevelActivity.class);
				in.putExtra("level", "1");
				in.putExtra("bantuan1", "1");
				in.putExtra("bantuan2", "1");
				in.putExtra("bantuan3", "1");
				startActivity(in);
				finish();
			}
		});
		
		game_lain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				mp.start();
				store.setData(Uri.parse("http://play.google.com/store/apps/dev?id=0000000000000000000"));
				startActivity(store);
			}
		});
		
		beri_nilai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				mp.start();
				store.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.norsarex.kuis.mus"));
				startActivity(store);
			}
		});
		
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				mp.start();
				// create builds a new dialog from the builder each time, using the message and
				// buttons set by _keluar.
				dialog.create().show();
			}
		});
	}
	
	private void initializeLogic() {
		store.setAction(Intent.ACTION_VIEW);
		mp = MediaPlayer.create(getApplicationContext(), R.raw.button);
		waktu = Calendar.getInstance();
		// Formats the current time in 12-hour form with the "h:mm a" pattern, e.g. 2:05 PM.
		textview2.setText(new SimpleDateFormat("h:mm a").format(waktu.getTime()));
		// The dialog has to be configured before the exit button or Back can show it.
		_keluar();
		// The caller has to pass a numeric "level" extra, because parseDouble throws on null or
		// non-numeric text.
		lvl = Double.parseDouble(getIntent().getStringExtra("level"));
		// Keep the highest level reached: stored value wins if it is greater
		if (file.getString("level", "").equals("")) {
			// Casting to long saves 3.0 as "3", which parseDouble later reads back as 3.0.
			file.edit().putString("level", String.valueOf((long)(lvl))).commit();
			_load();
		}
		else {
			// Example: with "7" stored and 4 passed in, lvl becomes 7 and the level-7 amount is
			// shown. With 9 passed in, "9" overwrites the stored value.
			if (Double.parseDouble(file.getString("level", "")) > lvl) {
				lvl = Double.parseDouble(file.getString("level", ""));
				_load();
			}
			else {
				file.edit().putString("level", String.valueOf((long)(lvl))).commit();
				_load();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the player created by MediaPlayer.create in initializeLogic.
		mp.release();
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onBackPressed() {
		// Back does not close the screen directly; it asks for confirmation through the dialog set
		// up by _keluar.
		dialog.create().show();
	}
	
	/**
	 * Matches lvl exactly against 1 to 15. Any other value, such as 0 or 2.5, leaves text_score as
	 * the layout set it.
	 */
	private void _load() {
		if (lvl == 1) {
			text_score.setText("Rp.100.000,00");
		}
		if (lvl == 2) {
			text_score.setText("Rp.250.000,00");
		}
		if (lvl == 3) {
			text_score.setText("Rp.500.000,00");
		}
		if (lvl == 4) {
			text_score.setText("Rp.750.000,00");
		}
		if (lvl == 5) {
			text_score.setText("Rp.1.000.000,00");
		}
		if (lvl == 6) {
			text_score.setText("Rp.5.000.000,00");
		}
		if (lvl == 7) {
			text_score.setText("Rp.10.000.000,00");
		}
		if (lvl == 8) {
			text_score.setText("Rp.25.000.000,00");
		}
		if (lvl == 9) {
			text_score.setText("Rp.50.000.000,00");
		}
		if (lvl == 10) {
			text_score.setText("Rp.75.000.000,00");
		}
		if (lvl == 11) {
			text_score.setText("Rp.100.000.000,00");
		}
		if (lvl == 12) {
			text_score.setText("Rp.250.000.000,00");
		}
		if (lvl == 13) {
			text_score.setText("Rp.500.000.000,00");
		}
		if (lvl == 14) {
			text_score.setText("Rp.750.000.000,00");
		}
		if (lvl == 15) {
			text_score.setText("Rp.1 MILYAR");
		}
	}
	
	
	/**
	 * Configures the shared builder only once. The positive button closes the activity, and the
	 * negative button does nothing beyond the dialog dismissing itself.
	 */
	private void _keluar() {
		dialog.setMessage("apakah kamu ingin keluar dari game ?");
		dialog.setPositiveButton("Iya", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				finish();
			}
		});
		dialog.setNegativeButton("tidak jadi", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				
			}
		});
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow fills index 0 with x and index 1 with y, both relative to the
		// window.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Returns a value from _min to _max inclusive; for example, 3 and 5 gives nextInt(3) + 3,
		// which is 3, 4 or 5.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// Only entries whose value is true are added, so positions recorded as unchecked are
		// skipped.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Scales dp by display density; for example, 10 at density 2.0 gives 20.0 pixels.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
