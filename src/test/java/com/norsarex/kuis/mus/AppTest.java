/*
 * Robolectric tests that run the activities on the JVM and check what each one starts, stores and
 * shows. The helpers build a MenuActivity for a given intent, then opens() checks the best level
 * saved under "level" in the "level" preferences and the prize text. Started intents are read from
 * each activity's shadow and dialogs from ShadowAlertDialog. Dialog button clicks are handled
 * through the main looper, so tests idle it before checking isFinishing.
 */
package com.norsarex.kuis.mus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	
	@Before
	public void setUp() {
		// The host knows the click sound's media, as a device would.
		ShadowMediaPlayer.setMediaInfoProvider(_source -> new ShadowMediaPlayer.MediaInfo());
	}
	
	/**
	 * setup() runs the whole launch sequence up to visible, so onCreate and its logic have
	 * finished when the activity is returned.
	 */
	private MenuActivity menu(Intent _intent) {
		return Robolectric.buildActivity(MenuActivity.class, _intent).setup().get();
	}
	
	private MenuActivity menu(String _level) {
		return menu(new Intent().putExtra("level", _level));
	}
	
	private String text(MenuActivity _menu, int _id) {
		return ((TextView) _menu.findViewById(_id)).getText().toString();
	}
	
	/**
	 * Each call builds a fresh menu, but preferences persist within one test, which lets later
	 * calls see the best level stored by earlier ones.
	 */
	private void opens(Intent _intent, String _stored, String _prize) {
		MenuActivity shown = menu(_intent);
		assertEquals(_stored, shown.getSharedPreferences("level", Context.MODE_PRIVATE).getString("level", ""));
		assertEquals(_prize, text(shown, R.id.text_score));
	}
	
	private void opens(String _level, String _stored, String _prize) {
		opens(new Intent().putExtra("level", _level), _stored, _prize);
	}
	
	@Test
	public void launcherOpensMenu() {
		MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent opened = shadowOf(start).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("0", opened.getStringExtra("level"));
		assertTrue(start.isFinishing());
		opens(opened, "0", "Rp.0");
	}
	
	@Test
	public void clockShowsOpeningTime() {
		// The minute can roll over between reading the clock and building the menu, so the time
		// from either side is accepted.
		SimpleDateFormat format = new SimpleDateFormat("h:mm a");
		String before = format.format(new Date());
		String shown = text(menu("0"), R.id.textview2);
		assertTrue(shown, shown.equals(before) || shown.equals(format.format(new Date())));
	}
	
	@Test
	public void bestLevelIsKeptAndShowsItsPrize() {
		// Opening at 3 stores 3; opening at 2 keeps 3 and its prize, since 2 is lower; 15 is saved
		// and shows the top prize; 16 is saved too but has no prize, so it shows Rp.0.
		opens("3", "3", "Rp.500.000,00");
		opens("2", "3", "Rp.500.000,00");
		opens("15", "15", "Rp.1 MILYAR");
		opens("16", "16", "Rp.0");
	}
	
	@Test
	public void playStartsLevelOneAndClosesMenu() {
		MenuActivity shown = menu("0");
		shown.findViewById(R.id.main).performClick();
		Intent game = shadowOf(shown).getNextStartedActivity();
		assertEquals(LevelActivity.class.getName(), game.getComponent().getClassName());
		// Play passes the level and all three bantuan extras as the string "1".
		for (String key : Arrays.asList("level", "bantuan1", "bantuan2", "bantuan3")) {
			assertEquals(key, "1", game.getStringExtra(key));
		}
		assertTrue(shown.isFinishing());
	}
	
	@Test
	public void storeButtonsOpenTheirPages() {
		MenuActivity shown = menu("0");
		// Each click starts an ACTION_VIEW intent, and getNextStartedActivity takes them in order,
		// so the second call sees the rating page.
		shown.findViewById(R.id.game_lain).performClick();
		Intent other = shadowOf(shown).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, other.getAction());
		assertEquals(Uri.parse("http://play.google.com/store/apps/dev?id=0000000000000000000"), other.getData());
		shown.findViewById(R.id.beri_nilai).performClick();
		Intent rate = shadowOf(shown).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.norsarex.kuis.mus"), rate.getData());
	}
	
	@Test
	public void exitAndBackAskBeforeClosing() {
		MenuActivity shown = menu("0");
		shown.findViewById(R.id.exit).performClick();
		AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("apakah kamu ingin keluar dari game ?", shadowOf(asked).getMessage().toString());
		// The negative button leaves the menu open; the positive button on the dialog raised by
		// back is what finishes it.
		asked.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shown.isFinishing());
		shown.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown.isFinishing());
	}
	
	@Test
	public void helperCallsGiveTheirResults() {
		MenuActivity shown = menu("0");
		// Both bounds are 3, so the expected result is fixed.
		assertEquals(3, shown.getRandom(3, 3));
		ListView list = new ListView(shown);
		list.setAdapter(new ArrayAdapter<String>(shown, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"}));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemChecked(0, true);
		list.setItemChecked(1, true);
		// Item 1 is checked and then unchecked, so only positions 0 and 2 come back, as doubles.
		list.setItemChecked(1, false);
		list.setItemChecked(2, true);
		assertEquals(Arrays.asList(0.0, 2.0), shown.getCheckedItemPositionsToArray(list));
		// A tolerance absorbs float rounding in the density scaling.
		assertEquals(16 * shown.getResources().getDisplayMetrics().density, shown.getDip(16), 0.001f);
	}
	
	@Test
	public void gameBackHandsItsLevelToMenu() {
		// Nothing is stored yet in this test, so level 7 becomes the best when the menu reopens.
		LevelActivity game = Robolectric.buildActivity(LevelActivity.class, new Intent().putExtra("level", "7")).setup().get();
		assertEquals("Level 7", ((TextView) game.findViewById(R.id.text_level)).getText().toString());
		game.onBackPressed();
		Intent back = shadowOf(game).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), back.getComponent().getClassName());
		assertTrue(game.isFinishing());
		opens(back, "7", "Rp.10.000.000,00");
	}
}
