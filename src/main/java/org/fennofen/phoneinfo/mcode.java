/*
 * Static helpers for a phone-information app, grouped in one code module that is never
 * instantiated. Firmware data flows from _parseotaversions into a list of _ota_upgrade records
 * sorted by Order, which _is_stock_firmware and _islatestfirmware then search. Shell checks run a
 * command once and, when stderr reports permission denied, retry it as root through "run" and
 * "cmd" script files in the internal cache; every root call rewrites those two files. The three
 * secret-code launchers share one factory-reset confirmation before acting. The rest covers ad
 * requests with consent, button styling, color parsing and string clean-up, with user text passed
 * through main._translator.
 */
package org.fennofen.phoneinfo;

import android.graphics.Bitmap;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.ConsentManager;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.util.BClipboard;

import com.google.ads.mediation.admob.AdMobAdapter;

public class mcode {
private static mcode mostCurrent = new mcode();
public Common __c = null;
public main _main = null;
public aanalyze _aanalyze = null;
public acode _acode = null;
public afirmware _afirmware = null;
public alookup _alookup = null;
public aother _aother = null;
public asamdetail _asamdetail = null;
public asensors _asensors = null;
public asettings _asettings = null;
public firebasemessaging _firebasemessaging = null;
public atips _atips = null;
public aotainfo _aotainfo = null;
public statemanager _statemanager = null;
public httputils2service _httputils2service = null;

/**
 * A code module has no instance object, so asking for one always throws.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}

/**
 * One firmware entry: Order 0 marks the latest build and upgrades carry their rcount number;
 * AP_CSC_CP holds either "AP/CSC/CP" or a bare AP string, and both forms are matched by the
 * firmware checks.
 */
public static class _ota_upgrade {
public boolean IsInitialized;
public int Order;
public String AP_CSC_CP;
public void Initialize() {
IsInitialized = true;
Order = 0;
AP_CSC_CP = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}

/**
 * State machine driven by resume: each Sleep yields, and the stored state chooses the step run
 * when the sleep ends.
 */
public static class ResumableSub_HideBanPhim extends BA.ResumableSub {
mcode parent;
BA _ba;
ActivityWrapper _acty;

public ResumableSub_HideBanPhim(mcode parent,BA ba,ActivityWrapper _acty) {
this.parent = parent;
this._ba = ba;
this._acty = _acty;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{
// Before each Sleep the state is set to -1 and then to the next step, so a resume continues with
// that step, and state 2 ends the routine.
while (true) {
switch (state) {
case -1:
return;
case 0:
//wait one cycle before hiding the keyboard
this.state = -1;
Common.Sleep(_ba,this,1);
this.state = 1;
return;
case 1:
this.state = -1;
Phone.HideKeyboard(_acty);
Common.Sleep(_ba,this,1);
this.state = 2;
return;
case 2:
this.state = -1;
break;
}
}
}
}

/**
 * Loads this class by the application package name plus ".mcode" and calls getAdmobAdapterClass on
 * it, so it relies on the app package being this class's package; the returned Class keys the ad
 * extras bundle.
 */
public static Object  getAdmobAdapter(BA ba) throws Exception{
JavaObject _j = null;
_j = new JavaObject();
_j.InitializeStatic(B4AApplication.getPackageName()+".mcode");
return _j.RunMethod("getAdmobAdapterClass",(Object[])(Common.Null));
}
/**
 * Drops the last _len characters, e.g. ("abcdef", 2) gives "abcd"; a _len longer than the string
 * throws.
 */
public static String  trimSuffix(BA ba,String _s,int _len) throws Exception{
return _s.substring(0,_s.length()-_len);
}
/**
 * Lists the folder itself with "ls -d" and looks for its name in stdout; if the shell call throws,
 * stderr holds the exception message and stdout stays empty.
 */
public static boolean  _dir_exists_su(BA ba,String _parent,String _folder) throws Exception{
StringBuilderWrapper _sbstdout = null;
StringBuilderWrapper _sberror = null;
String _cmdline = "";
String _stdout = "";
String _stderr;
String _cmdfile = "";
String _runfile = "";
_sbstdout = new StringBuilderWrapper();
_sberror = new StringBuilderWrapper();
_cmdline = "ls -d "+File.Combine(_parent,_folder);
try {
_sbstdout.Initialize();
_sberror.Initialize();
Phone.Shell(_cmdline,(String[])(Common.Null),_sbstdout.getObject(),_sberror.getObject());
_stdout = _sbstdout.ToString();
_stderr = _sberror.ToString();
}
catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
_stderr = Common.LastException(ba).getMessage();
}
//retry as root through a script in the cache folder
if (_stderr.toUpperCase().contains("PERMISSION DENI")) {
_runfile = File.Combine(File.getDirInternalCache(),"run");
_cmdfile = File.Combine(File.getDirInternalCache(),"cmd");
File.WriteString(File.getDirInternalCache(),"run","su < "+_cmdfile);
File.WriteString(File.getDirInternalCache(),"cmd",_cmdline+"\nexit");
_sbstdout.Initialize();
_sberror.Initialize();
// The run file feeds the cmd file into su, and the trailing "exit" in cmd ends the root shell so
// the call returns.
Phone.Shell("sh",new String[]{_runfile},_sbstdout.getObject(),_sberror.getObject());
_stdout = _sbstdout.ToString();
_stderr = _sberror.ToString();
}
// A missing path is decided from stderr before stdout is read, so a "no such file" error always
// wins.
if (_stderr.toUpperCase().contains("NO SUCH FILE OR DIRECTORY")) {
return false;
}
// ls prints the full path, e.g. "/system/csc\n" for folder "csc", which ends with the name or
// contains it followed by a newline.
return _stdout.endsWith(_folder) || _stdout.contains(_folder+"\n");
}
/**
 * The wrapper's "canvas" field holds the Android Canvas. The paint draws with anti-aliasing, and
 * _size is used as both corner radii.
 */
public static String  _drawroundrect(BA ba,CanvasWrapper _canvas,float _left,float _top,float _right,float _bottom,float _size,int _color,boolean _fill,float _strokewidth) throws Exception{
JavaObject _jo = null;
JavaObject _rectf = null;
String _style = "";
JavaObject _paint = null;
_jo = new JavaObject();
_rectf = new JavaObject();
_paint = new JavaObject();
_jo.setObject(_canvas);
_jo.setObject(_jo.GetField("canvas"));
_rectf.InitializeNewInstance("android.graphics.RectF",(Object[])(Common.Null));
// RectF.set takes left, top, right, bottom as floats, in that order.
_rectf.RunMethodJO("set",new Object[]{_left,_top,_right,_bottom});
if (_fill) {
_style = "FILL";}
else {
_style = "STROKE";}
_paint.InitializeNewInstance("android.graphics.Paint",new Object[]{android.graphics.Paint.ANTI_ALIAS_FLAG});
_paint.RunMethodJO("setStrokeWidth",new Object[]{_strokewidth});
_paint.RunMethodJO("setColor",new Object[]{_color});
_paint.RunMethodJO("setStyle",new Object[]{_style});
_jo.RunMethod("drawRoundRect",new Object[]{_rectf.getObject(),_size,_size,_paint.getObject()});
// Returns an empty string only to fit the module's sub style; the drawing is the result.
return "";
}
/**
 * Reads /system/SW_Configuration.xml one line at a time, with both tags of an item needing to sit
 * on the same line; a missing file gives an empty list and no warning.
 */
public static List  getSystemCustomerCodes(BA ba,boolean _show_msg) throws Exception{
List _l = null;
List _l2 = null;
String _s = "";
String _code = "";
int _c = 0;
int _a1 = 0;
int _a2 = 0;
_l = new List();
_l.Initialize();
if (File.Exists("/system","SW_Configuration.xml")) {
_l2 = File.ReadList("/system","SW_Configuration.xml");
final int limit = _l2.getSize()-1;
for (int i = 0; i <= limit; i++) {
_s = BA.ObjectToString(_l2.Get(i));
//number of customers the configuration declares
if (_s.contains("<NbCustomer>") && _s.contains("</NbCustomer>")) {
_a1 = _s.indexOf("<NbCustomer>");
_a2 = _s.indexOf("</NbCustomer>");
if (_a2>_a1) {
_code = _s.substring(_a1+"<NbCustomer>".length(),_a2);
if (Common.IsNumber(_code)) {
// _c stays 0 when no count tag is found, so any code found then triggers the warning.
_c = (int) (Double.parseDouble(_code));}
}
}
// A line such as <CustomerData src="/Customer/ABC/customer.xml" /> yields "ABC", kept only if it
// has three characters and /system/csc/ABC exists.
if (_s.contains("<CustomerData src=\"/Customer/") && _s.contains("/customer.xml\" />")) {
_a1 = _s.indexOf("<CustomerData src=\"/Customer/");
_a2 = _s.indexOf("/customer.xml\" />");
if (_a2>_a1) {
_code = _s.substring(_a1+"<CustomerData src=\"/Customer/".length(),_a2);
if (_code.length()==3 && File.Exists("/system/csc",_code)) {
_l.Add(_code);}
}
}
}
// A mismatch between the declared count and the codes found shows the warning toast.
if (_show_msg && _l.getSize()!=_c) {
Common.ToastMessageShow(BA.ObjectToCharSequence(main._translator.GetText("WARNING: The system files have been modified")),true);
}
}
return _l;
}
/**
 * Same parsing as getSystemCustomerCodes but for any folder, with a second place to look for each
 * code.
 */
public static List  getCustomerCodes(BA ba,String _folder,boolean _show_msg) throws Exception{
List _l = null;
List _l2 = null;
String _s = "";
String _code = "";
int _c = 0;
int _a1 = 0;
int _a2 = 0;
_l = new List();
_l.Initialize();
if (File.Exists(_folder,"SW_Configuration.xml")) {
_l2 = File.ReadList(_folder,"SW_Configuration.xml");
final int limit = _l2.getSize()-1;
for (int i = 0; i <= limit; i++) {
_s = BA.ObjectToString(_l2.Get(i));
//number of customers the configuration declares
if (_s.contains("<NbCustomer>") && _s.contains("</NbCustomer>")) {
_a1 = _s.indexOf("<NbCustomer>");
_a2 = _s.indexOf("</NbCustomer>");
if (_a2>_a1) {
_code = _s.substring(_a1+"<NbCustomer>".length(),_a2);
if (Common.IsNumber(_code)) {
_c = (int) (Double.parseDouble(_code));}
}
}
if (_s.contains("<CustomerData src=\"/Customer/") && _s.contains("/customer.xml\" />")) {
_a1 = _s.indexOf("<CustomerData src=\"/Customer/");
_a2 = _s.indexOf("/customer.xml\" />");
if (_a2>_a1) {
_code = _s.substring(_a1+"<CustomerData src=\"/Customer/".length(),_a2);
// A code found in the folder is added as is; one found only under "single" is added with a
// "single/" prefix, e.g. "single/ABC".
if (_code.length()==3 && File.Exists(_folder,_code)) {
_l.Add(_code);
}else if (_code.length()==3 && File.Exists(_folder+"/single",_code)) {
_l.Add("single/"+_code);
}
}
}
}
if (_show_msg && _l.getSize()!=_c) {
Common.ToastMessageShow(BA.ObjectToCharSequence(main._translator.GetText("WARNING: The system files have been modified")),true);
}
}
return _l;
}
/**
 * Tries an ordinary existence check first and falls back to the shell, then to root, only when
 * that fails.
 */
public static boolean  _file_exists_su(BA ba,String _dir,String _file) throws Exception{
StringBuilderWrapper _sbstdout = null;
StringBuilderWrapper _sberror = null;
String _cmdline = "";
String _stdout = "";
String _stderr;
String _cmdfile = "";
String _runfile = "";
_sbstdout = new StringBuilderWrapper();
_sberror = new StringBuilderWrapper();
if (File.Exists(_dir,_file)) {
return true;
}
_cmdline = "ls "+File.Combine(_dir,_file);
try {
_sbstdout.Initialize();
_sberror.Initialize();
Phone.Shell(_cmdline,(String[])(Common.Null),_sbstdout.getObject(),_sberror.getObject());
_stdout = _sbstdout.ToString();
_stderr = _sberror.ToString();
}
catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
_stderr = Common.LastException(ba).getMessage();
}
//retry as root through a script in the cache folder
if (_stderr.toUpperCase().contains("PERMISSION DENI")) {
_runfile = File.Combine(File.getDirInternalCache(),"run");
_cmdfile = File.Combine(File.getDirInternalCache(),"cmd");
File.WriteString(File.getDirInternalCache(),"run","su < "+_cmdfile);
File.WriteString(File.getDirInternalCache(),"cmd",_cmdline+"\nexit");
_sbstdout.Initialize();
_sberror.Initialize();
Phone.Shell("sh",new String[]{_runfile},_sbstdout.getObject(),_sberror.getObject());
_stdout = _sbstdout.ToString();
_stderr = _sberror.ToString();
}
if (_stderr.toUpperCase().contains("NO SUCH FILE OR DIRECTORY")) {
return false;
}
// ls prints the path, so a match at the end or before a newline means the file is there.
return _stdout.endsWith(_file) || _stdout.contains(_file+"\n");
}
/**
 * Keeps the text before "CODE" after upper-casing, with # as %23: "*#code#" gives "tel:*%23"; a
 * template without CODE makes substring throw.
 */
public static String  _buildtelurl(BA ba,String _cd) throws Exception{
String _q = "";
_q = _cd.toUpperCase();
return "tel:"+_q.substring(0,_q.indexOf("CODE")).replace("#","%23");
}
/**
 * Keeps the text after "CODE": "*#code#" gives "%23".
 */
public static String  _getcodesuffix(BA ba,String _cd) throws Exception{
String _q = "";
_q = _cd.toUpperCase();
return _q.substring(_q.indexOf("CODE")+"CODE".length()).replace("#","%23");
}
/**
 * Parses an OTA version document into _ota_upgrade records; any exception is shown as an "OTA:"
 * toast and the records gathered so far are returned.
 */
public static List  _parseotaversions(BA ba,String _s) throws Exception{
String _t = "";
String[] _upgrades = new String[0];
List _upgrade_list = null;
String _version_chain = "";
String _c = "";
int _a1 = 0;
int _a2 = 0;
int _b1 = 0;
int _q = 0;
mcode._ota_upgrade _r = null;
_upgrade_list = new List();
_upgrade_list.Initialize();
try {
_a1 = _s.indexOf("<version>");
_a2 = _s.indexOf("</version>");
if (_a1>-1 && _a2>-1) {
// _removeextraspaces strips quotes and line breaks, so attributes read as rcount=2 rather than
// rcount="2".
_version_chain = _removeextraspaces(ba,_s.substring(_a1+"<version>".length(),_a2));
_a1 = _version_chain.indexOf("<latest");
_b1 = _version_chain.indexOf(">",_a1+1);
_a2 = _version_chain.indexOf("</latest>");
// The latest value sits between the ">" closing the latest tag and "</latest>", so the tag may
// carry attributes.
if (_a1>-1 && _a2>-1 && _b1>_a1 && _b1<_a2) {
_t = _version_chain.substring(_b1+1,_a2);}
if (!_t.equals("")) {
_r = new mcode._ota_upgrade();
_r.Order = 0;
_r.AP_CSC_CP = _t;
_upgrade_list.Add(_r);
}
_a1 = _version_chain.indexOf("<upgrade>");
_a2 = _version_chain.indexOf("</upgrade>");
if (_a1>-1 && _a2>-1) {
// Spaces are removed, so a piece reads like <valuercount=2fwsize=1>A/B/C after splitting on
// "</value>".
_version_chain = _version_chain.substring(_a1+"<upgrade>".length(),_a2).replace(" ","");
if (_version_chain.contains("rcount=") && _version_chain.contains("</value>")) {
_upgrades = Regex.Split("</value>",_version_chain);
final int limit = _upgrades.length-1;
for (int i = 0; i <= limit; i++) {
_a1 = _upgrades[i].indexOf("rcount=");
if (_a1>-1) {
//walk over the digits that follow "rcount="
_q = _a1+"rcount=".length();
do {
_c = _upgrades[i].substring(_q,_q+1);
// _q moves one past each character read, including the first non-digit, so the digits end at _q-1;
// digits running to the string end make substring throw.
_q++;
} while (Common.IsNumber(_c));
// Each piece starts at its own value tag, so the first ">" ends that tag and the text after it is
// the version; the example above gives Order 2 and "A/B/C".
_b1 = _upgrades[i].indexOf(">");
_r = new mcode._ota_upgrade();
_r.Order = (int) (Double.parseDouble(_upgrades[i].substring(_a1+"rcount=".length(),_q-1)));
_r.AP_CSC_CP = _upgrades[i].substring(_b1+1);
_upgrade_list.Add(_r);
}
}
// Ascending order puts the latest entry, Order 0, first.
_upgrade_list.SortType("Order",true);
}
}
}
}
catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence("OTA: "+Common.LastException(ba).getMessage()),true);
}
return _upgrade_list;
}
/**
 * Reads the app package from BA.packageName, finds the named field of its R$drawable class for the
 * resource id, then loads it through the context's Resources; an unknown name makes reflection
 * fail.
 */
public static Object  _getdrawablebyname(BA ba,String _name) throws Exception{
Reflection _ref = null;
int _id = 0;
String _package = "";
_ref = new Reflection();
_package = BA.ObjectToString(_ref.GetStaticField("anywheresoftware.b4a.BA","packageName"));
_id = (int) (BA.ObjectToNumber(_ref.GetStaticField(_package+".R$drawable",_name)));
_ref.Target = _ref.GetContext(ba.processBA != null ? ba.processBA : ba);
_ref.Target = _ref.RunMethod("getResources");
return _ref.RunMethod2("getDrawable",BA.NumberToString(_id),"java.lang.int");
}
/**
 * Returns right after the first Sleep; the keyboard is hidden on a later resume.
 */
public static void  _hidebanphim(BA ba,ActivityWrapper _acty) throws Exception{
ResumableSub_HideBanPhim rsub = new ResumableSub_HideBanPhim(null,ba,_acty);
rsub.resume(ba.processBA != null ? ba.processBA : ba, null);
}
/**
 * True if any entry equals the full "AP/CSC/CP" string or the bare AP; an uninitialized list gives
 * false.
 */
public static boolean  _is_stock_firmware(BA ba,List _fw_upgrade_list,String _ap,String _csc,String _cp) throws Exception{
mcode._ota_upgrade _r = null;
if (_fw_upgrade_list.IsInitialized()) {
final int limit = _fw_upgrade_list.getSize()-1;
for (int _i = 0; _i <= limit; _i++) {
_r = (mcode._ota_upgrade)(_fw_upgrade_list.Get(_i));
if (_r.AP_CSC_CP.equals(_ap+"/"+_csc+"/"+_cp) || _r.AP_CSC_CP.equals(_ap)) {
return true;
}
}
}
return false;
}
/**
 * Decides on the first entry with Order 0 only; entries after it are never checked.
 */
public static boolean  _islatestfirmware(BA ba,List _fw_upgrade_list,String _ap,String _csc,String _cp) throws Exception{
mcode._ota_upgrade _r = null;
if (_fw_upgrade_list.IsInitialized()) {
final int limit = _fw_upgrade_list.getSize()-1;
for (int _i = 0; _i <= limit; _i++) {
_r = (mcode._ota_upgrade)(_fw_upgrade_list.Get(_i));
//the entry with order 0 is the latest firmware
if (_r.Order==0) {
if (_r.AP_CSC_CP.equals(_ap+"/"+_csc+"/"+_cp) || _r.AP_CSC_CP.equals(_ap)) {
return true;
}else {
return false;
}
}
}
}
return false;
}
/**
 * Sends the secret-code broadcast through the "am" shell tool, retrying as root when the plain
 * call reports permission denial.
 */
public static String  _launchsecretcode(BA ba,acode._secret_code_info _sci) throws Exception{
String _a = "";
String _c = "";
int _j = 0;
String _args = "";
_a = (_sci.Package+"/"+_sci.Prefix).toUpperCase();
// Package and prefix are upper-cased and joined, so "factory" or "hard" together with "reset" or
// "format" anywhere in them asks for confirmation; any answer but Launch cancels.
if ((_a.contains("FACTORY") || _a.contains("HARD")) && (_a.contains("RESET") || _a.contains("FORMAT"))) {
_c = main._translator.GetText("Launching this item may Factory Reset your device without any confirmation.")+"\n\n"+main._translator.GetText("Are you sure you want to launch it?");
_j = Common.Msgbox2(BA.ObjectToCharSequence(_c),BA.ObjectToCharSequence(main._translator.GetText("Warning")),main._translator.GetText("Launch"),main._translator.GetText("Cancel"),"",(Bitmap)(Common.Null),ba);
if (_j!=DialogResponse.POSITIVE) {
return "";}
}
_a = _sci.Prefix;
_args = "am broadcast -a android.provider.Telephony.SECRET_CODE -d "+_a+"://"+_sci.Code;
try {
// _runshellcommand returns only stderr, so _c is empty on success; if it throws, the exception
// message takes its place and can still trigger the root retry.
_c = _runshellcommand(ba,_args,false);
}
catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
_c = Common.LastException(ba).getMessage();
}
if (_c.toUpperCase().contains("PERMISSION DENIAL")) {
_c = _runshellcommand(ba,_args,true);}
// Whatever the final run wrote to stderr is shown, e.g. a root refusal.
if (!_c.equals("")) {
Common.ToastMessageShow(BA.ObjectToCharSequence("Launch 0: "+_c),true);
}
return "";
}
public static String  _sendsecretcodebroadcast(BA ba,acode._secret_code_info _sci) throws Exception{
IntentWrapper _in = null;
String _a = "";
String _c = "";
int _j = 0;
_in = new IntentWrapper();
_a = (_sci.Package+"/"+_sci.Prefix).toUpperCase();
if ((_a.contains("FACTORY") || _a.contains("HARD")) && (_a.contains("RESET") || _a.contains("FORMAT"))) {
_c = main._translator.GetText("Launching this item may Factory Reset your device without any confirmation.")+"\n\n"+main._translator.GetText("Are you sure you want to launch it?");
_j = Common.Msgbox2(BA.ObjectToCharSequence(_c),BA.ObjectToCharSequence(main._translator.GetText("Warning")),main._translator.GetText("Launch"),main._translator.GetText("Cancel"),"",(Bitmap)(Common.Null),ba);
if (_j!=DialogResponse.POSITIVE) {
return "";}
}
_in.Initialize("android.provider.Telephony.SECRET_CODE",_sci.Prefix+"://"+_sci.Code);
try {
Phone.SendBroadcastIntent(_in.getObject());
}
catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence("Launch 1: "+Common.LastException(ba).getMessage()),true);
}
return "";
}
public static String  _dialsecretcode(BA ba,acode._secret_code_info _sci) throws Exception{
IntentWrapper _in = null;
String _a = "";
String _c = "";
int _j = 0;
_in = new IntentWrapper();
_a = (_sci.Package+"/"+_sci.Prefix).toUpperCase();
if ((_a.contains("FACTORY") || _a.contains("HARD")) && (_a.contains("RESET") || _a.contains("FORMAT"))) {
_c = main._translator.GetText("Launching this item may Factory Reset your device without any confirmation.")+"\n\n"+main._translator.GetText("Are you sure you want to launch it?");
_j = Common.Msgbox2(BA.ObjectToCharSequence(_c),BA.ObjectToCharSequence(main._translator.GetText("Warning")),main._translator.GetText("Launch"),main._translator.GetText("Cancel"),"",(Bitmap)(Common.Null),ba);
if (_j!=DialogResponse.POSITIVE) {
return "";}
}
//copy the full code to the clipboard, then open the dialer with it
BClipboard.clrText(ba);
// For code "1234" the clipboard gets "*#1234#".
BClipboard.setText(ba,"*#code#".replace("code",_sci.Code));
// The template parts give "tel:*%23" and "%23", so code "1234" dials "tel:*%231234%23".
_in.Initialize("android.intent.action.DIAL",_buildtelurl(ba,"*#code#")+_sci.Code+_getcodesuffix(ba,"*#code#"));
Common.StartActivity(ba.processBA != null ? ba.processBA : ba,_in.getObject());
return "";
}
/**
 * Builds an AdMob request whose "npa" extra starts at "0" and loads it into the given ad view.
 */
public static String  _loadadwithconsent(BA ba,Object _adview,ConsentManager _consentmanager,boolean _childdirected) throws Exception{
JavaObject _extras = null;
JavaObject _builder = null;
JavaObject _j = null;
_extras = new JavaObject();
_extras.InitializeNewInstance("android.os.Bundle",(Object[])(Common.Null));
_extras.RunMethod("putString",new Object[]{"npa","0"});
// Outside the EEA, or with a known location there, npa stays "0"; a non-personalized consent state
// switches it to "1".
if (_consentmanager.getIsRequestLocationInEeaOrUnknown()) {
// switchObjectToInt returns the index of the matching state, or -1 for any other state, which
// falls to default and keeps npa "0".
switch (BA.switchObjectToInt(_consentmanager.getConsentState(),_consentmanager.STATE_NON_PERSONALIZED,_consentmanager.STATE_UNKNOWN)) {
case 0: {
_extras.RunMethod("putString",new Object[]{"npa","1"});
break; }
case 1: {
//no ad while the consent state is unknown
return ""; }
default:
break;
}
}
if (_childdirected) {
_extras.RunMethod("putString",new Object[]{"max_ad_content_rating","G"});}
_builder = new JavaObject();
_builder.InitializeNewInstance("com.google.android.gms.ads.AdRequest$Builder",(Object[])(Common.Null));
// The extras are keyed by the AdMob adapter class; with _childdirected true the request also
// carries a "G" content rating and the child-directed tag.
_builder = _builder.RunMethodJO("addNetworkExtrasBundle",new Object[]{getAdmobAdapter(ba),_extras.getObject()});
if (_childdirected) {
_builder = _builder.RunMethodJO("tagForChildDirectedTreatment",new Object[]{true});}
_builder.setObject(_builder.RunMethod("build",(Object[])(Common.Null)));
_j = new JavaObject();
_j.setObject(_adview);
_j.RunMethod("loadAd",new Object[]{_builder.getObject()});
return "";
}
/**
 * Timeout spellings map to one message and unknown-host or socket errors to another; any other
 * text is kept after stripping the host names and quotes.
 */
public static String  _formaterrormessage(BA ba,String _errortext) throws Exception{
String _upper = "";
String _msg = "";
_upper = _errortext.toUpperCase();
if (_upper.contains("TIME OUT") || _upper.contains("TIMEOUT") || _upper.contains("TIMED OUT") || _upper.contains("TIMEDOUT")) {
_msg = "Connection timed out.";
}else if (_upper.contains("UNKNOWNHOSTEXCEPTION") || _upper.contains("SOCKETEXCEPTION")) {
_msg = "No network connection.";
}else {
_msg = _errortext.replace("sammobile.com","").replace("www.","").replace(" \"","").replace("\"","");
}
// The chosen text is itself passed to the translator, so an untranslated raw error comes back
// unchanged.
return main._translator.GetText("Error:")+"\n"+main._translator.GetText(_msg);
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Example: <a b=1 c="2"> becomes <a b="1" c="2">: a quote is put after "=", and the value ends at
 * the first space, "?" or ">".
 */
public static String  _xml_normalize_attribs(BA ba,String _s) throws Exception{
int _i = 0;
int _j = 0;
int _eq = 0;
int _space = 0;
int _question = 0;
int _close = 0;
String _q = "";
//put double quotes around attribute values that lack them
while (_j!=-1 && _i!=-1) {
_eq = _s.indexOf("=",_j);
if (_eq==-1) {
break;}
// Values already quoted are skipped and the search resumes after their "=".
if (_s.charAt(_eq+1)!=BA.ObjectToChar("\"")) {
_q = _s.substring(0,_eq+1)+"\""+_s.substring(_eq+1);
_space = _q.indexOf(" ",_eq+1);
_question = _q.indexOf("?",_eq+1);
_close = _q.indexOf(">",_eq+1);
if (_space==-1) {
_space = Integer.MAX_VALUE;}
if (_question==-1) {
_question = Integer.MAX_VALUE;}
if (_close==-1) {
_close = Integer.MAX_VALUE;}
_i = (int) (Common.Min((int) (Common.Min(_space,_question)),_close));
// A missing terminator leaves only the opening quote, and the search resumes after the "=".
if (_i>0 && _i<Integer.MAX_VALUE) {
// No closing quote is added when one is already there.
if (_q.charAt(_i-1)!=BA.ObjectToChar("\"")) {
_q = _q.substring(0,_i)+"\""+_q.substring(_i);}
_s = _q;
_j = _i+1;
continue;
}
_s = _q;
_j = _eq+1;
continue;
}
_j = _eq+1;
}
return _s;
}
/**
 * Reads six hex digits as red, green and blue with no leading "#", e.g. "7BCBE7" gives RGB(123,
 * 203, 231); characters after the sixth are ignored.
 */
public static int  _parse_color(BA ba,String _s) throws Exception{
return Colors.RGB(Bit.ParseInt(_s.substring(0,2),16),Bit.ParseInt(_s.substring(2,4),16),Bit.ParseInt(_s.substring(4,6),16));
}
/**
 * Returns stderr only; stdout is collected but discarded, so an empty result means nothing was
 * reported as an error.
 */
public static String  _runshellcommand(BA ba,String _cmdline,boolean _su) throws Exception{
StringBuilderWrapper _sbstdout = null;
StringBuilderWrapper _sberror = null;
String _cmdfile = "";
String _runfile = "";
_sbstdout = new StringBuilderWrapper();
_sberror = new StringBuilderWrapper();
if (_su) {
//run the command as root through a script in the cache folder
_runfile = File.Combine(File.getDirInternalCache(),"run");
_cmdfile = File.Combine(File.getDirInternalCache(),"cmd");
File.WriteString(File.getDirInternalCache(),"run","su < "+_cmdfile);
File.WriteString(File.getDirInternalCache(),"cmd",_cmdline+"\nexit");
_sbstdout.Initialize();
_sberror.Initialize();
Phone.Shell("sh",new String[]{_runfile},_sbstdout.getObject(),_sberror.getObject());
}else {
_sbstdout.Initialize();
_sberror.Initialize();
Phone.Shell(_cmdline,(String[])(Common.Null),_sbstdout.getObject(),_sberror.getObject());
}
return _sberror.ToString();
}
/**
 * Needs a serial starting with "R" or "C" and longer than five characters; otherwise, or for an
 * unlisted character, the result is "".
 */
public static String  _getcountryfromserial(BA ba,String _serial) throws Exception{
String _country = "";
if ((_serial.startsWith("R") || _serial.startsWith("C")) && _serial.length()>5) {
// The character after the first letter picks a country from the listed groups.
switch (BA.switchObjectToInt(_serial.charAt(1),BA.ObjectToChar("1"),BA.ObjectToChar("2"),BA.ObjectToChar("3"),BA.ObjectToChar("4"),BA.ObjectToChar("5"),BA.ObjectToChar("6"),BA.ObjectToChar("7"),BA.ObjectToChar("8"),BA.ObjectToChar("9"),BA.ObjectToChar("A"),BA.ObjectToChar("B"),BA.ObjectToChar("N"),BA.ObjectToChar("P"),BA.ObjectToChar("Q"),BA.ObjectToChar("R"),BA.ObjectToChar("T"),BA.ObjectToChar("U"),BA.ObjectToChar("V"),BA.ObjectToChar("Y"),BA.ObjectToChar("D"),BA.ObjectToChar("F"),BA.ObjectToChar("G"),BA.ObjectToChar("J"),BA.ObjectToChar("L"),BA.ObjectToChar("S"),BA.ObjectToChar("Z"))) {
case 0:
case 1:
case 2:
case 3:
case 4:
case 5:
case 6:
case 7:
case 8: {
_country = main._translator.GetText("KOREA");
break; }
case 9:
case 10:
case 11:
case 12:
case 13:
case 14:
case 15:
case 16:
case 17:
case 18: {
_country = main._translator.GetText("CHINA");
break; }
case 19:
case 20:
case 21:
case 22: {
_country = main._translator.GetText("VIETNAM");
break; }
case 23:
case 24: {
_country = main._translator.GetText("BRAZIL");
break; }
case 25: {
_country = main._translator.GetText("INDIA");
break; }
default:
break;
}
// Characters two and three are checked next and override the first pick, e.g. "R58..." gives KOREA
// from '5' and then VIETNAM from "58".
switch (BA.switchObjectToInt(_serial.substring(1,3),"21","28","51","52","58","5A")) {
case 0:
case 1: {
_country = main._translator.GetText("CHINA");
break; }
case 2:
case 3:
case 4:
case 5: {
_country = main._translator.GetText("VIETNAM");
break; }
default:
break;
}
if (!_country.equals("")) {
// "MADE IN " and the country are translated separately and then joined.
_country = main._translator.GetText("MADE IN ")+_country;}
}
return _country;
}
/**
 * An empty _normalcolor gives a transparent background, and an empty _pressedcolor or
 * _bordercolor falls back to a fixed default.
 */
public static String  _setbuttonstyle(BA ba,ConcreteViewWrapper _v,String _pressedcolor,String _normalcolor,String _bordercolor,int _radius) throws Exception{
ColorDrawable _cd1 = null;
ColorDrawable _cd2 = null;
StateListDrawable _sd = null;
ConcreteViewWrapper _parent = null;
Reflection _ref = null;
CanvasWrapper _canvas = null;
CanvasWrapper.RectWrapper _r = null;
int _normal = 0;
int _pressed = 0;
int _border = 0;
_cd1 = new ColorDrawable();
_cd2 = new ColorDrawable();
_sd = new StateListDrawable();
_parent = new ConcreteViewWrapper();
_ref = new Reflection();
_canvas = new CanvasWrapper();
_r = new CanvasWrapper.RectWrapper();
// Defaults: pressed "7BCBE7", border "009688".
_normal = _normalcolor.equals("") ? Colors.Transparent : _parse_color(ba,_normalcolor);
_pressed = _pressedcolor.equals("") ? _parse_color(ba,"7BCBE7") : _parse_color(ba,_pressedcolor);
_border = _bordercolor.equals("") ? _parse_color(ba,"009688") : _parse_color(ba,_bordercolor);
_cd1.Initialize(_pressed,Common.DipToCurrent(0));
_cd2.Initialize(_normal,Common.DipToCurrent(0));
_sd.Initialize();
// The pressed state is added before enabled, so a pressed, enabled button shows the pressed color.
_sd.AddState(android.R.attr.state_pressed,_cd1.getObject());
_sd.AddState(android.R.attr.state_enabled,_cd2.getObject());
_v.setBackground(_sd.getObject());
//draw the border on the parent view
_ref.Target = _v.getObject();
// The border is drawn on the parent's background, so the view must already be laid out inside a
// parent View.
_parent.setObject((View)(_ref.RunMethod("getParent")));
_canvas.Initialize(_parent.getObject());
if (_radius==0) {
// The square border starts 1 dip left of and above the view and ends at its right and bottom
// edges.
_r.Initialize(_v.getLeft()-Common.DipToCurrent(1),_v.getTop()-Common.DipToCurrent(1),_v.getLeft()+_v.getWidth(),_v.getTop()+_v.getHeight());
_canvas.DrawRect(_r.getObject(),_border,false,Common.DipToCurrent(1));
}else {
// The rounded border also reaches 1 pixel past the right and bottom edges, with _radius used for
// both corners.
_drawroundrect(ba,_canvas,_v.getLeft()-Common.DipToCurrent(1),_v.getTop()-Common.DipToCurrent(1),_v.getLeft()+_v.getWidth()+1,_v.getTop()+_v.getHeight()+1,_radius,_border,false,Common.DipToCurrent(1));
}
// Invalidate makes the parent redraw so the new border shows.
_parent.Invalidate();
return "";
}
/**
 * A pressed button shows the pressed color (default "7BCBE7"); otherwise it shows the bitmap
 * centered, at its own size.
 */
public static String  _setbuttonbitmap(BA ba,ConcreteViewWrapper _v,String _pressedcolor,CanvasWrapper.BitmapWrapper _bm) throws Exception{
ColorDrawable _cd = null;
BitmapDrawable _bd = null;
StateListDrawable _sd = null;
_cd = new ColorDrawable();
_bd = new BitmapDrawable();
_sd = new StateListDrawable();
_cd.Initialize(_pressedcolor.equals("") ? _parse_color(ba,"7BCBE7") : _parse_color(ba,_pressedcolor),Common.DipToCurrent(0));
_bd.Initialize(_bm.getObject());
_bd.setGravity(Bit.Or(Gravity.CENTER,0));
_sd.Initialize();
_sd.AddState(android.R.attr.state_pressed,_cd.getObject());
_sd.AddState(android.R.attr.state_enabled,_bd.getObject());
_v.setBackground(_sd.getObject());
return "";
}
/**
 * Upper-cases and removes spaces and the listed characters, e.g. "my file#1" gives "MYFILE1";
 * slashes, colons and dots stay, and an empty result becomes "?".
 */
public static String  _sanitizefilename(BA ba,String _s) throws Exception{
String _p = "";
_p = _s.toUpperCase().replace(" ","").replace("\\","").replace("^","").replace("%","").replace("#","").replace("'","").replace("\"","").replace("`","").replace("|","").replace("<","").replace(">","").replace("{","").replace("}","");
if (_p.equals("")) {
_p = "?";}
return _p;
}
public static String  _removeextraspaces(BA ba,String _s) throws Exception{
// Removes tabs, line feeds, carriage returns and both quote marks, so "a\n  b 'c'" becomes "a b c"
// after the loop below.
_s = _s.replace(BA.ObjectToString(Character.valueOf(Common.Chr(9))),"").replace(BA.ObjectToString(Character.valueOf(Common.Chr(10))),"").replace(BA.ObjectToString(Character.valueOf(Common.Chr(13))),"").replace("'","").replace("\"","");
while (_s.contains("  ")) {
_s = _s.replace("  "," ");
}
return _s;
}
/**
 * Lower-cases the input, collapses spaces and capitalizes each word's first letter plus the letter
 * after the first "'", "Mc" or "-", applied in that order.
 */
public static String  _touppercaseproper(BA ba,String _input) throws Exception{
List _prefixes = null;
List _particles = null;
String _s = "";
String _q = "";
String[] _arr = null;
int _a = 0;
_prefixes = new List();
_particles = new List();
_prefixes.Initialize();
_particles.Initialize();
_prefixes.AddAll(Common.ArrayToList(new String[]{"'","Mc","-"}));
_particles.AddAll(Common.ArrayToList(new String[]{"van","von","de"}));
_q = _input.toLowerCase();
while (_q.contains("  ")) {
_q = _q.replace("  "," ");
}
_arr = Regex.Split(" ",_q);
final int limit = _arr.length-1;
for (int _i = 0; _i <= limit; _i++) {
_q = _arr[_i];
//particles stay lower case
if (_particles.IndexOf(_q)>-1) {
continue;}
final int size = _prefixes.getSize();
for (int _j = 0; _j < size; _j++) {
_s = BA.ObjectToString(_prefixes.Get(_j));
// Words of one character are simply upper-cased.
if (_q.length()<=1) {
_q = _q.toUpperCase();
}else {
_q = _q.substring(0,1).toUpperCase()+_q.substring(1);
// "Mc" matches case-sensitively, so it is found only where the first letter was just capitalized,
// at the start of the word.
_a = _q.indexOf(_s);
// The text after a prefix is lower-cased again, and a later prefix can re-capitalize it:
// "mcdonald-smith" gives "McDonald-smith", then "McDonald-Smith".
if (_a>-1 && _q.length()>_a+_s.length()) {
_q = _q.substring(0,_a+_s.length())+_q.substring(_a+_s.length(),_a+_s.length()+1).toUpperCase()+_q.substring(_a+_s.length()+1).toLowerCase();
}
}
}
_arr[_i] = _q;
}
_q = "";
final int limit2 = _arr.length-1;
for (int _i = 0; _i <= limit2; _i++) {
// Words are joined with single spaces and the leading space is trimmed.
_q = _q+" "+_arr[_i];
}
return _q.trim();
}

/**
 * Called through reflection by getAdmobAdapter, which passes the class on as the key for the ad
 * extras bundle.
 */
public static Class getAdmobAdapterClass() {
return AdMobAdapter.class;
}
}
