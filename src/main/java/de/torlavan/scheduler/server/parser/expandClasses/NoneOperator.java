/*
 * Walks every proxy in the SystemEnvironment repository, keeps those whose getType equals the code
 * given to the constructor, and wraps each one in a DumpObject. The None* subclasses differ only
 * in the code they pass, so they share this one expand.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

import de.torlavan.scheduler.server.SystemEnvironment;
import de.torlavan.scheduler.server.exception.SDMSException;
import de.torlavan.scheduler.server.parser.DumpObject;
import de.torlavan.scheduler.server.repository.SDMSProxy;

import java.util.Iterator;
import java.util.Vector;

/**
 * Gives every repository object of one type code, without an alias.
 */
public class NoneOperator
{
    private final int type;

    public NoneOperator(int type)
    {
        this.type = type;
    }

    public Vector expand(SystemEnvironment env, boolean ignore) throws SDMSException
    {
        Vector out = new Vector();
        Iterator it = env.repository.values().iterator();
        while (it.hasNext())
        {
            SDMSProxy p = (SDMSProxy) it.next();
            if (p.getType(env) == type)
            {
                // DumpObject gets the proxy's id, the proxy and the same type code. Results follow
                // the repository's iteration order, and a repository with no match yields an empty
                // Vector rather than null.
                out.add(new DumpObject(p.getId(env), null, p, type));
            }
        }
        return out;
    }
}
