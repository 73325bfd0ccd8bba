/*
 * Holds one request's settings and, after httputils2service has run it, its outcome. _download and
 * _poststring fill in the request fields and submit the job in the same call. _success,
 * _errormessage and _response are filled in before JobDone is raised.
 */
package org.fennofen.phoneinfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * One HTTP request; httputils2service runs it off the main thread and raises JobDone(job) on the
 * target module when it ends.
 */
public class httpjob {
public Common __c = null;
public BA ba;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public String _url = "";
public String _method = "";
public byte[] _postdata = null;
public byte[] _response = null;

public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
ba = _ba;
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _download(String _link) throws Exception{
_url = _link;
_method = "GET";
// Cleared so a reused job does not send the body of an earlier POST.
_postdata = null;
httputils2service._submitjob(this);
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
_url = _link;
_method = "POST";
_postdata = _text.getBytes("UTF8");
httputils2service._submitjob(this);
return "";
}
public String  _getstring() throws Exception{
return new String(_response,"UTF8");
}
public String  _release() throws Exception{
_response = null;
_postdata = null;
return "";
}
}
