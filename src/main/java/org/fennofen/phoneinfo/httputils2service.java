package org.fennofen.phoneinfo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs the HTTP jobs: each on its own thread, its result handed back on the main thread as
 * JobDone(job) of the job's target module.
 */
public class httputils2service extends Service {
public static Class<?> getObject() {
return httputils2service.class;
}
@Override
public IBinder onBind(Intent intent) {
return null;
}
public static String  _submitjob(final httpjob _job) throws Exception{
new Thread(new Runnable() {
public void run() {
_runjob(_job);
BA.handler.post(new Runnable() {
public void run() {
Common.CallSubNew2(_job.ba,_job._target,"jobdone",_job);
}
});
}
}).start();
return "";
}
/**
 * A status of 400 or more fails the job with the status line and the body as the message.
 */
public static void  _runjob(httpjob _job) {
try {
HttpURLConnection _con = (HttpURLConnection) new URL(_job._url).openConnection();
_con.setConnectTimeout(30000);
_con.setReadTimeout(30000);
_con.setRequestMethod(_job._method);
if (_job._postdata != null) {
_con.setDoOutput(true);
_con.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
OutputStream _out = _con.getOutputStream();
_out.write(_job._postdata);
_out.close();
}
int _status = _con.getResponseCode();
InputStream _in = _status >= 400 ? _con.getErrorStream() : _con.getInputStream();
ByteArrayOutputStream _buf = new ByteArrayOutputStream();
if (_in != null) {
_in.transferTo(_buf);
_in.close();
}
_job._response = _buf.toByteArray();
_job._success = _status < 400;
if (!_job._success) {
_job._errormessage = _status+" "+_con.getResponseMessage()+" "+new String(_job._response,"UTF8");}
_con.disconnect();
}
catch (Exception e) {
_job._success = false;
_job._errormessage = e.toString();
}
}
}
