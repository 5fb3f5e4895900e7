package de.torlavan.scheduler.server.parser;

import java.util.Vector;

/**
 * The rules (DumpRule) that apply to objects of one type code (99 = all) and alias.
 */
public class DumpExpandItem
{
    public final Integer type;
    public final String alias;
    public final Vector ruleList;

    public DumpExpandItem(Integer type, String alias, Vector ruleList)
    {
        this.type = type;
        this.alias = alias;
        this.ruleList = ruleList;
    }
}
