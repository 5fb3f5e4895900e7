package de.torlavan.scheduler.server.parser.dumpClasses;

/**
 * A piece of the dump text and its place in the output; equal places keep the order they came in.
 */
public class DumpLine implements Comparable
{
    public final int order;
    public final String line;

    public DumpLine(int order, String line)
    {
        this.order = order;
        this.line = line;
    }

    public int compareTo(Object o)
    {
        return Integer.compare(order, ((DumpLine) o).order);
    }
}
