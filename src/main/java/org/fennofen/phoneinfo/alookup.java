package org.fennofen.phoneinfo;

/**
 * Only a field type of the other modules; nothing here uses its members.
 */
public class alookup {
}
