package de.torlavan.scheduler.server.parser;

import de.torlavan.scheduler.server.parser.expandClasses.ExpandOperator;

/**
 * An expand operator and the alias it gives the objects it reaches.
 */
public class DumpRule
{
    public final ExpandOperator operator;
    public final String alias;

    public DumpRule(ExpandOperator operator, String alias)
    {
        this.operator = operator;
        this.alias = alias;
    }
}
