// Stand-in for the Leadbolt ad SDK: logs each request, no network, no notification.
package com.Leadbolt;

import android.content.Context;
import android.util.Log;

public class AdController {
	String sectionId;

	public AdController(Context context, String sectionId) {
		this.sectionId = sectionId;
	}

	public void setAsynchTask(boolean asynchTask) {
	}

	public void loadNotification() {
		Log.i("AdController", "loadNotification " + sectionId);
	}
}
