/*
 * One titled result row of names and values; Server reads value 0 as the dump text and value 1 as
 * the target file name or null.
 */
package de.torlavan.scheduler.server.output;

import de.torlavan.scheduler.server.SystemEnvironment;

import java.util.Vector;

/**
 * One row of named result values.
 */
public class SDMSOutputContainer
{
    public final String title;
    public final Vector names;
    public final Vector values;

    public SDMSOutputContainer(SystemEnvironment env, String title, Vector names, Vector values)
    {
        this.title = title;
        this.names = names;
        this.values = values;
    }
}
