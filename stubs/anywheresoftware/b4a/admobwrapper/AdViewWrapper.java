// Plain stand-in for the AdMob wrapper, written from the app's calls (no network, no ad SDK): the
// banner is an empty FrameLayout (AdViewWrapper.AdView) and the interstitial an
// AdViewWrapper.InterstitialAd; both take loadAd(AdRequest) by name from mcode, and no ad ever
// loads, so the banner stays empty and the interstitial is never ready.
package anywheresoftware.b4a.admobwrapper;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<AdViewWrapper.AdView> {
	/** A banner size in dip; -1 width = the full width, -2 height = chosen from the screen. */
	public static final class BannerSize {
		private final int widthDip;
		private final int heightDip;

		private BannerSize(int widthDip, int heightDip) {
			this.widthDip = widthDip;
			this.heightDip = heightDip;
		}
	}

	public static final BannerSize SIZE_SMART_BANNER = new BannerSize(-1, -2);

	/** The banner view: it keeps its unit id, size and last request, and shows nothing. */
	public static class AdView extends FrameLayout {
		private final String adUnitId;
		private final BannerSize size;
		private AdRequest lastRequest;
		private boolean paused;

		public AdView(Context context, String adUnitId, BannerSize size) {
			super(context);
			this.adUnitId = adUnitId;
			this.size = size;
		}

		/** Keeps the request; there is no ad server, so nothing loads. */
		public void loadAd(AdRequest request) {
			lastRequest = request;
			BA.LogInfo("Ad stand-in: no ad for unit " + adUnitId + (paused ? " (paused)" : "") + ".");
		}
	}

	/** The interstitial: it keeps its unit id and last request; nothing loads. */
	public static class InterstitialAd {
		private final String adUnitId;
		private AdRequest lastRequest;

		public InterstitialAd(String adUnitId) {
			this.adUnitId = adUnitId;
		}

		public void loadAd(AdRequest request) {
			lastRequest = request;
			BA.LogInfo("Ad stand-in: no interstitial for unit " + adUnitId + ".");
		}
	}

	public void Initialize2(BA ba, String eventName, String adUnitId, BannerSize size) {
		setObject(new AdView(ba.context, adUnitId, size));
		innerInitialize(ba, eventName, false);
	}

	public void Pause() {
		getObject().paused = true;
	}

	public void Resume() {
		getObject().paused = false;
	}

	public static class InterstitialAdWrapper extends AbsObjectWrapper<InterstitialAd> {
		public void Initialize(BA ba, String eventName, String adUnitId) {
			setObject(new InterstitialAd(adUnitId));
		}

		/** True only once an ad has finished loading, which never happens in the stand-in. */
		public boolean getReady() {
			return false;
		}

		/** Shows the ad if one is ready; none ever is, so this only logs. */
		public void Show() {
			if (!getReady())
				BA.LogInfo("Ad stand-in: interstitial " + getObject().adUnitId + " is not loaded, nothing to show.");
		}
	}
}
