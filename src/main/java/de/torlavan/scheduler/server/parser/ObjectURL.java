/*
 * Names a repository object by type code and dotted path for a statement. resolve() finds it by
 * scanning the repository, and a null path, meaning all objects of the type, resolves to null.
 */
package de.torlavan.scheduler.server.parser;

import de.torlavan.scheduler.server.SystemEnvironment;
import de.torlavan.scheduler.server.exception.SDMSException;
import de.torlavan.scheduler.server.repository.SDMSProxy;

import java.util.Iterator;

/**
 * An object named in a statement: its type code and its path (null for all objects of the type).
 */
public class ObjectURL
{
    /** The keyword of each type code. */
    public static final String[] KINDS = {
        null, "environment", "exit state definition", "exit state profile", "exit state mapping",
        "exit state translation", "folder", "footprint", "user", "job definition", "named resource",
        "resource", "resource state mapping", "resource state definition", "resource state profile",
        "scope", "trigger", null, "event", "interval", "schedule", "group", "scheduled event", null,
        "pool", "distribution", "comment", "grant", "resource template", "watch type",
        "object monitor", "nice profile"
    };

    /**
     * Index into KINDS; resolve compares it with each object's type.
     */
    public final Integer objType;
    public final String path;

    public ObjectURL(Integer objType, String path)
    {
        this.objType = objType;
        this.path = path;
    }

    public SDMSProxy resolve(SystemEnvironment env) throws SDMSException
    {
        if (path == null)
        {
            return null;
        }
        // A linear scan in ascending id order; when several objects share type and path, the
        // lowest id wins.
        Iterator it = env.repository.values().iterator();
        while (it.hasNext())
        {
            SDMSProxy p = (SDMSProxy) it.next();
            if (p.getType(env) == objType.intValue() && p.getPath(env).equals(path))
            {
                return p;
            }
        }
        // The message uses the kind keyword, e.g. "folder A.B not found".
        throw new SDMSException(KINDS[objType.intValue()] + " " + path + " not found");
    }
}
