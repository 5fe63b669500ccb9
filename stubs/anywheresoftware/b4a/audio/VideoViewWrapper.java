// Stand-in for the B4A library Audio (anywheresoftware.b4a.audio): VideoView, playing a video file.
package anywheresoftware.b4a.audio;

import android.content.Context;
import android.widget.MediaController;
import android.widget.VideoView;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class VideoViewWrapper extends ViewWrapper<VideoView> {
	@Override
	protected VideoView createView(Context context) {
		VideoView v = new VideoView(context);
		v.setMediaController(new MediaController(context));
		return v;
	}

	public void LoadVideo(String dir, String fileName) {
		getObject().setVideoPath(File.Combine(dir, fileName));
	}

	public void Play() {
		getObject().start();
	}

	public void Stop() {
		getObject().stopPlayback();
	}

	public void setMediaControllerEnabled(boolean enabled) {
		getObject().setMediaController(enabled ? new MediaController(getObject().getContext()) : null);
	}
}
