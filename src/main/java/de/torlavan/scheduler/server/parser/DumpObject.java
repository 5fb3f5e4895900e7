/*
 * Represents one object to dump together with the alias under which an expand rule reached it.
 * Equality, hashing and ordering all use id and alias, so one object reached under two aliases
 * counts twice. dump() writes a create statement at most once per mapped URL and places it by the
 * object's type in CREATE_ORDER.
 */
package de.torlavan.scheduler.server.parser;

import de.torlavan.scheduler.server.SystemEnvironment;
import de.torlavan.scheduler.server.exception.SDMSException;
import de.torlavan.scheduler.server.parser.dumpClasses.DumpF;
import de.torlavan.scheduler.server.parser.dumpClasses.DumpLine;
import de.torlavan.scheduler.server.repository.SDMSProxy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

/**
 * An object to dump, with the alias under which an expand rule reached it.
 */
public class DumpObject implements Comparable
{
    /** Type codes in the order a script must create them, so that what others need comes first. */
    private static final int CREATE_ORDER[] = {
        21, 8, 2, 3, 4, 5, 13, 14, 12, 10, 1, 7, 31, 29, 15, 6, 9, 28, 11, 24, 25, 16, 30, 19, 20, 18, 22, 26, 27
    };

    public final long id;
    public final String alias;
    public final SDMSProxy ref;
    public final int parserType;

    public DumpObject(long id, String alias, SDMSProxy ref, int parserType)
    {
        this.id = id;
        this.alias = alias;
        this.ref = ref;
        this.parserType = parserType;
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof DumpObject))
        {
            return false;
        }
        DumpObject d = (DumpObject) o;
        return id == d.id && (alias == null ? d.alias == null : alias.equals(d.alias));
    }

    public int hashCode()
    {
        return (int) id ^ (alias == null ? 0 : alias.hashCode());
    }

    public int compareTo(Object o)
    {
        DumpObject d = (DumpObject) o;
        if (id != d.id)
        {
            return (id < d.id) ? -1 : 1;
        }
        if (alias == null || d.alias == null)
        {
            // A null alias sorts before any other; null against "a" gives 0 - 1 = -1.
            return (alias == null ? 0 : 1) - (d.alias == null ? 0 : 1);
        }
        return alias.compareTo(d.alias);
    }

    /**
     * Adds the create statement of this object to dumpLines, unless its URL was dumped already.
     */
    public void dump(SystemEnvironment env, Vector dumpLines, HashSet dumped, HashMap dumpMap, int mode, int langLevel)
            throws SDMSException
    {
        String url = DumpF.getDumpedURL(env, ref, dumpMap);
        // The set holds mapped URLs, so two aliases of one object, or two objects mapped to one
        // URL, yield a single statement.
        if (!dumped.add(url))
        {
            return;
        }
        // The order is 2 plus the type's index in CREATE_ORDER, so type 21 gets 2 and type 8 gets
        // 3; parserType must be one of the listed codes.
        int order = 2;
        while (CREATE_ORDER[order - 2] != parserType)
        {
            order++;
        }
        String definition = ref.getDefinition(env);
        // Mode 1 at language level 2 gives "create or alter", and an empty definition drops the
        // with clause, e.g. "create folder A.B;" followed by a blank line.
        dumpLines.add(new DumpLine(order, ((mode == 1 && langLevel == 2) ? "create or alter " : "create ") + url
                + (definition.length() == 0 ? "" : " with " + definition) + ";\n\n"));
    }
}
