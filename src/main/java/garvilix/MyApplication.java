/*
 * Initialises the ad SDK when the application process starts.
 */
package garvilix;

import android.app.Application;

import com.lt.ad.sdk.ADApplication;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ADApplication.init(this);
	}
}
