package de.torlavan.scheduler.server.parser.expandClasses;

import de.torlavan.scheduler.server.SystemEnvironment;
import de.torlavan.scheduler.server.exception.SDMSException;
import de.torlavan.scheduler.server.parser.DumpObject;
import de.torlavan.scheduler.server.repository.SDMSProxy;

import java.util.HashSet;
import java.util.Vector;

/**
 * An expand rule's operator: gives the objects that it reaches from o, with the rule's alias, none
 * that collected already holds.
 */
public abstract class ExpandOperator
{
    public abstract Vector expand(SystemEnvironment env, DumpObject o, HashSet collected, String alias, boolean ignore)
            throws SDMSException;

    protected final void add(SystemEnvironment env, Vector out, SDMSProxy p, HashSet collected, String alias)
    {
        DumpObject d = new DumpObject(p.getId(env), alias, p, p.getType(env));
        if (!collected.contains(d))
        {
            out.add(d);
        }
    }
}
