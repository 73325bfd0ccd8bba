// Stand-in for the framework's SAX parser wrapper, written from the app's calls: it reads XML with
// javax.xml.parsers and raises prefix_startelement(uri, name, attributes) and
// prefix_endelement(uri, name, text) while it parses. Parents holds the names of the open
// ancestors of the element, not the element itself: a child of the root sees size 1 in both events.
package anywheresoftware.b4a.objects;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SaxParser {
	public List Parents;
	private BA ba;

	public void Initialize(BA ba) {
		this.ba = ba;
		Parents = new List();
		Parents.Initialize();
	}

	/** Parses the whole stream; the events are raised before this returns. */
	public void Parse(InputStream in, String eventName) throws Exception {
		final String prefix = eventName.toLowerCase(BA.cul);
		Parents.Initialize();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(false);
		factory.setValidating(false);
		SAXParser parser = factory.newSAXParser();
		parser.parse(in, new DefaultHandler() {
			/** One text buffer per open element; characters go to every open element. */
			private final ArrayList<StringBuilder> texts = new ArrayList<StringBuilder>();

			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes) {
				String name = localName != null && localName.length() > 0 ? localName : qName;
				texts.add(new StringBuilder());
				AttributesWrapper aw = new AttributesWrapper();
				aw.setObject(attributes);
				if (prefix.length() > 0)
					ba.raiseEvent(SaxParser.this, prefix + "_startelement", uri, name, aw);
				Parents.Add(name);
			}

			@Override
			public void endElement(String uri, String localName, String qName) {
				String name = localName != null && localName.length() > 0 ? localName : qName;
				Parents.getObject().remove(Parents.getSize() - 1);
				StringBuilder text = texts.remove(texts.size() - 1);
				StringBuilderWrapper sb = new StringBuilderWrapper();
				sb.Initialize();
				sb.getObject().append(text);
				if (prefix.length() > 0)
					ba.raiseEvent(SaxParser.this, prefix + "_endelement", uri, name, sb);
			}

			@Override
			public void characters(char[] ch, int start, int length) {
				for (StringBuilder sb : texts)
					sb.append(ch, start, length);
			}
		});
	}

	/** The attributes of a start element, by index. */
	public static class AttributesWrapper extends AbsObjectWrapper<Attributes> {
		public int getSize() {
			return getObject().getLength();
		}

		/** The attribute's name as written (the parser is not namespace aware). */
		public String GetName(int index) {
			String local = getObject().getLocalName(index);
			return local != null && local.length() > 0 ? local : getObject().getQName(index);
		}

		public String GetValue(int index) {
			return getObject().getValue(index);
		}
	}
}
