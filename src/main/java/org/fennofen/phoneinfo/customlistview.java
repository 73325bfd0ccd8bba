/*
 * Builds the rows of a vertical list inside a scroll view and keeps each row's value, row view and
 * divider in _list, in screen order. _initialize must run before anything else: it sets the
 * context, resets every style field and creates the views. Style fields changed after that apply
 * only to rows added later. _additem and _addplaintext build a row's content and pass it to
 * _addrow, which styles the row, adds it and its divider, and attaches the click handlers.
 */
package org.fennofen.phoneinfo;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * A scrolling list of rows built in code: a row has a title, a body, an optional icon and a value,
 * and a tap raises <prefix>_ItemClick(index, value) on the owner module (a long press
 * <prefix>_ItemLongClick).
 */
public class customlistview {
public Common __c = null;
public BA ba;
public String _eventname = "";
public ScrollView _sv = null;
public LinearLayout _items = null;
/**
 * Kept parallel to the children of _items: entry i owns child 2i (its row) and child 2i+1 (its
 * divider).
 */
public java.util.ArrayList<_item_info> _list = null;
public int _titletextcolor = 0;
public int _bodytextcolor = 0;
public int _plaintextcolor = 0;
public float _titletextsize = 0f;
public float _bodytextsize = 0f;
public TypefaceWrapper _titletypeface = null;
public TypefaceWrapper _bodytypeface = null;
public int _pressedcolor = 0;
public int _dividercolor = 0;
public int _dividerheight = 0;
public int _innerpadding = 0;
public int _outerpadding = 0;
public int _iconsize = 0;
public int _rowheight = 0;

public static class _item_info {
public Object Value;
public View Row;
public View Divider;
}
/**
 * Default styles; sizes go through DipToCurrent, so a 50 dip row height becomes 150 px at density
 * 3.
 */
public String  _class_globals() throws Exception{
_list = new java.util.ArrayList<_item_info>();
_titletextcolor = Colors.Black;
_bodytextcolor = Colors.Gray;
_plaintextcolor = Colors.Gray;
_titletextsize = 16f;
_bodytextsize = 14f;
_titletypeface = new TypefaceWrapper();
_titletypeface.setObject(TypefaceWrapper.DEFAULT_BOLD);
_bodytypeface = new TypefaceWrapper();
_bodytypeface.setObject(TypefaceWrapper.DEFAULT);
_pressedcolor = Colors.LightGray;
_dividercolor = Colors.LightGray;
_dividerheight = Common.DipToCurrent(1);
_innerpadding = Common.DipToCurrent(4);
_outerpadding = Common.DipToCurrent(4);
_iconsize = Common.DipToCurrent(40);
_rowheight = Common.DipToCurrent(50);
return "";
}
public String  _initialize(BA _ba,Object _target,String _prefix) throws Exception{
ba = _ba;
// Called here, so any style set before _initialize is overwritten with the defaults.
_class_globals();
// The prefix is lowercased, so the prefix lvMenu raises lvmenu_itemclick.
_eventname = _prefix.toLowerCase(BA.cul);
_sv = new ScrollView(ba.context);
_items = new LinearLayout(ba.context);
_items.setOrientation(LinearLayout.VERTICAL);
_sv.addView(_items);
return "";
}
/**
 * Wraps the scroll view so the owner can add it to its activity.
 */
public ConcreteViewWrapper  _aspanel() throws Exception{
ConcreteViewWrapper _v = new ConcreteViewWrapper();
_v.setObject(_sv);
return _v;
}
/**
 * _hex is RRGGBB, as mcode._parse_color reads it.
 */
public String  _setbackgroundcolor(String _hex) throws Exception{
_sv.setBackgroundColor(mcode._parse_color(ba,_hex));
return "";
}
public int  _getsize() throws Exception{
return _list.size();
}
public Object  _getcustomitem(int _index) throws Exception{
// An index outside 0 to size − 1 throws, as ArrayList.get does.
return _list.get(_index).Value;
}
public ConcreteViewWrapper  _getitempanel(int _index) throws Exception{
ConcreteViewWrapper _v = new ConcreteViewWrapper();
_v.setObject(_list.get(_index).Row);
return _v;
}
public String  _clearlist() throws Exception{
_items.removeAllViews();
_list.clear();
return "";
}
public String  _removecustomitem(int _index) throws Exception{
// Removes the entry together with its row and divider, so every later row moves up one index.
_item_info _it = _list.remove(_index);
_items.removeView(_it.Row);
_items.removeView(_it.Divider);
return "";
}
/**
 * An uninitialized or null icon gives a row without an icon.
 */
public String  _additem(String _title,String _body,CanvasWrapper.BitmapWrapper _icon,Object _value) throws Exception{
LinearLayout _row = new LinearLayout(ba.context);
LinearLayout _texts = new LinearLayout(ba.context);
_texts.setOrientation(LinearLayout.VERTICAL);
_texts.addView(_newlabel(_title,_titletextcolor,_titletextsize,_titletypeface));
_texts.addView(_newlabel(_body,_bodytextcolor,_bodytextsize,_bodytypeface));
if (_icon != null && _icon.IsInitialized()) {
ImageView _iv = new ImageView(ba.context);
_iv.setImageBitmap(_icon.getObject());
LinearLayout.LayoutParams _lp = new LinearLayout.LayoutParams(_iconsize,_iconsize);
_lp.rightMargin = _innerpadding;
_row.addView(_iv,_lp);
}
// A width of 0 with weight 1 gives the text column all the width left after the icon.
_row.addView(_texts,new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1f));
_addrow(_row,_value);
return "";
}
public String  _addplaintext(String _text) throws Exception{
LinearLayout _row = new LinearLayout(ba.context);
_row.addView(_newlabel(_text,_plaintextcolor,_bodytextsize,_bodytypeface));
// Plain rows carry an empty string as their value.
_addrow(_row,"");
return "";
}
public TextView  _newlabel(String _text,int _color,float _size,TypefaceWrapper _typeface) throws Exception{
TextView _lbl = new TextView(ba.context);
_lbl.setText(_text);
_lbl.setTextColor(_color);
// The one-argument setTextSize takes scaled pixels, so the sizes grow with the user's font scale.
_lbl.setTextSize(_size);
_lbl.setTypeface(_typeface.getObject());
return _lbl;
}
/**
 * The index raised is the row's position when it is tapped, so removed rows shift the later ones.
 */
public String  _addrow(LinearLayout _row,Object _value) throws Exception{
final _item_info _it = new _item_info();
StateListDrawable _sd = new StateListDrawable();
// Only the pressed state has a drawable, so a row shows no background until it is pressed.
_sd.addState(new int[] {android.R.attr.state_pressed},new ColorDrawable(_pressedcolor));
_row.setBackground(_sd);
_row.setMinimumHeight(_rowheight);
_row.setGravity(android.view.Gravity.CENTER_VERTICAL);
_row.setPadding(_outerpadding,_innerpadding,_outerpadding,_innerpadding);
_it.Value = _value;
_it.Row = _row;
_it.Divider = new View(ba.context);
_it.Divider.setBackgroundColor(_dividercolor);
_items.addView(_row);
// Each row is followed by a full-width divider _dividerheight tall.
_items.addView(_it.Divider,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,_dividerheight));
_list.add(_it);
_row.setOnClickListener(new View.OnClickListener() {
public void onClick(View v) {
ba.raiseEvent(v,_eventname+"_itemclick",_list.indexOf(_it),_it.Value);
}
});
_row.setOnLongClickListener(new View.OnLongClickListener() {
public boolean onLongClick(View v) {
ba.raiseEvent(v,_eventname+"_itemlongclick",_list.indexOf(_it),_it.Value);
// Returning true consumes the long press, so no click follows it.
return true;
}
});
return "";
}
}
