/*
 * Implements REFERENCES by looking up each id in o's reference list in the repository and
 * returning the objects found, minus those already collected.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

import de.torlavan.scheduler.server.SystemEnvironment;
import de.torlavan.scheduler.server.exception.SDMSException;
import de.torlavan.scheduler.server.parser.DumpObject;
import de.torlavan.scheduler.server.parser.ObjectURL;
import de.torlavan.scheduler.server.repository.SDMSProxy;

import java.util.HashSet;
import java.util.Vector;

/**
 * REFERENCES: the objects that o references; a missing one is an error unless ignore is set.
 */
public class ExpandReferences extends ExpandOperator
{
    public Vector expand(SystemEnvironment env, DumpObject o, HashSet collected, String alias, boolean ignore)
            throws SDMSException
    {
        Vector out = new Vector();
        Vector refs = o.ref.getReferences(env);
        for (int i = 0; i < refs.size(); i++)
        {
            SDMSProxy p = (SDMSProxy) env.repository.get(refs.get(i));
            // An id with no repository object is skipped when ignore is set; otherwise it stops
            // the expansion with an error naming the referring object's kind and path.
            if (p != null)
            {
                add(env, out, p, collected, alias);
            }
            else if (!ignore)
            {
                throw new SDMSException("Object " + refs.get(i) + " referenced by " + ObjectURL.KINDS[o.parserType] + " "
                        + o.ref.getPath(env) + " not found");
            }
        }
        return out;
    }
}
