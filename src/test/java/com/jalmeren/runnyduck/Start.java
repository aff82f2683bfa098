/*
 * Launches the app the way Android's launcher does and reports the ad video screen shown inside
 * it. launch turns the launcher intent into an activity class and builds that activity. show then
 * needs that running activity: it swaps in the ad layout, fills the audio toggle container, and
 * builds a text report. The start test prints the result of launch followed by show.
 */
package com.jalmeren.runnyduck;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;
import com.unity3d.ads.R;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Starts the app as Android's launcher does and shows the ad video screen in it. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	static Activity launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.jalmeren.runnyduck");
		// The class name comes from the intent's component and is loaded by reflection, so that
		// activity must be on the test classpath.
		Class<?> activity = Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity from creation through to a resumed, visible state before it
		// is returned.
		return Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup().get();
	}

	// Shows the ad video screen with its audio toggle, as the ad library does.
	static String show(Activity activity) throws Exception {
		// The header holds the activity class, its title and its theme's entry name.
		String shown = activity.getClass().getName() + ": " + activity.getTitle() + ", theme "
				+ activity.getResources().getResourceEntryName(activity.getThemeResId()) + "\n";
		// This replaces the activity's own content, so later lookups see only the ad layout.
		activity.setContentView(R.layout.unityads_view_video_play);
		// This must come after setContentView, because the toggle's parent container exists only
		// in the ad layout.
		activity.getLayoutInflater().inflate(R.layout.unityads_button_audio_toggle,
				(ViewGroup) activity.findViewById(R.id.unityAdsAudioToggleView));
		for (Field id : R.id.class.getFields()) {
			View view = activity.findViewById(id.getInt(null));
			// Ids with no matching view return null and are skipped.
			if (view != null) {
				// A TextView adds its quoted text, for example: unityAdsVideoSkipText: TextView
				// "Skip video".
				shown += id.getName() + ": " + view.getClass().getSimpleName()
						+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"\n" : "\n");
			}
		}
		return shown;
	}

	@Test
	public void start() throws Exception {
		System.out.print(show(launch()));
	}
}
