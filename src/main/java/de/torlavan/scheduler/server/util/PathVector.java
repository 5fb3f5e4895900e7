/*
 * A raw Vector subclass that declares no members of its own.
 */
package de.torlavan.scheduler.server.util;

import java.util.Vector;

public class PathVector extends Vector
{
}
