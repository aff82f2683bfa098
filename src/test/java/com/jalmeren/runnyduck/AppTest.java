/*
 * Robolectric tests check the launched app twice. The first test starts it from the launcher
 * intent and calls Start.show to put the ad video screen in it, then checks the printed views, the
 * window flags, the app's icon and banner, and one nested layout. The second test walks every
 * nested resource type of the app's R class and of the ad library's R class, and checks that each
 * constant maps back to its own resource.
 */
package com.jalmeren.runnyduck;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ImageButton;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	@Test
	public void launcherStartsThePlayerActivityThatShowsTheAdVideoScreen() throws Exception {
		Activity activity = Start.launch();
		// The expected text holds only the views that findViewById found, listed in the order show
		// visits the ad library's id fields, each with its view class and any text.
		assertEquals("com.unity3d.player.UnityPlayerActivity: Runny Duck, theme UnityThemeSelector\n"
				+ "unityAdsMuteButtonSpeakerWaves: ImageView\nunityAdsMuteButtonSpeakerX: TextView \"X\"\n"
				+ "unityAdsVideoView: VideoView\nunityAdsVideoSkipText: TextView \"Skip video\"\n"
				+ "unityAdsVideoBufferingText: TextView \"Buffering...\"\nunityAdsVideoCountDown: LinearLayout\n"
				+ "unityAdsVideoTimeLeftPrefix: TextView \"This video ends in \"\n"
				+ "unityAdsVideoTimeLeftText: TextView \"0\"\nunityAdsVideoTimeLeftSuffix: TextView \" seconds\"\n"
				+ "unityAdsAudioToggleView: FrameLayout\n", Start.show(activity));
		assertNotEquals(0, activity.getWindow().getAttributes().flags & 1024); // FLAG_FULLSCREEN
		assertEquals(R.drawable.app_icon, activity.getApplicationInfo().icon);
		assertEquals(R.drawable.app_banner, activity.getApplicationInfo().banner);
		// The time-left text must sit directly inside the countdown layout, not deeper.
		assertSame(activity.findViewById(R.id.unityAdsVideoCountDown),
				activity.findViewById(R.id.unityAdsVideoTimeLeftText).getParent());
		// With a null parent, inflate returns the layout's root view, so this checks the root's
		// type.
		assertTrue(activity.getLayoutInflater().inflate(R.layout.unityads_button_pause, null) instanceof ImageButton);
	}

	@Test
	public void everyConstantOfBothRClassesNamesItsOwnResource() throws Exception {
		for (Class<?> r : new Class<?>[] {R.class, com.unity3d.ads.R.class}) {
			for (Class<?> type : r.getClasses()) {
				for (Field field : type.getFields()) {
					// The ad library's constants must also resolve under the app's package name,
					// because both R classes are looked up in the app's resources.
					assertEquals("com.jalmeren.runnyduck:" + type.getSimpleName() + "/" + field.getName(),
							RuntimeEnvironment.getApplication().getResources().getResourceName(field.getInt(null)));
				}
			}
		}
	}
}
