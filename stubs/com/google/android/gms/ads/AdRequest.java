// Plain stand-in for the Google Mobile Ads request (no ad SDK, no network), written from mcode,
// which reaches it only by name: "com.google.android.gms.ads.AdRequest$Builder" with
// addNetworkExtrasBundle, tagForChildDirectedTreatment and build. The request keeps what was set.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;

public class AdRequest {
	private final HashMap<Class<?>, Bundle> networkExtras;
	private final Boolean childDirected;

	private AdRequest(Builder b) {
		networkExtras = new HashMap<Class<?>, Bundle>(b.networkExtras);
		childDirected = b.childDirected;
	}

	public static class Builder {
		private final HashMap<Class<?>, Bundle> networkExtras = new HashMap<Class<?>, Bundle>();
		private Boolean childDirected;

		public Builder() {
		}

		/** Extras for the ad network whose adapter class is given. */
		public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
			networkExtras.put(adapterClass, extras);
			return this;
		}

		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			this.childDirected = childDirected;
			return this;
		}

		public AdRequest build() {
			return new AdRequest(this);
		}
	}
}
