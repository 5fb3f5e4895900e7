package de.torlavan.scheduler.server.parser;

import java.util.HashMap;

/**
 * The options of a WITH clause, by upper case name.
 */
public class WithHash extends HashMap
{
}
