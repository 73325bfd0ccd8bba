package org.fennofen.phoneinfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

/**
 * The settings, kept as a map in a file of the internal folder; changes stay in memory until
 * _savesettings writes them.
 */
public class statemanager {
private static statemanager mostCurrent = new statemanager();
public Common __c = null;
public static String _settingsfile = "";
public static Map _settings = null;

public static String  _process_globals() throws Exception{
_settingsfile = "settings.dat";
_settings = new Map();
return "";
}
/**
 * The file is read once per process, on the first call that needs the settings.
 */
public static String  _loadsettings(BA ba) throws Exception{
if (_settings.IsInitialized()) {
return "";}
if (File.Exists(File.getDirInternal(),_settingsfile)) {
_settings = File.ReadMap(File.getDirInternal(),_settingsfile);
}else {
_settings.Initialize();
}
return "";
}
public static String  _getsetting(BA ba,String _key,String _default) throws Exception{
Object _value = null;
_loadsettings(ba);
_value = _settings.Get(_key);
if (_value == null) {
return _default;}
return BA.ObjectToString(_value);
}
public static String  _setsetting(BA ba,String _key,String _value) throws Exception{
_loadsettings(ba);
_settings.Put(_key,_value);
return "";
}
public static String  _savesettings(BA ba) throws Exception{
_loadsettings(ba);
File.WriteMap(File.getDirInternal(),_settingsfile,_settings);
return "";
}
}
