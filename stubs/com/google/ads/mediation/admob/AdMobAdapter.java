// Plain stand-in for the AdMob mediation adapter class: only its name is used, as the key of the
// ad request's network extras (mcode.getAdmobAdapterClass()).
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
