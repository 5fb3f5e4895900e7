package de.torlavan.scheduler.server.parser;

/**
 * A key of the MAP option: kind keyword and source path.
 */
public class WithItem
{
    public final String key;
    public final String value;

    public WithItem(String key, String value)
    {
        this.key = key;
        this.value = value;
    }

    public boolean equals(Object o)
    {
        return (o instanceof WithItem) && key.equals(((WithItem) o).key) && value.equals(((WithItem) o).value);
    }

    public int hashCode()
    {
        return key.hashCode() * 31 + value.hashCode();
    }
}
