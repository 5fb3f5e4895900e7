/*
 * Implements CONTENT by scanning the whole repository, in id order and of any type, for paths
 * exactly one level below o's path, leaving out objects already collected.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

import de.torlavan.scheduler.server.SystemEnvironment;
import de.torlavan.scheduler.server.parser.DumpObject;
import de.torlavan.scheduler.server.repository.SDMSProxy;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * CONTENT: the objects one level below o's path.
 */
public class ExpandContent extends ExpandOperator
{
    public Vector expand(SystemEnvironment env, DumpObject o, HashSet collected, String alias, boolean ignore)
    {
        Vector out = new Vector();
        String prefix = o.ref.getPath(env) + ".";
        Iterator it = env.repository.values().iterator();
        while (it.hasNext())
        {
            SDMSProxy p = (SDMSProxy) it.next();
            String path = p.getPath(env);
            // With prefix "A.", "A.B" matches, while "A.B.C" and "AB" do not.
            if (path.startsWith(prefix) && path.indexOf('.', prefix.length()) < 0)
            {
                add(env, out, p, collected, alias);
            }
        }
        return out;
    }
}
